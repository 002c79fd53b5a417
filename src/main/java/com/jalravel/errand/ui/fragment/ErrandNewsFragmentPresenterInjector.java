/*
 * Supplies ErrandNewsFragment with a WalletNewsPresenter. The injector holds only its provider and
 * no other state. Each injectMembers call reads the provider and routes the value through
 * injectPresenter, which is also public for callers that already have a presenter.
 */
package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.WalletNewsPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every call to injectMembers,
 * so repeated injection replaces the presenter.
 */
@DaggerGenerated
public final class ErrandNewsFragmentPresenterInjector implements MembersInjector<ErrandNewsFragment> {
  private final Provider<WalletNewsPresenter> presenterProvider;

  public ErrandNewsFragmentPresenterInjector(Provider<WalletNewsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ErrandNewsFragment> create(
      Provider<WalletNewsPresenter> presenterProvider) {
    return new ErrandNewsFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ErrandNewsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The field signature here and the field assigned below must keep the same name, presenter.
   */
  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.ErrandNewsFragment.presenter")
  public static void injectPresenter(ErrandNewsFragment instance,
      WalletNewsPresenter presenter) {
    instance.presenter = presenter;
  }
}
