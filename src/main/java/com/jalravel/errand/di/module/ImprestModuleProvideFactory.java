/*
 * Exposes ImprestModule's binding through Dagger's Factory interface; get() always goes through
 * proxyProvide, so every value handed out has passed a null check.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.ImprestListView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ImprestModuleProvideFactory implements Factory<ImprestListView> {
    private final ImprestModule module;

    public ImprestModuleProvideFactory(ImprestModule module) {
        this.module = module;
    }

    public static ImprestModuleProvideFactory create(ImprestModule module) {
        return new ImprestModuleProvideFactory(module);
    }

    /**
     * Calls the module's provider method directly and throws NullPointerException if it returns
     * null, so a missing view is caught at injection time.
     */
    public static ImprestListView proxyProvide(ImprestModule instance) {
        return Preconditions.checkNotNull(instance.imprestService());
    }

    @Override
    public ImprestListView get() {
        return proxyProvide(module);
    }

}
