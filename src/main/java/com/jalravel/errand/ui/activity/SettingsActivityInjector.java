/*
 * Gives SettingsActivity an AboutPresenter in its presenter field. The Provider is held from
 * construction and asked for a presenter only when injectMembers runs. injectPresenter performs a
 * plain field write, so repeating injection replaces the presenter, and the field must stay
 * reachable from this package.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.AboutPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class SettingsActivityInjector implements MembersInjector<SettingsActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  public SettingsActivityInjector(Provider<AboutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<AboutPresenter> presenterProvider) {
    return new SettingsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.SettingsActivity.presenter")
  public static void injectPresenter(SettingsActivity instance, AboutPresenter presenter) {
    instance.presenter = presenter;
  }
}
