/*
 * Dagger members injector for DriverNewsFragment. create wraps a WalletNewsPresenter provider, and
 * injectMembers passes one provider result per call to injectPresenter, which assigns the
 * fragment's presenter field directly. With WalletNewsPresenterFactory behind the provider, each
 * call builds a new presenter.
 */
package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.WalletNewsPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every injectMembers
 * call, so repeated injection replaces the presenter.
 */
@DaggerGenerated
public final class DriverNewsFragmentPresenterInjector implements MembersInjector<DriverNewsFragment> {
  private final Provider<WalletNewsPresenter> presenterProvider;

  public DriverNewsFragmentPresenterInjector(Provider<WalletNewsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DriverNewsFragment> create(Provider<WalletNewsPresenter> presenterProvider) {
    return new DriverNewsFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DriverNewsFragment instance) {
    // The provider is asked on every call, and its result is stored unchecked.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation names the exact field written below; the assignment needs package access to it.
   */
  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.DriverNewsFragment.presenter")
  public static void injectPresenter(DriverNewsFragment instance, WalletNewsPresenter presenter) {
    instance.presenter = presenter;
  }
}
