/*
 * Adapts MainModule to Dagger's Factory; get() forwards to proxyProvide, which reads the
 * MyWalletView from the module and checks that it is not null.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.MyWalletView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class MainModuleProvideFactory  implements Factory<MyWalletView> {
    private final MainModule module;

    public MainModuleProvideFactory(MainModule module) {
        this.module = module;
    }

    public static MainModuleProvideFactory create(MainModule module) {
        return new MainModuleProvideFactory(module);
    }

    /**
     * Static so it can be reused without a factory object; a null return from mainService()
     * becomes an immediate NullPointerException rather than a later failure.
     */
    public static MyWalletView proxyProvide(MainModule instance) {
        return Preconditions.checkNotNull(instance.mainService());
    }

    @Override
    public MyWalletView get() {
        return proxyProvide(module);
    }

}
