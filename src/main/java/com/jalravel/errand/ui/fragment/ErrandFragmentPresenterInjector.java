package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.OrderListPresenter;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every call to a,
 * so repeated injection replaces the presenter.
 */
@e_2
public final class ErrandFragmentPresenterInjector implements g_2<ErrandFragment> {
  private final Provider<OrderListPresenter> presenterProvider;

  public ErrandFragmentPresenterInjector(Provider<OrderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<ErrandFragment> create(
      Provider<OrderListPresenter> presenterProvider) {
    return new ErrandFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void a(ErrandFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.fragment.ErrandFragment.presenter")
  public static void injectPresenter(ErrandFragment instance, OrderListPresenter presenter) {
    // Writes the field directly, with no null check; any presenter already set is overwritten.
    instance.presenter = presenter;
  }
}
