/*
 * Injects an AboutPresenter into UserAgreementActivity's agreementPresenter field. create and the
 * constructor only keep the Provider, and injectMembers resolves one presenter per call and passes
 * it to injectPresenter. No presenter is built until injection runs, and calling injectMembers
 * again replaces the earlier presenter with a new get() result.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.AboutPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class UserAgreementActivityInjector implements MembersInjector<UserAgreementActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  public UserAgreementActivityInjector(Provider<AboutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserAgreementActivity> create(
      Provider<AboutPresenter> presenterProvider) {
    return new UserAgreementActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserAgreementActivity instance) {
    // A null instance fails at the field write inside injectPresenter, not here.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field write: agreementPresenter must stay non-private, and this signature must follow a field
   * rename.
   */
  @InjectedFieldSignature("com.jalravel.errand.ui.activity.UserAgreementActivity.agreementPresenter")
  public static void injectPresenter(UserAgreementActivity instance, AboutPresenter presenter) {
    instance.agreementPresenter = presenter;
  }
}
