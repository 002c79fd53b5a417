/*
 * Adapts an ErrandMapModule to Dagger's Factory interface: each get() asks the module for its
 * ErrandOrderListView and rejects a null result before handing it on.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.ErrandOrderListView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ErrandMapModuleProvideFactory implements Factory<ErrandOrderListView> {
    private final ErrandMapModule module;

    public ErrandMapModuleProvideFactory(ErrandMapModule module) {
        this.module = module;
    }

    public static ErrandMapModuleProvideFactory create(ErrandMapModule module) {
        return new ErrandMapModuleProvideFactory(module);
    }

    /**
     * Static path used both by get() and by callers that hold only a module; a null view from the
     * module fails here with a NullPointerException instead of surfacing later at use.
     */
    public static ErrandOrderListView proxyProvide(ErrandMapModule instance) {
        return Preconditions.checkNotNull(instance.errandMapService());
    }

    @Override
    public ErrandOrderListView get() {
        return proxyProvide(module);
    }

}
