/*
 * Puts an AboutPresenter into an AboutActivity's aboutPresenter field. The presenter is obtained
 * from a Provider held since construction. injectMembers looks up the provider and passes the
 * value to the static injectPresenter, which does the plain field assignment.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.AboutPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AboutActivityMembersInjector implements MembersInjector<AboutActivity> {
  /**
   * Captured once and never replaced; every injection reads from this same provider.
   */
  private final Provider<AboutPresenter> presenterProvider;

  public AboutActivityMembersInjector(Provider<AboutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<AboutPresenter> presenterProvider) {
    return new AboutActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // The provider is asked again on each call, so injecting twice may or may not give the same
    // presenter, depending on how it is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.AboutActivity.aboutPresenter")
  public static void injectPresenter(AboutActivity instance, AboutPresenter presenter) {
    instance.aboutPresenter = presenter;
  }
}
