package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.UserCenterModule;
import com.jalravel.errand.ui.activity.UserCenterActivity;
import dagger.Component;

/**
 * UserCenterActivity receives the HelpView that UserCenterModule was constructed with.
 */
@AppScope
@Component(modules = {UserCenterModule.class})
public interface UserCenterComponent {

    void inject(UserCenterActivity userCenterActivity);

}
