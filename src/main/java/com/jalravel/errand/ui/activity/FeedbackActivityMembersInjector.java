/*
 * Puts an AboutPresenter into the presenter field of a FeedbackActivity. The constructor or
 * create() keeps a provider, and each call to a(...) takes one presenter from it and passes it to
 * injectPresenter, which writes the field directly.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.AboutPresenter;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

@e_2
public final class FeedbackActivityMembersInjector implements g_2<FeedbackActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  public FeedbackActivityMembersInjector(Provider<AboutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<FeedbackActivity> create(
      Provider<AboutPresenter> presenterProvider) {
    return new FeedbackActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(FeedbackActivity instance) {
    // get() runs on every call, so whether two activities share one presenter is decided by the
    // provider, not here.
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.activity.FeedbackActivity.presenter")
  public static void injectPresenter(FeedbackActivity instance, AboutPresenter presenter) {
    instance.presenter = presenter;
  }
}
