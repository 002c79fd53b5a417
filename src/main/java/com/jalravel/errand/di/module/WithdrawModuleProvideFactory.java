/*
 * Presents WithdrawModule's BankCardView as a Dagger Factory, with get() delegating to a static
 * method that both reads the binding and checks it.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.BankCardView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class WithdrawModuleProvideFactory implements Factory<BankCardView> {
    private final WithdrawModule module;

    public WithdrawModuleProvideFactory(WithdrawModule module) {
        this.module = module;
    }

    public static WithdrawModuleProvideFactory create(WithdrawModule module) {
        return new WithdrawModuleProvideFactory(module);
    }

    /**
     * Calls withdrawService() on the given instance and throws NullPointerException if the result
     * is null, so an unset view fails at injection time.
     */
    public static BankCardView proxyProvide(WithdrawModule instance) {
        return Preconditions.checkNotNull(instance.withdrawService());
    }

    @Override
    public BankCardView get() {
        return proxyProvide(module);
    }

}
