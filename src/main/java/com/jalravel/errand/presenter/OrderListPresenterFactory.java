/*
 * Dagger Factory for OrderListPresenter that stores an ErrandOrderListView provider and a
 * repository provider and builds a new presenter from both on each get().
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.mvp.view.ErrandOrderListView;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class OrderListPresenterFactory implements Factory<OrderListPresenter> {
  private final Provider<ErrandOrderListView> viewProvider;

  private final Provider<ErrandApi> repositoryProvider;

  public OrderListPresenterFactory(
      Provider<ErrandOrderListView> viewProvider,
      Provider<ErrandApi> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderListPresenter get() {
    // No instance is kept, so two get() calls give two presenters, each with its own pageNum
    // starting at 1.
    return newOrderListPresenter(viewProvider.get(), repositoryProvider.get());
  }

  public static OrderListPresenterFactory create(
      Provider<ErrandOrderListView> viewProvider,
      Provider<ErrandApi> repositoryProvider) {
    // Static entry point that wraps the two providers in a new factory.
    return new OrderListPresenterFactory(viewProvider, repositoryProvider);
  }

  /** Proxies {@link OrderListPresenter#OrderListPresenter(ErrandOrderListView, ErrandApi)}. */
  public static OrderListPresenter newOrderListPresenter(
      ErrandOrderListView view, ErrandApi repository) {
    return new OrderListPresenter(view, repository);
  }
}
