package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.WalletPresenter2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every call to a,
 * so repeated injection replaces the presenter.
 */
@DaggerGenerated
public final class ErrandNewsFragmentPresenterInjector implements MembersInjector<ErrandNewsFragment> {
  private final Provider<WalletPresenter2> presenterProvider;

  public ErrandNewsFragmentPresenterInjector(Provider<WalletPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ErrandNewsFragment> create(
      Provider<WalletPresenter2> presenterProvider) {
    return new ErrandNewsFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ErrandNewsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.ErrandNewsFragment.presenter")
  public static void injectPresenter(ErrandNewsFragment instance,
      WalletPresenter2 presenter) {
    // Writes the field directly, with no null check; any presenter already set is overwritten.
    instance.presenter = presenter;
  }
}
