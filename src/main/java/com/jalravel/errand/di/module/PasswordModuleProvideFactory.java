/*
 * Wraps PasswordModule in Dagger's Factory interface; each get() call reads the SendCodeView
 * through proxyProvide and guarantees the result is not null.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.SendCodeView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class PasswordModuleProvideFactory implements Factory<SendCodeView> {
    private final PasswordModule module;

    public PasswordModuleProvideFactory(PasswordModule module) {
        this.module = module;
    }

    public static PasswordModuleProvideFactory create(PasswordModule module) {
        return new PasswordModuleProvideFactory(module);
    }

    /**
     * Static access to the binding for code holding only a module; a null from passwordService()
     * throws NullPointerException right here.
     */
    public static SendCodeView proxyProvide(PasswordModule instance) {
        return Preconditions.checkNotNull(instance.passwordService());
    }

    @Override
    public SendCodeView get() {
        return proxyProvide(module);
    }

}
