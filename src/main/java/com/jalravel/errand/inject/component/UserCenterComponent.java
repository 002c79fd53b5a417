/*
 * Subcomponent using UserCenterModule that injects its HelpView binding, along with other members,
 * into UserCenterActivity.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.UserCenterModule;
import com.jalravel.errand.ui.activity.UserCenterActivity;
import dagger.Subcomponent;

@AppScope
@Subcomponent(modules = {UserCenterModule.class})
public interface UserCenterComponent {

    void inject(UserCenterActivity userCenterActivity);

}
