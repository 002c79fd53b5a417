/*
 * Subcomponent using RechargeModule that fills the injectable members of two recharge activities
 * from one WalletPayView binding.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.RechargeModule;
import com.jalravel.errand.ui.activity.ErrandRechargeActivity;
import com.jalravel.errand.ui.activity.RechargeActivity;
import dagger.Subcomponent;

/**
 * The scope matches the module's provider so its binding is usable here; one instance serves both
 * targets.
 */
@AppScope
@Subcomponent(modules = {RechargeModule.class})
public interface RechargeComponent {

    // Dagger picks the overload by static type; RechargeActivity members only.
    void inject(RechargeActivity rechargeActivity);

    void inject(ErrandRechargeActivity errandRechargeActivity);

}
