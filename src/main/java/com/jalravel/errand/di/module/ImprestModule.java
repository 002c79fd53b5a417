/*
 * Supplies the ImprestListView passed to the constructor as the binding for that type inside any
 * subcomponent that lists this module.
 */
package com.jalravel.errand.di.module;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.mvp.view.ImprestListView;
import dagger.Module;
import dagger.Provides;

@Module
public class ImprestModule {

    private ImprestListView imprestService;

    /**
     * The view must be supplied here because Dagger has no no-arg constructor to create this
     * module itself.
     */
    public ImprestModule(ImprestListView imprestService) {
        this.imprestService = imprestService;
    }

    @AppScope
    @Provides
    public ImprestListView imprestService() {
        return imprestService;
    }

}
