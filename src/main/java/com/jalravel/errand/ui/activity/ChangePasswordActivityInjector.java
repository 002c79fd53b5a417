/*
 * Injects a ForgetPasswordPresenter into ChangePasswordActivity using Dagger member injection.
 * create wraps a Provider, and injectMembers pulls one presenter from it and assigns the
 * activity's presenter field directly. Because the write is a plain field assignment, the field
 * cannot be private and the path in the annotation must match its name.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.ForgetPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ChangePasswordActivityInjector implements MembersInjector<ChangePasswordActivity> {
    private final Provider<ForgetPasswordPresenter> presenterProvider;

    public ChangePasswordActivityInjector(Provider<ForgetPasswordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChangePasswordActivity> create(
            Provider<ForgetPasswordPresenter> presenterProvider) {
        return new ChangePasswordActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChangePasswordActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.jalravel.errand.ui.activity.ChangePasswordActivity.presenter")
    public static void injectPresenter(ChangePasswordActivity instance,
                                       ForgetPasswordPresenter presenter) {
        // There is no null check, so whatever the caller passes, null included, is stored as is.
        instance.presenter = presenter;
    }
}
