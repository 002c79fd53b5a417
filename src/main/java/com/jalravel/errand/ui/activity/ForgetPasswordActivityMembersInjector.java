/*
 * Supplies a ForgetPasswordActivity with its ForgetPasswordPresenter. The Provider passed to
 * create or to the constructor is kept for the injector's lifetime. Each injectMembers call pulls
 * one presenter from it and routes it through the static injectPresenter, which simply writes the
 * activity's presenter field.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.ForgetPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ForgetPasswordActivityMembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<ForgetPasswordPresenter> presenterProvider;

  public ForgetPasswordActivityMembersInjector(Provider<ForgetPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<ForgetPasswordPresenter> presenterProvider) {
    return new ForgetPasswordActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    // One provider lookup per call; the activity must be injected before its presenter field is
    // read.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.ForgetPasswordActivity.presenter")
  public static void injectPresenter(ForgetPasswordActivity instance,
      ForgetPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
