package com.jalravel.common.network.module;

import com.jalravel.errand.app.NetworkModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory of the base URL provided by the app's NetworkModule (provideBaseUrl, the one place the
 * URL is defined).
 */
@DaggerGenerated
public final class NetworkModuleProvideFactory implements Factory<String> {
    private final NetworkModule module;

    public NetworkModuleProvideFactory(NetworkModule module) {
        this.module = module;
    }

    public static NetworkModuleProvideFactory create(NetworkModule module) {
        return new NetworkModuleProvideFactory(module);
    }

    public static String proxyProvide(NetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl());
    }

    @Override
    public String get() {
        return proxyProvide(module);
    }
}
