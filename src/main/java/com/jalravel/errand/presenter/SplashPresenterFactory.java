/*
 * Supplies SplashPresenter instances: get() takes a SettingsView and an ErrandApi from the
 * providers each time and forwards them to newInstance, returning a new presenter per call.
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.mvp.view.SettingsView;
import com.jalravel.errand.api2.ErrandApi;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  private final Provider<SettingsView> viewProvider;
  private final Provider<ErrandApi> errandApiProvider;

  public SplashPresenterFactory(
      Provider<SettingsView> viewProvider, Provider<ErrandApi> errandApiProvider) {
    this.viewProvider = viewProvider;
    this.errandApiProvider = errandApiProvider;
  }

  public static SplashPresenterFactory create(
      Provider<SettingsView> viewProvider, Provider<ErrandApi> errandApiProvider) {
    return new SplashPresenterFactory(viewProvider, errandApiProvider);
  }

  /**
   * Plain constructor call with both arguments passed through; the providers are not touched on
   * this path.
   */
  public static SplashPresenter newInstance(SettingsView view, ErrandApi errandApi) {
    return new SplashPresenter(view, errandApi);
  }

  @Override
  public SplashPresenter get() {
    return newInstance(viewProvider.get(), errandApiProvider.get());
  }
}
