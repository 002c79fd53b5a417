package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.OrderModule;
import com.jalravel.errand.ui.fragment.ErrandOrderFragment;
import com.jalravel.errand.ui.fragment.MyOrderFragment;
import dagger.Component;

/**
 * Both fragments share the OrderListView fixed when OrderModule was constructed.
 */
@AppScope
@Component(modules = {OrderModule.class})
public interface OrderComponent {

    void inject(ErrandOrderFragment errandOrderFragment);

    void inject(MyOrderFragment myOrderFragment);

}
