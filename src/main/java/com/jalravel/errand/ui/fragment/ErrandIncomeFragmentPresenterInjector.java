/*
 * Gives each ErrandIncomeFragment passed to injectMembers an IncomePresenter. create is a static
 * factory that does the same as the constructor. injectMembers fetches a presenter and delegates
 * to injectPresenter, which can also be called directly by a caller that already holds a
 * presenter.
 */
package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.IncomePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every call to injectMembers,
 * so repeated injection replaces the presenter.
 */
@DaggerGenerated
public final class ErrandIncomeFragmentPresenterInjector implements MembersInjector<ErrandIncomeFragment> {
  private final Provider<IncomePresenter> presenterProvider;

  public ErrandIncomeFragmentPresenterInjector(Provider<IncomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ErrandIncomeFragment> create(
      Provider<IncomePresenter> presenterProvider) {
    return new ErrandIncomeFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ErrandIncomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Records the target field as class name plus field name, and it must stay in step with the
   * presenter field in ErrandIncomeFragment.
   */
  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.ErrandIncomeFragment.presenter")
  public static void injectPresenter(ErrandIncomeFragment instance, IncomePresenter presenter) {
    instance.presenter = presenter;
  }
}
