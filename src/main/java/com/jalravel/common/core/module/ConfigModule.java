package com.jalravel.common.core.module;

import dagger.Module;

/**
 * Listed in AppComponent's modules; provides nothing of its own (the base URL is provided by the
 * app's NetworkModule).
 */
@Module
public class ConfigModule {
}
