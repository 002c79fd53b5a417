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

    /** System property that sets the port of the server on this machine. */
    public static final String SERVER_PORT_PROPERTY = "errand.server.port";

    /**
     * The one place the base URL is set: the app's server on this machine,
     * http://127.0.0.1:PORT/ with PORT = system property errand.server.port (default 8765).
     */
    @Provides
    @Singleton
    public String provideBaseUrl() {
        return "http://127.0.0.1:" + System.getProperty(SERVER_PORT_PROPERTY, "8765") + "/";
    }

    /**
     * Scoped to the component, so one ErrandApi is built from the shared Retrofit instance.
     */
    @Provides
    @Singleton
    public ErrandApi provideApiService(RetrofitManager retrofit) {
        return retrofit.getRetrofit().create(ErrandApi.class);
    }
}
