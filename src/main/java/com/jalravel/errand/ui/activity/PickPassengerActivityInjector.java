/*
 * Injects an ErrandOrderPresenter into PickPassengerActivity's presenter field. create and the
 * constructor leave the Provider untouched, and injectMembers is where the presenter is actually
 * obtained, with one get() per call. injectPresenter writes it with a plain assignment that
 * depends on the field name and visibility given in the annotation.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.ErrandOrderPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class PickPassengerActivityInjector implements MembersInjector<PickPassengerActivity> {
  private final Provider<ErrandOrderPresenter> presenterProvider;

  public PickPassengerActivityInjector(Provider<ErrandOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PickPassengerActivity> create(
      Provider<ErrandOrderPresenter> presenterProvider) {
    return new PickPassengerActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PickPassengerActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.PickPassengerActivity.presenter")
  public static void injectPresenter(PickPassengerActivity instance,
      ErrandOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
