/*
 * Hands the ErrandOrderListView given at construction to Dagger as a binding, so screens in the
 * subcomponent that installs this module can receive it.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.ErrandOrderListView;
import dagger.Module;
import dagger.Provides;

@Module
public class ErrandMapModule {

    private ErrandOrderListView errandMapService;

    /**
     * The caller must build this module with the view and pass it in when creating the
     * subcomponent, because Dagger cannot create it without a no-arg constructor.
     */
    public ErrandMapModule(ErrandOrderListView errandMapService) {
        this.errandMapService = errandMapService;
    }

    @AppScope
    @Provides
    public ErrandOrderListView errandMapService() {
        return errandMapService;
    }

}
