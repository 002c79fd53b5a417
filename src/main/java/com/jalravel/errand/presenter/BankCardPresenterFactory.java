/*
 * Dagger Factory that builds a BankCardPresenter from a view provider and a repository provider;
 * get() asks both providers on every call and constructs a new presenter, so nothing is cached
 * here.
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.mvp.view.BankCardView;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BankCardPresenterFactory implements Factory<BankCardPresenter> {
  private final Provider<BankCardView> viewProvider;

  private final Provider<ErrandApi> repositoryProvider;

  public BankCardPresenterFactory(
      Provider<BankCardView> viewProvider,
      Provider<ErrandApi> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BankCardPresenter get() {
    // Providers are read at call time, not when the factory is created, so each presenter gets
    // whatever the providers return at that moment.
    return newBankCardPresenter(viewProvider.get(), repositoryProvider.get());
  }

  public static BankCardPresenterFactory create(
      Provider<BankCardView> viewProvider,
      Provider<ErrandApi> repositoryProvider) {
    // Static entry point, equivalent to the public constructor.
    return new BankCardPresenterFactory(viewProvider, repositoryProvider);
  }

  /** Proxies {@link BankCardPresenter#BankCardPresenter(BankCardView, ErrandApi)}. */
  public static BankCardPresenter newBankCardPresenter(BankCardView view, ErrandApi repository) {
    return new BankCardPresenter(view, repository);
  }
}
