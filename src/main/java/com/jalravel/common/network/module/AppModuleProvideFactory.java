/*
 * Lets Dagger get the OkHttpClient from an AppModule instance: get() goes through proxyProvide,
 * which calls provideOkHttpClient and rejects a null result.
 */
package com.jalravel.common.network.module;

import com.jalravel.common.core.module.AppModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Factory of the OkHttpClient provided by AppModule; a new client per get(), so callers cache it.
 */
@DaggerGenerated
public final class AppModuleProvideFactory implements Factory<OkHttpClient> {
    private final AppModule module;

    public AppModuleProvideFactory(AppModule module) {
        this.module = module;
    }

    public static AppModuleProvideFactory create(AppModule module) {
        return new AppModuleProvideFactory(module);
    }

    /**
     * Static, so component code can call the module method without a factory;
     * checkNotNullFromProvides throws if the provider method returns null.
     */
    public static OkHttpClient proxyProvide(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
    }

    @Override
    public OkHttpClient get() {
        return proxyProvide(module);
    }
}
