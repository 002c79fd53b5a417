package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.WalletPresenter2;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every call to a,
 * so repeated injection replaces the presenter.
 */
@e_2
public final class ErrandNewsFragmentPresenterInjector implements g_2<ErrandNewsFragment> {
  private final Provider<WalletPresenter2> presenterProvider;

  public ErrandNewsFragmentPresenterInjector(Provider<WalletPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<ErrandNewsFragment> create(
      Provider<WalletPresenter2> presenterProvider) {
    return new ErrandNewsFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void a(ErrandNewsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.fragment.ErrandNewsFragment.presenter")
  public static void injectPresenter(ErrandNewsFragment instance,
      WalletPresenter2 presenter) {
    // Writes the field directly, with no null check; any presenter already set is overwritten.
    instance.presenter = presenter;
  }
}
