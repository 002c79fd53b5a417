/*
 * Injects an ErrandOrderPresenter into SelectLocationActivity's presenter field. Building the
 * injector resolves nothing. injectMembers pulls a presenter from the stored Provider and passes
 * it to injectPresenter. That static method can also set the field directly, and the field's name
 * and visibility are tied to the path in the annotation.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.ErrandOrderPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class SelectLocationActivityInjector implements MembersInjector<SelectLocationActivity> {
  private final Provider<ErrandOrderPresenter> presenterProvider;

  public SelectLocationActivityInjector(Provider<ErrandOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectLocationActivity> create(
      Provider<ErrandOrderPresenter> presenterProvider) {
    return new SelectLocationActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectLocationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.SelectLocationActivity.presenter")
  public static void injectPresenter(SelectLocationActivity instance,
      ErrandOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
