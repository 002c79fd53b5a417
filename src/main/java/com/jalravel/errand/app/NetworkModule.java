package com.jalravel.errand.app;

import com.jalravel.common.core.network.RetrofitManager;
import com.jalravel.errand.api2.ErrandApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * APIs for API services
 */
@Module
public class NetworkModule {

    /**
     * Scoped to the component, so one ErrandApi is built from the shared Retrofit instance.
     */
    @Provides
    @Singleton
    public ErrandApi provideApiService(RetrofitManager retrofit) {
        return retrofit.getRetrofit().create(ErrandApi.class);
    }
}
