/*
 * Dagger Factory for WalletPresenter over a HelpView provider and a repository provider; each
 * get() builds a new presenter from their current values.
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.mvp.view.HelpView;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class WalletPresenterFactory implements Factory<WalletPresenter> {
  private final Provider<HelpView> viewProvider;

  private final Provider<ErrandApi> repositoryProvider;

  public WalletPresenterFactory(
      Provider<HelpView> viewProvider,
      Provider<ErrandApi> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WalletPresenter get() {
    // Nothing is cached, so two get() calls give two presenters, each with its own
    // CompositeDisposable.
    return newWalletPresenter(viewProvider.get(), repositoryProvider.get());
  }

  public static WalletPresenterFactory create(
      Provider<HelpView> viewProvider,
      Provider<ErrandApi> repositoryProvider) {
    // Static entry point that wraps the two providers in a new factory.
    return new WalletPresenterFactory(viewProvider, repositoryProvider);
  }

  /** Proxies {@link WalletPresenter#WalletPresenter(HelpView, ErrandApi)}. */
  public static WalletPresenter newWalletPresenter(HelpView view, ErrandApi repository) {
    return new WalletPresenter(view, repository);
  }
}
