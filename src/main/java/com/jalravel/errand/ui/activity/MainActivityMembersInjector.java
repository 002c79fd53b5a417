package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.UserCenterPresenter;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

@e_2
public final class MainActivityMembersInjector implements g_2<MainActivity> {
  private final Provider<UserCenterPresenter> presenterProvider;

  public MainActivityMembersInjector(Provider<UserCenterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<MainActivity> create(Provider<UserCenterPresenter> presenterProvider) {
    return new MainActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(MainActivity instance) {
    // Takes one presenter from the provider per injection. Sharing depends on the provider's
    // binding.
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.activity.MainActivity.presenter")
  public static void injectPresenter(MainActivity instance, UserCenterPresenter presenter) {
    instance.presenter = presenter;
  }
}
