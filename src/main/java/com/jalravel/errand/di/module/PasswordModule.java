/*
 * Gives Dagger a SendCodeView binding, taken from the constructor argument, for the subcomponent
 * that installs this module.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.SendCodeView;
import dagger.Module;
import dagger.Provides;

@Module
public class PasswordModule {

    private SendCodeView passwordService;

    /**
     * The view can only enter through this constructor, so the caller must build the module and
     * pass it when creating the subcomponent.
     */
    public PasswordModule(SendCodeView passwordService) {
        this.passwordService = passwordService;
    }

    @AppScope
    @Provides
    public SendCodeView passwordService() {
        return passwordService;
    }

}
