/*
 * Dagger factory for the ErrandApi binding. Each get call pulls a RetrofitManager from its
 * provider and passes it to NetworkModule.provideApiService, and the factory keeps no cached
 * result.
 */
package com.jalravel.errand.app;

import com.jalravel.common.core.network.RetrofitManager;
import com.jalravel.errand.api2.ErrandApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProvideApiServiceFactory implements Factory<ErrandApi> {
  private final NetworkModule module;

  private final Provider<RetrofitManager> retrofitProvider;

  public ProvideApiServiceFactory(NetworkModule module, Provider<RetrofitManager> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ErrandApi get() {
    return proxyProvideApiService(module, retrofitProvider.get());
  }

  public static ProvideApiServiceFactory create(NetworkModule module,
      Provider<RetrofitManager> retrofitProvider) {
    return new ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ErrandApi proxyProvideApiService(NetworkModule instance, RetrofitManager retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(retrofit));
  }
}
