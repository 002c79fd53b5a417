/*
 * Supplies a CarryPassengerActivity with its ErrandOrderPresenter through Dagger member injection.
 * The factory method wraps a Provider. Each injectMembers call asks that Provider for a presenter
 * and writes it straight into the activity's orderPresenter field, so the field must stay
 * non-private and the annotation's field path must follow a rename.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.ErrandOrderPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class CarryPassengerActivityInjector implements MembersInjector<CarryPassengerActivity> {
  /**
   * The Provider is held rather than resolved here, so a presenter is fetched only when injection
   * runs.
   */
  private final Provider<ErrandOrderPresenter> presenterProvider;

  public CarryPassengerActivityInjector(Provider<ErrandOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarryPassengerActivity> create(
      Provider<ErrandOrderPresenter> presenterProvider) {
    return new CarryPassengerActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CarryPassengerActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.CarryPassengerActivity.orderPresenter")
  public static void injectPresenter(CarryPassengerActivity instance,
      ErrandOrderPresenter presenter) {
    instance.orderPresenter = presenter;
  }
}
