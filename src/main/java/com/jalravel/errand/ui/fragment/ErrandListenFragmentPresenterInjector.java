/*
 * Wires an OrderListPresenter into ErrandListenFragment in two steps: injectMembers gets a value
 * from the provider, then injectPresenter assigns it. This is the same presenter type that
 * ErrandFragment receives.
 */
package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.OrderListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every call to injectMembers,
 * so repeated injection replaces the presenter.
 */
@DaggerGenerated
public final class ErrandListenFragmentPresenterInjector implements MembersInjector<ErrandListenFragment> {
  private final Provider<OrderListPresenter> presenterProvider;

  public ErrandListenFragmentPresenterInjector(Provider<OrderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ErrandListenFragment> create(
      Provider<OrderListPresenter> presenterProvider) {
    return new ErrandListenFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ErrandListenFragment instance) {
    // Passing a null fragment throws NullPointerException inside injectPresenter, after the
    // provider has already been asked for a presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.ErrandListenFragment.presenter")
  public static void injectPresenter(ErrandListenFragment instance,
      OrderListPresenter presenter) {
    // The write is a plain field assignment, so the field must not be private.
    instance.presenter = presenter;
  }
}
