/*
 * Puts an AboutPresenter into the presenter field of a FeedbackActivity. The constructor or
 * create() keeps a provider, and each call to injectMembers(...) takes one presenter from it and passes it to
 * injectPresenter, which writes the field directly.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.AboutPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedbackActivityMembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  public FeedbackActivityMembersInjector(Provider<AboutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<AboutPresenter> presenterProvider) {
    return new FeedbackActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // get() runs on every call, so whether two activities share one presenter is decided by the
    // provider, not here.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.FeedbackActivity.presenter")
  public static void injectPresenter(FeedbackActivity instance, AboutPresenter presenter) {
    instance.presenter = presenter;
  }
}
