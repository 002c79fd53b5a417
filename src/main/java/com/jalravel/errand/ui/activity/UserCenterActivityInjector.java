/*
 * Supplies UserCenterActivity with a WalletPresenter in its presenter field. The Provider given to
 * create or to the constructor is only stored. injectMembers calls get() and delegates to the
 * static injectPresenter, which does a plain field write and so depends on the field's package
 * visibility and on the name given in the annotation.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.WalletPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class UserCenterActivityInjector implements MembersInjector<UserCenterActivity> {
  private final Provider<WalletPresenter> presenterProvider;

  public UserCenterActivityInjector(Provider<WalletPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserCenterActivity> create(
      Provider<WalletPresenter> presenterProvider) {
    return new UserCenterActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserCenterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.UserCenterActivity.presenter")
  public static void injectPresenter(UserCenterActivity instance,
      WalletPresenter presenter) {
    instance.presenter = presenter;
  }
}
