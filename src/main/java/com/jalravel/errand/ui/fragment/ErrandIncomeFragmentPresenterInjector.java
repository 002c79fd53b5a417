package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.IncomePresenter;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every call to a,
 * so repeated injection replaces the presenter.
 */
@e_2
public final class ErrandIncomeFragmentPresenterInjector implements g_2<ErrandIncomeFragment> {
  private final Provider<IncomePresenter> presenterProvider;

  public ErrandIncomeFragmentPresenterInjector(Provider<IncomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<ErrandIncomeFragment> create(
      Provider<IncomePresenter> presenterProvider) {
    return new ErrandIncomeFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void a(ErrandIncomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.fragment.ErrandIncomeFragment.presenter")
  public static void injectPresenter(ErrandIncomeFragment instance, IncomePresenter presenter) {
    // Writes the field directly, with no null check; any presenter already set is overwritten.
    instance.presenter = presenter;
  }
}
