/*
 * Exposes SplashModule's SettingsView as a Dagger Factory; every get() call passes through
 * proxyProvide, which performs the null check.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.SettingsView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SplashModuleProvideFactory implements Factory<SettingsView> {
    private final SplashModule module;

    public SplashModuleProvideFactory(SplashModule module) {
        this.module = module;
    }

    public static SplashModuleProvideFactory create(SplashModule module) {
        return new SplashModuleProvideFactory(module);
    }

    /**
     * Reads the binding from splashService() and throws NullPointerException on null, so injection
     * never quietly delivers a missing view.
     */
    public static SettingsView proxyProvide(SplashModule instance) {
        return Preconditions.checkNotNull(instance.splashService());
    }

    @Override
    public SettingsView get() {
        return proxyProvide(module);
    }

}
