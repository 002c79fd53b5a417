package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.ImprestPresenter;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every call to a,
 * so repeated injection replaces the presenter.
 */
@e_2
public final class ErrandImprestFragmentPresenterInjector implements g_2<ErrandImprestFragment> {
  private final Provider<ImprestPresenter> presenterProvider;

  public ErrandImprestFragmentPresenterInjector(Provider<ImprestPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<ErrandImprestFragment> create(
      Provider<ImprestPresenter> presenterProvider) {
    return new ErrandImprestFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void a(ErrandImprestFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.fragment.ErrandImprestFragment.presenter")
  public static void injectPresenter(ErrandImprestFragment instance,
      ImprestPresenter presenter) {
    // Writes the field directly, with no null check; any presenter already set is overwritten.
    instance.presenter = presenter;
  }
}
