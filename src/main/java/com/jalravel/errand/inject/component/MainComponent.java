/*
 * Subcomponent using MainModule that injects its MyWalletView binding, along with other members,
 * into the main activity and two map or driving fragments.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.MainModule;
import com.jalravel.errand.ui.activity.MainActivity;
import com.jalravel.errand.ui.fragment.DriverAndErrandMapFragment;
import com.jalravel.errand.ui.fragment.DrivingFragment;
import dagger.Subcomponent;

/**
 * Scoped like the module's provider, so one MyWalletView is shared by every target injected
 * through the same component instance.
 */
@AppScope
@Subcomponent(modules = {MainModule.class})
public interface MainComponent {
    void inject(MainActivity mainActivity);

    // Dagger resolves overloads by declared type, so pass the fragment as this exact class to get
    // its members injected.
    void inject(DriverAndErrandMapFragment driverAndErrandMapFragment);

    void inject(DrivingFragment drivingFragment);

}
