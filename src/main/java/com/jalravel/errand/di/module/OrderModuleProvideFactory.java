/*
 * Bridges OrderModule to Dagger's Factory interface: get() asks the module for its OrderListView
 * through proxyProvide, which rejects null.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.OrderListView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class OrderModuleProvideFactory implements Factory<OrderListView> {
    private final OrderModule module;

    public OrderModuleProvideFactory(OrderModule module) {
        this.module = module;
    }

    public static OrderModuleProvideFactory create(OrderModule module) {
        return new OrderModuleProvideFactory(module);
    }

    /**
     * Also usable without a factory instance; a null from orderService() raises
     * NullPointerException instead of reaching the injected screen.
     */
    public static OrderListView proxyProvide(OrderModule instance) {
        return Preconditions.checkNotNull(instance.orderService());
    }

    @Override
    public OrderListView get() {
        return proxyProvide(module);
    }

}
