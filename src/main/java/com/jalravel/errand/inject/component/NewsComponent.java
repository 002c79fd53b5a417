/*
 * Subcomponent that installs NewsModule and fills the injectable members of two news fragments and
 * the news detail activity from one WalletNewsView binding.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.NewsModule;
import com.jalravel.errand.ui.activity.NewsDetailActivity;
import com.jalravel.errand.ui.fragment.DriverNewsFragment;
import com.jalravel.errand.ui.fragment.ErrandNewsFragment;
import dagger.Subcomponent;

@AppScope
@Subcomponent(modules = {NewsModule.class})
public interface NewsComponent {

    void inject(DriverNewsFragment driverNewsFragment);

    void inject(ErrandNewsFragment errandNewsFragment);

    // Members of NewsDetailActivity are filled only when this is called with the instance.
    void inject(NewsDetailActivity newsDetailActivity);

}
