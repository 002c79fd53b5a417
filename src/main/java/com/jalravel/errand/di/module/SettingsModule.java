/*
 * Makes the AboutView passed at construction available as the Dagger binding for that type in the
 * subcomponent installing this module.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.AboutView;
import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {

    private AboutView settingsService;

    /**
     * The module has to be created by the caller with its view, since Dagger has no no-arg
     * constructor to use.
     */
    public SettingsModule(AboutView settingsService) {
        this.settingsService = settingsService;
    }

    @AppScope
    @Provides
    public AboutView settingsService() {
        return settingsService;
    }

}
