/*
 * Subcomponent that installs WithdrawModule and fills the injectable members of bank selection and
 * two withdraw activities from one BankCardView binding.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.WithdrawModule;
import com.jalravel.errand.ui.activity.ErrandWithdrawActivity;
import com.jalravel.errand.ui.activity.SelectBankActivity;
import com.jalravel.errand.ui.activity.WithdrawActivity;
import dagger.Subcomponent;

/**
 * Sharing the module's scope means one component instance hands the same BankCardView to all three
 * activities.
 */
@AppScope
@Subcomponent(modules = {WithdrawModule.class})
public interface WithdrawComponent {

    // The overload is chosen by declared type, so pass the instance as SelectBankActivity.
    void inject(SelectBankActivity selectBankActivity);

    void inject(WithdrawActivity withdrawActivity);

    void inject(ErrandWithdrawActivity errandWithdrawActivity);

}
