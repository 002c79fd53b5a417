/*
 * Supplies the PlainView given at construction as the Dagger binding within the subcomponent
 * listing this module.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.PlainView;
import dagger.Module;
import dagger.Provides;

@Module
public class TripModule {

    private PlainView tripService;

    /**
     * The caller must pass this module in with its view, because there is no no-arg constructor
     * for Dagger to use.
     */
    public TripModule(PlainView tripService) {
        this.tripService = tripService;
    }

    @AppScope
    @Provides
    public PlainView tripService() {
        return tripService;
    }

}
