package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.ForgetPasswordPresenter;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

@e_2
public final class ForgetPasswordActivityMembersInjector implements g_2<ForgetPasswordActivity> {
  private final Provider<ForgetPasswordPresenter> presenterProvider;

  public ForgetPasswordActivityMembersInjector(Provider<ForgetPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<ForgetPasswordActivity> create(
      Provider<ForgetPasswordPresenter> presenterProvider) {
    return new ForgetPasswordActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(ForgetPasswordActivity instance) {
    // Takes one presenter from the provider per injection. Whether instances are shared depends on
    // the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.activity.ForgetPasswordActivity.presenter")
  public static void injectPresenter(ForgetPasswordActivity instance,
      ForgetPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
