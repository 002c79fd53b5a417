/*
 * Injects an ErrandOrderPresenter into ErrandOrderDetailActivity's presenter field. The Provider
 * kept at construction is resolved only in injectMembers, so building the injector does not create
 * a presenter. injectPresenter then writes the field with a plain assignment, which requires the
 * field to be reachable from this package and to match the annotated path.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.ErrandOrderPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ErrandOrderDetailActivityInjector implements MembersInjector<ErrandOrderDetailActivity> {
  private final Provider<ErrandOrderPresenter> presenterProvider;

  public ErrandOrderDetailActivityInjector(Provider<ErrandOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ErrandOrderDetailActivity> create(
      Provider<ErrandOrderPresenter> presenterProvider) {
    return new ErrandOrderDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ErrandOrderDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.ErrandOrderDetailActivity.presenter")
  public static void injectPresenter(ErrandOrderDetailActivity instance,
      ErrandOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
