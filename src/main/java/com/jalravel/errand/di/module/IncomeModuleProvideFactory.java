/*
 * Lets Dagger obtain an IncomeWithdrawView from an IncomeModule through the Factory interface,
 * with get() delegating to a static method that also performs the null check.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.IncomeWithdrawView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class IncomeModuleProvideFactory implements Factory<IncomeWithdrawView> {
    private final IncomeModule module;

    public IncomeModuleProvideFactory(IncomeModule module) {
        this.module = module;
    }

    public static IncomeModuleProvideFactory create(IncomeModule module) {
        return new IncomeModuleProvideFactory(module);
    }

    /**
     * Reads the view from the module's provider method; a null value is rejected with a
     * NullPointerException rather than being injected into a screen.
     */
    public static IncomeWithdrawView proxyProvide(IncomeModule instance) {
        return Preconditions.checkNotNull(instance.incomeService());
    }

    @Override
    public IncomeWithdrawView get() {
        return proxyProvide(module);
    }

}
