/*
 * Subcomponent that installs LoginModule and injects its LoginView binding, along with other
 * members, into LoginActivity.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.LoginModule;
import com.jalravel.errand.ui.activity.LoginActivity;
import dagger.Subcomponent;

@AppScope
@Subcomponent(modules = {LoginModule.class})
public interface LoginComponent {

    // Call before LoginActivity uses its injected fields, since they stay unset until this runs.
    void inject(LoginActivity loginActivity);

}
