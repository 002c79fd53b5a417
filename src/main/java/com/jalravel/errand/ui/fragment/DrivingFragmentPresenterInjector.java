/*
 * Dagger members injector for DrivingFragment. create wraps a UserCenterPresenter provider, and
 * injectMembers hands each fresh provider result to injectPresenter. That method writes the
 * fragment's mPresenter field, not a field named presenter as in the sibling injectors.
 */
package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.UserCenterPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's mPresenter field from the provider, which is asked again on every injectMembers
 * call, so repeated injection replaces the presenter.
 */
@DaggerGenerated
public final class DrivingFragmentPresenterInjector implements MembersInjector<DrivingFragment> {
  private final Provider<UserCenterPresenter> presenterProvider;

  public DrivingFragmentPresenterInjector(Provider<UserCenterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DrivingFragment> create(Provider<UserCenterPresenter> presenterProvider) {
    return new DrivingFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DrivingFragment instance) {
    // The provider is asked once per injection, and its result is stored without any check.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation names mPresenter; the assignment below needs package access to that field.
   */
  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.DrivingFragment.mPresenter")
  public static void injectPresenter(DrivingFragment instance, UserCenterPresenter presenter) {
    instance.mPresenter = presenter;
  }
}
