/*
 * Supplies WalletNewsPresenter instances to Dagger through Factory.get(), with static create and
 * newInstance entry points.
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.mvp.view.WalletNewsView;

import dagger.internal.Factory;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;

/**
 * Dagger factory that creates a new WalletNewsPresenter on every get(). It asks both providers afresh
 * each time.
 */
@DaggerGenerated
public final class WalletNewsPresenterFactory implements Factory<WalletNewsPresenter> {
    /**
     * Held as providers rather than resolved values, so nothing is fetched until get() runs.
     */
    private final Provider<WalletNewsView> viewProvider;
    private final Provider<ErrandApi> apiProvider;

    public WalletNewsPresenterFactory(Provider<WalletNewsView> viewProvider, Provider<ErrandApi> apiProvider) {
        this.viewProvider = viewProvider;
        this.apiProvider = apiProvider;
    }

    /**
     * Only wraps the given providers; neither is called here.
     */
    public static WalletNewsPresenterFactory create(Provider<WalletNewsView> viewProvider, Provider<ErrandApi> apiProvider){
        return  new WalletNewsPresenterFactory(viewProvider, apiProvider);
    }

    /**
     * Constructs directly from the given instances, skipping the providers. get() calls it after
     * resolving them.
     */
    public static WalletNewsPresenter newInstance(WalletNewsView view, ErrandApi api){
        return new WalletNewsPresenter(view, api);
    }

    @Override
    public WalletNewsPresenter get() {
        return newInstance(viewProvider.get(), apiProvider.get());
    }
}
