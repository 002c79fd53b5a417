/*
 * Subcomponent that installs SplashModule and injects its SettingsView binding, along with other
 * members, into SplashActivity.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.SplashModule;
import com.jalravel.errand.ui.activity.SplashActivity;
import dagger.Subcomponent;

@AppScope
@Subcomponent(modules = {SplashModule.class})
public interface SplashComponent {

    void inject(SplashActivity splashActivity);

}
