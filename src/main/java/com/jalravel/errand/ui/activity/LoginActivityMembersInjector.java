package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.LoginPresenter;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

@e_2
public final class LoginActivityMembersInjector implements g_2<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivityMembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
    return new LoginActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(LoginActivity instance) {
    // Takes one presenter from the provider per injection. Sharing depends on the provider's
    // binding.
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.activity.LoginActivity.presenter")
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
