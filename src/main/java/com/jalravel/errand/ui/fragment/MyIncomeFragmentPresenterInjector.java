/*
 * Dagger members injector for MyIncomeFragment: each injectMembers call takes an IncomePresenter
 * from the provider and assigns it through the static injectPresenter.
 */
package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.IncomePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every injectMembers
 * call, so repeated injection replaces the presenter.
 */
@DaggerGenerated
public final class MyIncomeFragmentPresenterInjector implements MembersInjector<MyIncomeFragment> {
  private final Provider<IncomePresenter> presenterProvider;

  public MyIncomeFragmentPresenterInjector(Provider<IncomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that builds the injector from its provider, the same as calling the
   * constructor.
   */
  public static MembersInjector<MyIncomeFragment> create(Provider<IncomePresenter> presenterProvider) {
    return new MyIncomeFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyIncomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.MyIncomeFragment.presenter")
  public static void injectPresenter(MyIncomeFragment instance, IncomePresenter presenter) {
    // Direct field write; the field must not be private, and null is stored as given.
    instance.presenter = presenter;
  }
}
