/*
 * Fills MainActivity's presenter field with a UserCenterPresenter. The presenter is obtained from
 * the Provider given to create or to the constructor. injectMembers fetches one instance per call
 * and delegates the assignment to the static injectPresenter.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.UserCenterPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserCenterPresenter> presenterProvider;

  public MainActivityMembersInjector(Provider<UserCenterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<UserCenterPresenter> presenterProvider) {
    return new MainActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The field stays unset until this runs, so injection must come before any use of presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.MainActivity.presenter")
  public static void injectPresenter(MainActivity instance, UserCenterPresenter presenter) {
    instance.presenter = presenter;
  }
}
