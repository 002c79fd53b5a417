/*
 * Injects an ErrandOrderPresenter into CreateOrderActivity's presenter field. The create factory
 * and the constructor both just keep the Provider. injectMembers is the only place that calls
 * get(), and it hands the result to the static injectPresenter, which other code can also call to
 * set the field without a provider.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.ErrandOrderPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class CreateOrderActivityInjector implements MembersInjector<CreateOrderActivity> {
  private final Provider<ErrandOrderPresenter> presenterProvider;

  public CreateOrderActivityInjector(Provider<ErrandOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateOrderActivity> create(
      Provider<ErrandOrderPresenter> presenterProvider) {
    return new CreateOrderActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateOrderActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.CreateOrderActivity.presenter")
  public static void injectPresenter(CreateOrderActivity instance,
      ErrandOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
