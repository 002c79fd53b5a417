/*
 * Sets PayActivity's presenter field to an ErrandOrderPresenter. The presenter comes from a
 * Provider stored at construction. injectMembers fetches one instance per call and delegates to
 * the static injectPresenter for the assignment.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.ErrandOrderPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PayActivityMembersInjector implements MembersInjector<PayActivity> {
  private final Provider<ErrandOrderPresenter> presenterProvider;

  public PayActivityMembersInjector(Provider<ErrandOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayActivity> create(
      Provider<ErrandOrderPresenter> presenterProvider) {
    return new PayActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayActivity instance) {
    // Must run before the activity reads presenter; this is the only place that fills it.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.PayActivity.presenter")
  public static void injectPresenter(PayActivity instance, ErrandOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
