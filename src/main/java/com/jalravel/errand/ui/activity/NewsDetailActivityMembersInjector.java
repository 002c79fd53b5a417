/*
 * Injects a WalletNewsPresenter into NewsDetailActivity's presenter field. The Provider is
 * captured by create or by the constructor. injectMembers draws one presenter per call and passes
 * it to the static injectPresenter, which assigns the field directly.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.WalletNewsPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NewsDetailActivityMembersInjector implements MembersInjector<NewsDetailActivity> {
  private final Provider<WalletNewsPresenter> presenterProvider;

  public NewsDetailActivityMembersInjector(Provider<WalletNewsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsDetailActivity> create(
      Provider<WalletNewsPresenter> presenterProvider) {
    return new NewsDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsDetailActivity instance) {
    // Each injection performs a fresh provider lookup, so whether the instance is shared depends
    // on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.NewsDetailActivity.presenter")
  public static void injectPresenter(NewsDetailActivity instance,
      WalletNewsPresenter presenter) {
    instance.presenter = presenter;
  }
}
