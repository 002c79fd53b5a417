/*
 * Offers the MyWalletView supplied at construction as a Dagger binding to the subcomponent that
 * installs this module.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.MyWalletView;
import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    private MyWalletView mainService;

    /**
     * Must be created by the caller with the view, because Dagger cannot build a module lacking a
     * no-arg constructor.
     */
    public MainModule(MyWalletView mainService) {
        this.mainService = mainService;
    }

    @AppScope
    @Provides
    public MyWalletView mainService() {
        return mainService;
    }

}
