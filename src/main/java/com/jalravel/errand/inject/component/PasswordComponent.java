/*
 * Subcomponent that installs PasswordModule and injects its SendCodeView binding, along with other
 * members, into the forget-password and change-password activities.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.PasswordModule;
import com.jalravel.errand.ui.activity.ChangePasswordActivity;
import com.jalravel.errand.ui.activity.ForgetPasswordActivity;
import dagger.Subcomponent;

@AppScope
@Subcomponent(modules = {PasswordModule.class})
public interface PasswordComponent {

    // Injection happens only when this is called, so fields stay unset before it runs.
    void inject(ForgetPasswordActivity forgetPasswordActivity);

    void inject(ChangePasswordActivity changePasswordActivity);

}
