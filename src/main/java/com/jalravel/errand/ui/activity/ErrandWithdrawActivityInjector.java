/*
 * Supplies ErrandWithdrawActivity with a BankCardPresenter through Dagger member injection.
 * Construction stores only the Provider, and each injectMembers call resolves one presenter and
 * hands it to injectPresenter. That static helper assigns the presenter field with no checks, so
 * calling it again replaces the previous presenter, and the field must remain non-private.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.BankCardPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ErrandWithdrawActivityInjector implements MembersInjector<ErrandWithdrawActivity> {
    private final Provider<BankCardPresenter> presenterProvider;

    public ErrandWithdrawActivityInjector(Provider<BankCardPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ErrandWithdrawActivity> create(
            Provider<BankCardPresenter> presenterProvider) {
        return new ErrandWithdrawActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ErrandWithdrawActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.jalravel.errand.ui.activity.ErrandWithdrawActivity.presenter")
    public static void injectPresenter(ErrandWithdrawActivity instance,
                                       BankCardPresenter presenter) {
        instance.presenter = presenter;
    }
}
