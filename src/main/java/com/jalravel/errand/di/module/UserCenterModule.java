/*
 * Offers the HelpView passed to the constructor as a Dagger binding for the subcomponent that
 * installs this module.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.HelpView;
import dagger.Module;
import dagger.Provides;

@Module
public class UserCenterModule {

    private HelpView userCenterService;

    /**
     * Dagger cannot create this module itself without a no-arg constructor, so a populated
     * instance must be passed in by hand.
     */
    public UserCenterModule(HelpView userCenterService) {
        this.userCenterService = userCenterService;
    }

    @AppScope
    @Provides
    public HelpView userCenterService() {
        return userCenterService;
    }

}
