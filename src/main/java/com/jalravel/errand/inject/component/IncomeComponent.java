/*
 * Subcomponent using IncomeModule that fills the injectable members of two income fragments,
 * including any field of type IncomeWithdrawView.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.IncomeModule;
import com.jalravel.errand.ui.fragment.ErrandIncomeFragment;
import com.jalravel.errand.ui.fragment.MyIncomeFragment;
import dagger.Subcomponent;

@AppScope
@Subcomponent(modules = {IncomeModule.class})
public interface IncomeComponent {

    void inject(ErrandIncomeFragment errandIncomeFragment);

    void inject(MyIncomeFragment myIncomeFragment);

}
