package com.jalravel.errand.presenter;

import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.mvp.view.WalletNewsView;

import dagger.internal.Factory;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;

/**
 * Dagger factory that creates a new WalletPresenter2 on every get(). It asks both providers afresh
 * each time.
 */
@DaggerGenerated
public final class WalletPresenterFactory2 implements Factory<WalletPresenter2> {
    private final Provider<WalletNewsView> viewProvider;
    private final Provider<ErrandApi> apiProvider;

    public WalletPresenterFactory2(Provider<WalletNewsView> viewProvider, Provider<ErrandApi> apiProvider) {
        this.viewProvider = viewProvider;
        this.apiProvider = apiProvider;
    }

    public static WalletPresenterFactory2 create(Provider<WalletNewsView> viewProvider, Provider<ErrandApi> apiProvider){
        return  new WalletPresenterFactory2(viewProvider, apiProvider);
    }

    /**
     * Builds directly from a view and api without providers. get() goes through here, so both
     * paths construct the same way.
     */
    public static WalletPresenter2 newInstance(WalletNewsView view, ErrandApi api){
        return new WalletPresenter2(view, api);
    }

    @Override
    public WalletPresenter2 get() {
        return newInstance(viewProvider.get(), apiProvider.get());
    }
}
