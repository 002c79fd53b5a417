/*
 * Dagger factory for ImprestPresenter. get() pulls a view and an API from the stored providers and
 * builds a new presenter on each call, while newInstance builds one directly from given instances.
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.mvp.view.ImprestListView;

import dagger.internal.Factory;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ImprestPresenterFactory implements Factory<ImprestPresenter> {
    /**
     * Providers are held rather than their values, so each get() asks them again.
     */
    private final Provider<ImprestListView> viewProvider;
    private final Provider<ErrandApi> apiProvider;

    public ImprestPresenterFactory(Provider<ImprestListView> viewProvider, Provider<ErrandApi> apiProvider) {
        this.viewProvider = viewProvider;
        this.apiProvider = apiProvider;
    }

    public static ImprestPresenterFactory create(Provider<ImprestListView> viewProvider, Provider<ErrandApi> apiProvider){
        return  new ImprestPresenterFactory(viewProvider, apiProvider);
    }

    /**
     * Bypasses the providers; get() calls it after resolving them.
     */
    public static ImprestPresenter newInstance(ImprestListView view, ErrandApi api){
        return new ImprestPresenter(view, api);
    }

    @Override
    public ImprestPresenter get() {
        return newInstance(viewProvider.get(), apiProvider.get());
    }
}
