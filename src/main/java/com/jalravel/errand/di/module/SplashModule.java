/*
 * Turns the SettingsView given to the constructor into a Dagger binding for the subcomponent that
 * installs this module.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.SettingsView;
import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {

    private SettingsView splashService;

    /**
     * With no no-arg constructor available, the subcomponent's creator must supply this module
     * already holding the view.
     */
    public SplashModule(SettingsView splashService) {
        this.splashService = splashService;
    }

    @AppScope
    @Provides
    public SettingsView splashService() {
        return splashService;
    }

}
