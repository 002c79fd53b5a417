/*
 * Supplies ErrandRechargeActivity with a RechargePresenter. The constructor and the static create
 * factory both keep only the Provider, and injectMembers asks it for one presenter per call.
 * injectPresenter assigns that presenter to the activity's presenter field directly, so the field
 * must stay visible to this package and its name must match the path in the annotation.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.RechargePresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ErrandRechargeActivityInjector implements MembersInjector<ErrandRechargeActivity> {
    private final Provider<RechargePresenter> presenterProvider;

    public ErrandRechargeActivityInjector(Provider<RechargePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ErrandRechargeActivity> create(
            Provider<RechargePresenter> presenterProvider) {
        return new ErrandRechargeActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ErrandRechargeActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.jalravel.errand.ui.activity.ErrandRechargeActivity.presenter")
    public static void injectPresenter(ErrandRechargeActivity instance,
                                       RechargePresenter presenter) {
        instance.presenter = presenter;
    }
}
