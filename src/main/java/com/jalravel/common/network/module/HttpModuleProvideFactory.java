/*
 * Lets Dagger build the RetrofitManager on demand. Each get() takes a client and a base URL from
 * their providers and passes them through proxyProvide to HttpModule.provideRetrofitManager, which
 * must not return null.
 */
package com.jalravel.common.network.module;

import com.jalravel.common.core.network.RetrofitManager;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Factory of the RetrofitManager provided by HttpModule, from the client and base-URL providers.
 */
@DaggerGenerated
public final class HttpModuleProvideFactory implements Factory<RetrofitManager> {
    private final HttpModule module;

    /**
     * Providers rather than values, so the client and the URL are resolved only when get() runs.
     */
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<String> baseUrlProvider;

    public HttpModuleProvideFactory(HttpModule module, Provider<OkHttpClient> clientProvider,
                                    Provider<String> baseUrlProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static HttpModuleProvideFactory create(HttpModule module, Provider<OkHttpClient> clientProvider,
                                                  Provider<String> baseUrlProvider) {
        return new HttpModuleProvideFactory(module, clientProvider, baseUrlProvider);
    }

    /**
     * checkNotNullFromProvides throws if provideRetrofitManager returns null, so callers never
     * receive a null manager.
     */
    public static RetrofitManager proxyProvide(HttpModule instance, OkHttpClient client, String baseUrl) {
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofitManager(client, baseUrl));
    }

    @Override
    public RetrofitManager get() {
        // Both providers are asked on every get(), the client first and then the base URL.
        return proxyProvide(module, clientProvider.get(), baseUrlProvider.get());
    }
}
