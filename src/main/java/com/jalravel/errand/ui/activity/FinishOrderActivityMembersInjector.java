/*
 * Gives a FinishOrderActivity its ErrandOrderPresenter by writing the package-visible presenter
 * field. create and the constructor only store the provider. injectMembers performs one provider
 * lookup per call and hands the result to the static injectPresenter, which assigns it.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.ErrandOrderPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FinishOrderActivityMembersInjector implements MembersInjector<FinishOrderActivity> {
  private final Provider<ErrandOrderPresenter> presenterProvider;

  public FinishOrderActivityMembersInjector(Provider<ErrandOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FinishOrderActivity> create(
      Provider<ErrandOrderPresenter> presenterProvider) {
    return new FinishOrderActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FinishOrderActivity instance) {
    // Injection has to run before the activity touches presenter, because nothing in this class
    // assigns the field at any other time.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.FinishOrderActivity.presenter")
  public static void injectPresenter(FinishOrderActivity instance, ErrandOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
