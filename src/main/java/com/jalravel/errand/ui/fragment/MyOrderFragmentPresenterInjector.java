/*
 * Dagger members injector for MyOrderFragment: injectMembers gets an OrderPresenter from the
 * provider and assigns it through the static injectPresenter.
 */
package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.OrderPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every injectMembers
 * call, so repeated injection replaces the presenter.
 */
@DaggerGenerated
public final class MyOrderFragmentPresenterInjector implements MembersInjector<MyOrderFragment> {
  private final Provider<OrderPresenter> presenterProvider;

  public MyOrderFragmentPresenterInjector(Provider<OrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<MyOrderFragment> create(Provider<OrderPresenter> presenterProvider) {
    return new MyOrderFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyOrderFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.MyOrderFragment.presenter")
  public static void injectPresenter(MyOrderFragment instance, OrderPresenter presenter) {
    // Assigns straight to the field, so it must be visible from this package; null passes through.
    instance.presenter = presenter;
  }
}
