/*
 * Turns the IncomeWithdrawView given at construction into a Dagger binding for the subcomponent
 * that installs this module.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.IncomeWithdrawView;
import dagger.Module;
import dagger.Provides;

@Module
public class IncomeModule {

    private IncomeWithdrawView incomeService;

    /**
     * Dagger cannot construct this module on its own, so whoever creates the subcomponent must
     * pass an instance holding the view.
     */
    public IncomeModule(IncomeWithdrawView incomeService) {
        this.incomeService = incomeService;
    }

    @AppScope
    @Provides
    public IncomeWithdrawView incomeService() {
        return incomeService;
    }

}
