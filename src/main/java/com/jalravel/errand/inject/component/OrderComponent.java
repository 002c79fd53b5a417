/*
 * Subcomponent using OrderModule that injects its OrderListView binding, along with other members,
 * into two order fragments.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.OrderModule;
import com.jalravel.errand.ui.fragment.ErrandOrderFragment;
import com.jalravel.errand.ui.fragment.MyOrderFragment;
import dagger.Subcomponent;

/**
 * Scope must equal the module's provider scope for Dagger to accept the binding in this
 * subcomponent.
 */
@AppScope
@Subcomponent(modules = {OrderModule.class})
public interface OrderComponent {

    // Fills only members visible on ErrandOrderFragment itself.
    void inject(ErrandOrderFragment errandOrderFragment);

    void inject(MyOrderFragment myOrderFragment);

}
