package com.jalravel.common.app;

import dagger.Module;

/**
 * Listed in AppComponent's modules; provides nothing of its own (the OkHttpClient comes from
 * core.module.AppModule, the base URL and ErrandApi from the app's NetworkModule).
 */
@Module
public class BaseAppModule {
}
