/*
 * Wraps TripModule in Dagger's Factory interface; get() asks the module for its PlainView through
 * the static, null-checked proxyProvide.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.PlainView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TripModuleProvideFactory implements Factory<PlainView> {
    private final TripModule module;

    public TripModuleProvideFactory(TripModule module) {
        this.module = module;
    }

    public static TripModuleProvideFactory create(TripModule module) {
        return new TripModuleProvideFactory(module);
    }

    /**
     * Usable without a factory instance; a null from tripService() is turned into a
     * NullPointerException at this point.
     */
    public static PlainView proxyProvide(TripModule instance) {
        return Preconditions.checkNotNull(instance.tripService());
    }

    @Override
    public PlainView get() {
        return proxyProvide(module);
    }

}
