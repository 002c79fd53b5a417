/*
 * Subcomponent that installs ImprestModule and injects its ImprestListView binding, along with
 * other members, into two imprest fragments.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.ImprestModule;
import com.jalravel.errand.ui.fragment.ErrandImprestFragment;
import com.jalravel.errand.ui.fragment.MyImprestFragment;
import dagger.Subcomponent;

/**
 * Must carry the same scope as the module's provider, or Dagger rejects the graph.
 */
@AppScope
@Subcomponent(modules = {ImprestModule.class})
public interface ImprestComponent {

    // Only fields declared on ErrandImprestFragment and its supertypes are filled.
    void inject(ErrandImprestFragment errandImprestFragment);

    void inject(MyImprestFragment myImprestFragment);

}
