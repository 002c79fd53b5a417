/*
 * Subcomponent for LocationService; its module contributes no bindings, so only what the parent
 * graph provides can be injected.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.LocationModule;
import com.jalravel.errand.ui.service.LocationService;
import dagger.Subcomponent;

@AppScope
@Subcomponent(modules = {LocationModule.class})
public interface LocationServiceComponent {

    // The argument must be an already-created service instance; Dagger fills its fields but does
    // not construct it.
    void inject(LocationService locationService);

}
