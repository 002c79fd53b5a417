/*
 * Dagger factory for IncomePresenter. get() resolves its two providers and constructs a new
 * presenter on each call, and newInstance is the direct constructor path.
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.mvp.view.IncomeWithdrawView;

import dagger.internal.Factory;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class IncomePresenterFactory implements Factory<IncomePresenter> {
    /**
     * Held as providers, so each get() fetches fresh values.
     */
    private final Provider<IncomeWithdrawView> viewProvider;
    private final Provider<ErrandApi> apiProvider;

    public IncomePresenterFactory(Provider<IncomeWithdrawView> viewProvider, Provider<ErrandApi> apiProvider) {
        this.viewProvider = viewProvider;
        this.apiProvider = apiProvider;
    }

    public static IncomePresenterFactory create(Provider<IncomeWithdrawView> viewProvider, Provider<ErrandApi> apiProvider){
        return  new IncomePresenterFactory(viewProvider, apiProvider);
    }

    /**
     * Constructs the presenter without touching the providers.
     */
    public static IncomePresenter newInstance(IncomeWithdrawView view, ErrandApi api){
        return new IncomePresenter(view, api);
    }

    @Override
    public IncomePresenter get() {
        return newInstance(viewProvider.get(), apiProvider.get());
    }
}
