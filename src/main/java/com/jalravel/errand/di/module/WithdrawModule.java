/*
 * Makes the BankCardView given at construction available as the Dagger binding in any subcomponent
 * that lists this module.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.BankCardView;
import dagger.Module;
import dagger.Provides;

@Module
public class WithdrawModule {

    private BankCardView withdrawService;

    /**
     * The subcomponent's creator must supply this module with its view, because there is no no-arg
     * constructor.
     */
    public WithdrawModule(BankCardView withdrawService) {
        this.withdrawService = withdrawService;
    }

    @AppScope
    @Provides
    public BankCardView withdrawService() {
        return withdrawService;
    }

}
