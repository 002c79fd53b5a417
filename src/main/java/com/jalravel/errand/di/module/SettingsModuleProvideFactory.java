/*
 * Adapts SettingsModule to Dagger's Factory interface; get() delegates to proxyProvide, which
 * fetches the AboutView and rejects a null value.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.AboutView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SettingsModuleProvideFactory implements Factory<AboutView> {
    private final SettingsModule module;

    public SettingsModuleProvideFactory(SettingsModule module) {
        this.module = module;
    }

    public static SettingsModuleProvideFactory create(SettingsModule module) {
        return new SettingsModuleProvideFactory(module);
    }

    /**
     * Static so it works without a factory object; if settingsService() returns null, a
     * NullPointerException is thrown here instead of at the screen.
     */
    public static AboutView proxyProvide(SettingsModule instance) {
        return Preconditions.checkNotNull(instance.settingsService());
    }

    @Override
    public AboutView get() {
        return proxyProvide(module);
    }

}
