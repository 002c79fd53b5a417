/*
 * Presents NewsModule's WalletNewsView binding as a Dagger Factory, where every get() call goes
 * through the static null-checked proxyProvide path.
 */
package com.jalravel.errand.di.module;

import com.jalravel.errand.mvp.view.WalletNewsView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class NewsModuleProvideFactory implements Factory<WalletNewsView> {
    private final NewsModule module;

    public NewsModuleProvideFactory(NewsModule module) {
        this.module = module;
    }

    public static NewsModuleProvideFactory create(NewsModule module) {
        return new NewsModuleProvideFactory(module);
    }

    /**
     * Pulls the view from newsService(); if the module holds null, this throws
     * NullPointerException so the failure shows up at injection.
     */
    public static WalletNewsView proxyProvide(NewsModule instance) {
        return Preconditions.checkNotNull(instance.newsService());
    }

    @Override
    public WalletNewsView get() {
        return proxyProvide(module);
    }

}
