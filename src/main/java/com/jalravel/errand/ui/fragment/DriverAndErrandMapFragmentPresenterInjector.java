/*
 * Dagger members injector for DriverAndErrandMapFragment. create wraps a UserCenterPresenter
 * provider. injectMembers asks that provider once per call and passes the result to
 * injectPresenter, which writes the fragment's presenter field directly.
 */
package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.UserCenterPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every injectMembers
 * call, so repeated injection replaces the presenter.
 */
@DaggerGenerated
public final class DriverAndErrandMapFragmentPresenterInjector implements MembersInjector<DriverAndErrandMapFragment> {
  private final Provider<UserCenterPresenter> presenterProvider;

  public DriverAndErrandMapFragmentPresenterInjector(Provider<UserCenterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DriverAndErrandMapFragment> create(Provider<UserCenterPresenter> presenterProvider) {
    return new DriverAndErrandMapFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DriverAndErrandMapFragment instance) {
    // Whatever the provider returns is stored as is, with no check.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation names the exact field written below; the assignment needs that field to be
   * reachable from this package.
   */
  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.DriverAndErrandMapFragment.presenter")
  public static void injectPresenter(DriverAndErrandMapFragment instance, UserCenterPresenter presenter) {
    instance.presenter = presenter;
  }
}
