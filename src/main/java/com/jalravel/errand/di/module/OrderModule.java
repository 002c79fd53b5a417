/*
 * Exposes the OrderListView given at construction as the Dagger binding for that type in the
 * subcomponent installing this module.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.OrderListView;
import dagger.Module;
import dagger.Provides;

@Module
public class OrderModule {

    private OrderListView orderService;

    /**
     * Because there is no no-arg constructor, the subcomponent's creator must pass a ready module
     * carrying the view.
     */
    public OrderModule(OrderListView orderService) {
        this.orderService = orderService;
    }

    @AppScope
    @Provides
    public OrderListView orderService() {
        return orderService;
    }

}
