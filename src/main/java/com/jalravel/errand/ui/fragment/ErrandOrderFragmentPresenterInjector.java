/*
 * Assigns an OrderPresenter to ErrandOrderFragment.presenter for Dagger. The class keeps only its
 * provider, and calls run in this order: create or the constructor, then injectMembers, which
 * calls the provider and forwards its result to injectPresenter.
 */
package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.OrderPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every call to injectMembers,
 * so repeated injection replaces the presenter.
 */
@DaggerGenerated
public final class ErrandOrderFragmentPresenterInjector implements MembersInjector<ErrandOrderFragment> {
  private final Provider<OrderPresenter> presenterProvider;

  public ErrandOrderFragmentPresenterInjector(Provider<OrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ErrandOrderFragment> create(
      Provider<OrderPresenter> presenterProvider) {
    return new ErrandOrderFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ErrandOrderFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.ErrandOrderFragment.presenter")
  public static void injectPresenter(ErrandOrderFragment instance, OrderPresenter presenter) {
    // Overwrites any presenter set earlier without checking for an existing value, and a null
    // presenter is stored as is.
    instance.presenter = presenter;
  }
}
