package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.OrderPresenter;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every call to a,
 * so repeated injection replaces the presenter.
 */
@e_2
public final class ErrandOrderFragmentPresenterInjector implements g_2<ErrandOrderFragment> {
  private final Provider<OrderPresenter> presenterProvider;

  public ErrandOrderFragmentPresenterInjector(Provider<OrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<ErrandOrderFragment> create(
      Provider<OrderPresenter> presenterProvider) {
    return new ErrandOrderFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void a(ErrandOrderFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.fragment.ErrandOrderFragment.presenter")
  public static void injectPresenter(ErrandOrderFragment instance, OrderPresenter presenter) {
    // Writes the field directly, with no null check; any presenter already set is overwritten.
    instance.presenter = presenter;
  }
}
