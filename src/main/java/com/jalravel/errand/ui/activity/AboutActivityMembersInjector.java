package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.AboutPresenter;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

@e_2
public final class AboutActivityMembersInjector implements g_2<AboutActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  public AboutActivityMembersInjector(Provider<AboutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<AboutActivity> create(Provider<AboutPresenter> presenterProvider) {
    return new AboutActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(AboutActivity instance) {
    // Takes one presenter from the provider per injection. Sharing depends on the provider's
    // binding.
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.activity.AboutActivity.presenter")
  public static void injectPresenter(AboutActivity instance, AboutPresenter presenter) {
    instance.aboutPresenter = presenter;
  }
}
