/*
 * Subcomponent that installs SettingsModule and injects one AboutView binding, along with other
 * members, into six settings, profile-editing, feedback and agreement activities.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.SettingsModule;
import com.jalravel.errand.ui.activity.AboutActivity;
import com.jalravel.errand.ui.activity.EditInfoActivity;
import com.jalravel.errand.ui.activity.EditUserNameActivity;
import com.jalravel.errand.ui.activity.FeedbackActivity;
import com.jalravel.errand.ui.activity.SettingsActivity;
import com.jalravel.errand.ui.activity.UserAgreementActivity;
import dagger.Subcomponent;

@AppScope
@Subcomponent(modules = {SettingsModule.class})
public interface SettingsComponent {

    // Each overload handles exactly one activity class; Dagger chooses by the argument's declared
    // type, so a subclass passed here only has the members visible on AboutActivity injected.
    void inject(AboutActivity aboutActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(EditInfoActivity editInfoActivity);

    void inject(EditUserNameActivity editUserNameActivity);

    void inject(FeedbackActivity feedbackActivity);

    void inject(UserAgreementActivity userAgreementActivity);

}
