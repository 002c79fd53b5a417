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
public final class ErrandListenFragmentPresenterInjector implements g_2<ErrandListenFragment> {
  private final Provider<OrderListPresenter> presenterProvider;

  public ErrandListenFragmentPresenterInjector(Provider<OrderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<ErrandListenFragment> create(
      Provider<OrderListPresenter> presenterProvider) {
    return new ErrandListenFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void a(ErrandListenFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.fragment.ErrandListenFragment.presenter")
  public static void injectPresenter(ErrandListenFragment instance,
      OrderListPresenter presenter) {
    // Writes the field directly, with no null check; any presenter already set is overwritten.
    instance.presenter = presenter;
  }
}
