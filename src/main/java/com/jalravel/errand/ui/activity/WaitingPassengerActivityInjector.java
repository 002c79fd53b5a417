/*
 * Injects an ErrandOrderPresenter into WaitingPassengerActivity's presenter field. Nothing is
 * resolved at construction. Each injectMembers call takes one presenter from the stored Provider
 * and hands it to injectPresenter, whose direct assignment can also be used on its own and
 * requires the field to be non-private under the annotated name.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.ErrandOrderPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class WaitingPassengerActivityInjector implements MembersInjector<WaitingPassengerActivity> {
  private final Provider<ErrandOrderPresenter> presenterProvider;

  public WaitingPassengerActivityInjector(Provider<ErrandOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WaitingPassengerActivity> create(
      Provider<ErrandOrderPresenter> presenterProvider) {
    return new WaitingPassengerActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WaitingPassengerActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.WaitingPassengerActivity.presenter")
  public static void injectPresenter(WaitingPassengerActivity instance,
      ErrandOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
