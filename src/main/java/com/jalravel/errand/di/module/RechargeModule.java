/*
 * Provides the WalletPayView handed to the constructor as a Dagger binding within the subcomponent
 * that lists this module.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.WalletPayView;
import dagger.Module;
import dagger.Provides;

@Module
public class RechargeModule {

    private WalletPayView rechargeService;

    /**
     * Dagger cannot instantiate this module without a no-arg constructor, so a populated instance
     * has to be passed in.
     */
    public RechargeModule(WalletPayView rechargeService) {
        this.rechargeService = rechargeService;
    }

    @AppScope
    @Provides
    public WalletPayView rechargeService() {
        return rechargeService;
    }

}
