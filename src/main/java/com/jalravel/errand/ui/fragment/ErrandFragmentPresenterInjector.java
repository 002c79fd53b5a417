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
public final class ErrandFragmentPresenterInjector implements MembersInjector<ErrandFragment> {
  private final Provider<OrderListPresenter> presenterProvider;

  public ErrandFragmentPresenterInjector(Provider<OrderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ErrandFragment> create(
      Provider<OrderListPresenter> presenterProvider) {
    return new ErrandFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ErrandFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.ErrandFragment.mPresenter")
  public static void injectPresenter(ErrandFragment instance, OrderListPresenter presenter) {
    // Writes the field directly, with no null check; any presenter already set is overwritten.
    instance.mPresenter = presenter;
  }
}
