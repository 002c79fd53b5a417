/*
 * Lets Dagger draw a WalletPayView from a RechargeModule through the Factory interface, sending
 * every get() call through a shared static null-checked method.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.WalletPayView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class RechargeModuleProvideFactory implements Factory<WalletPayView> {
    private final RechargeModule module;

    public RechargeModuleProvideFactory(RechargeModule module) {
        this.module = module;
    }

    public static RechargeModuleProvideFactory create(RechargeModule module) {
        return new RechargeModuleProvideFactory(module);
    }

    /**
     * Calls rechargeService() on the given module and throws NullPointerException when it yields
     * null, so an unset view fails early and visibly.
     */
    public static WalletPayView proxyProvide(RechargeModule instance) {
        return Preconditions.checkNotNull(instance.rechargeService());
    }

    @Override
    public WalletPayView get() {
        return proxyProvide(module);
    }

}
