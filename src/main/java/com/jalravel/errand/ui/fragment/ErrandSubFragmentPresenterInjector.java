/*
 * Dagger members injector for ErrandSubFragment: injectMembers takes an OrderListPresenter from
 * the provider and passes it to the static injectPresenter, which does the assignment.
 */
package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.OrderListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every injectMembers
 * call, so repeated injection replaces the presenter.
 */
@DaggerGenerated
public final class ErrandSubFragmentPresenterInjector implements MembersInjector<ErrandSubFragment> {
  private final Provider<OrderListPresenter> presenterProvider;

  public ErrandSubFragmentPresenterInjector(Provider<OrderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that returns the same injector as the constructor, taking only the provider.
   */
  public static MembersInjector<ErrandSubFragment> create(Provider<OrderListPresenter> presenterProvider) {
    return new ErrandSubFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ErrandSubFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.ErrandSubFragment.presenter")
  public static void injectPresenter(ErrandSubFragment instance, OrderListPresenter presenter) {
    // A direct field write, so the fragment's presenter field must be visible from this package; a
    // null presenter is stored as it is.
    instance.presenter = presenter;
  }
}
