/*
 * Dagger factory for OrderPresenter. get() asks both providers and builds a new presenter each
 * time, and newInstance builds one from given instances.
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.mvp.view.OrderListView;

import dagger.internal.Factory;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class OrderPresenterFactory implements Factory<OrderPresenter> {
    /**
     * Providers are kept so that values are fetched at each get().
     */
    private final Provider<OrderListView> viewProvider;
    private final Provider<ErrandApi> apiProvider;

    public OrderPresenterFactory(Provider<OrderListView> viewProvider, Provider<ErrandApi> apiProvider) {
        this.viewProvider = viewProvider;
        this.apiProvider = apiProvider;
    }

    public static OrderPresenterFactory create(Provider<OrderListView> viewProvider, Provider<ErrandApi> apiProvider){
        return  new OrderPresenterFactory(viewProvider, apiProvider);
    }

    public static OrderPresenter newInstance(OrderListView view, ErrandApi api){
        return new OrderPresenter(view, api);
    }

    @Override
    public OrderPresenter get() {
        // Argument order matches the presenter's constructor: view first, then API.
        return newInstance(viewProvider.get(), apiProvider.get());
    }
}
