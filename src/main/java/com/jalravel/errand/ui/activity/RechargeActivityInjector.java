/*
 * Injects a RechargePresenter into RechargeActivity's presenter field. The Provider passed to
 * create or to the constructor is stored, not called, so no presenter exists until injectMembers
 * runs. That call resolves one presenter and passes it to injectPresenter, whose direct assignment
 * needs the field to be accessible from this package under the annotated name.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.RechargePresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class RechargeActivityInjector implements MembersInjector<RechargeActivity> {
    private final Provider<RechargePresenter> presenterProvider;

    public RechargeActivityInjector(Provider<RechargePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RechargeActivity> create(
            Provider<RechargePresenter> presenterProvider) {
        return new RechargeActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RechargeActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.jalravel.errand.ui.activity.RechargeActivity.presenter")
    public static void injectPresenter(RechargeActivity instance,
                                       RechargePresenter presenter) {
        instance.presenter = presenter;
    }
}
