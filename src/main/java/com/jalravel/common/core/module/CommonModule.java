package com.jalravel.common.core.module;

import dagger.Module;

/**
 * Listed in AppComponent's modules; provides nothing of its own.
 */
@Module
public class CommonModule {
}
