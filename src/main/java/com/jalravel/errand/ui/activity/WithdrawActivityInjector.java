/*
 * Gives WithdrawActivity a BankCardPresenter in its presenter field. The Provider is kept from
 * construction and resolved only in injectMembers, with one get() per call, after which
 * injectPresenter assigns the field directly. This ties the injector to the field's name in the
 * annotation and to its non-private visibility.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.BankCardPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class WithdrawActivityInjector implements MembersInjector<WithdrawActivity> {
  private final Provider<BankCardPresenter> presenterProvider;

  public WithdrawActivityInjector(Provider<BankCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WithdrawActivity> create(
      Provider<BankCardPresenter> presenterProvider) {
    return new WithdrawActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WithdrawActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.WithdrawActivity.presenter")
  public static void injectPresenter(WithdrawActivity instance,
      BankCardPresenter presenter) {
    instance.presenter = presenter;
  }
}
