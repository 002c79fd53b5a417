/*
 * Declares a Dagger subcomponent built on ErrandMapModule that fills the injectable members of
 * four errand screens, with one inject overload for each concrete class.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.ErrandMapModule;
import com.jalravel.errand.ui.activity.ErrandMapDetailActivity;
import com.jalravel.errand.ui.fragment.ErrandFragment;
import com.jalravel.errand.ui.fragment.ErrandListenFragment;
import com.jalravel.errand.ui.fragment.ErrandSubFragment;
import dagger.Subcomponent;

@AppScope
@Subcomponent(modules = {ErrandMapModule.class})
public interface ErrandMapComponent {

    // Dagger chooses the overload by static type, so a subclass passed here only has the members
    // visible on ErrandFragment injected.
    void inject(ErrandFragment errandFragment);

    void inject(ErrandSubFragment errandSubFragment);

    void inject(ErrandMapDetailActivity errandMapDetailActivity);

    void inject(ErrandListenFragment errandListenFragment);

}
