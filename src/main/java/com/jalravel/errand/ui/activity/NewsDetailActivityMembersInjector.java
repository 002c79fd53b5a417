package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.WalletPresenter2;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

@e_2
public final class NewsDetailActivityMembersInjector implements g_2<NewsDetailActivity> {
  private final Provider<WalletPresenter2> presenterProvider;

  public NewsDetailActivityMembersInjector(Provider<WalletPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<NewsDetailActivity> create(
      Provider<WalletPresenter2> presenterProvider) {
    return new NewsDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(NewsDetailActivity instance) {
    // Takes one presenter from the provider per injection. Sharing depends on the provider's
    // binding.
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.activity.NewsDetailActivity.presenter")
  public static void injectPresenter(NewsDetailActivity instance,
      WalletPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
