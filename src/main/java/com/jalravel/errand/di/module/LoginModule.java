/*
 * Publishes the LoginView handed to the constructor as a Dagger binding for the subcomponent
 * installing this module.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.LoginView;
import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

    private LoginView loginService;

    /**
     * A module instance holding the view must be passed in by hand, since there is no no-arg
     * constructor.
     */
    public LoginModule(LoginView loginService) {
        this.loginService = loginService;
    }

    @AppScope
    @Provides
    public LoginView loginService() {
        return loginService;
    }

}
