/*
 * Bridges UserCenterModule to Dagger's Factory interface; each get() call obtains the HelpView
 * through proxyProvide, which refuses to return null.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.HelpView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class UserCenterModuleProvideFactory  implements Factory<HelpView> {
    private final UserCenterModule module;

    public UserCenterModuleProvideFactory(UserCenterModule module) {
        this.module = module;
    }

    public static UserCenterModuleProvideFactory create(UserCenterModule module) {
        return new UserCenterModuleProvideFactory(module);
    }

    /**
     * Static access to the module's binding; if userCenterService() returns null, a
     * NullPointerException is thrown before any screen receives it.
     */
    public static HelpView proxyProvide(UserCenterModule instance) {
        return Preconditions.checkNotNull(instance.userCenterService());
    }

    @Override
    public HelpView get() {
        return proxyProvide(module);
    }

}
