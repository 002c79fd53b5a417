/*
 * Makes the WalletNewsView given to the constructor available as a Dagger binding inside any
 * subcomponent that lists this module.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.WalletNewsView;
import dagger.Module;
import dagger.Provides;

@Module
public class NewsModule {

    private WalletNewsView newsService;

    /**
     * The caller supplies this module with its view, since Dagger has no no-arg constructor to
     * create it.
     */
    public NewsModule(WalletNewsView newsService) {
        this.newsService = newsService;
    }

    @AppScope
    @Provides
    public WalletNewsView newsService() {
        return newsService;
    }

}
