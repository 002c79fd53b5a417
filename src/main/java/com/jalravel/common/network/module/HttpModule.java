package com.jalravel.common.network.module;

import com.jalravel.common.core.network.RetrofitManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

/**
 * Builds the RetrofitManager from the graph's OkHttpClient (AppModule) and base URL
 * (the app's NetworkModule).
 */
@Module
public class HttpModule {

    @Provides
    @Singleton
    public RetrofitManager provideRetrofitManager(OkHttpClient client, String baseUrl) {
        return new RetrofitManager(client, baseUrl);
    }
}
