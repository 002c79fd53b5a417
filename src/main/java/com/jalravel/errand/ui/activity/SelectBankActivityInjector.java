/*
 * Supplies SelectBankActivity with a BankCardPresenter. The injector stores a Provider from create
 * or its constructor and calls get() only inside injectMembers, once per call. It routes the
 * result through the static injectPresenter, which sets the presenter field by direct assignment
 * and so relies on that field being non-private and named as annotated.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.BankCardPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class SelectBankActivityInjector implements MembersInjector<SelectBankActivity> {
    private final Provider<BankCardPresenter> presenterProvider;

    public SelectBankActivityInjector(Provider<BankCardPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SelectBankActivity> create(
            Provider<BankCardPresenter> presenterProvider) {
        return new SelectBankActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectBankActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.jalravel.errand.ui.activity.SelectBankActivity.presenter")
    public static void injectPresenter(SelectBankActivity instance,
                                       BankCardPresenter presenter) {
        instance.presenter = presenter;
    }
}
