/*
 * Dagger Factory for UserCenterPresenter that holds a MyWalletView provider and a repository
 * provider and builds a new presenter from both on each get().
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.mvp.view.MyWalletView;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserCenterPresenterFactory implements Factory<UserCenterPresenter> {
  private final Provider<MyWalletView> viewProvider;

  private final Provider<ErrandApi> repositoryProvider;

  public UserCenterPresenterFactory(
      Provider<MyWalletView> viewProvider,
      Provider<ErrandApi> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserCenterPresenter get() {
    // Both providers are read on each call, so every presenter gets the values they return at that
    // moment; nothing is cached here.
    return newUserCenterPresenter(viewProvider.get(), repositoryProvider.get());
  }

  public static UserCenterPresenterFactory create(
      Provider<MyWalletView> viewProvider,
      Provider<ErrandApi> repositoryProvider) {
    return new UserCenterPresenterFactory(viewProvider, repositoryProvider);
  }

  /** Proxies {@link UserCenterPresenter#UserCenterPresenter(MyWalletView, ErrandApi)}. */
  public static UserCenterPresenter newUserCenterPresenter(
      MyWalletView view, ErrandApi repository) {
    // Static form of the presenter constructor, taking the view first as the constructor does.
    return new UserCenterPresenter(view, repository);
  }
}
