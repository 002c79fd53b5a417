/*
 * Wraps a LoginModule as a Dagger Factory; each get() asks the module for its LoginView via
 * proxyProvide and refuses to return null.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.LoginView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class LoginModuleProvideFactory implements Factory<LoginView> {
    private final LoginModule module;

    public LoginModuleProvideFactory(LoginModule module) {
        this.module = module;
    }

    public static LoginModuleProvideFactory create(LoginModule module) {
        return new LoginModuleProvideFactory(module);
    }

    /**
     * Callable without a factory instance; a null from loginService() triggers a
     * NullPointerException here, so no screen ever receives a null view.
     */
    public static LoginView proxyProvide(LoginModule instance) {
        return Preconditions.checkNotNull(instance.loginService());
    }

    @Override
    public LoginView get() {
        return proxyProvide(module);
    }

}
