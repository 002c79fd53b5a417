/*
 * Builds AboutPresenter instances for injection: get() reads one AboutView and one ErrandApi from
 * the providers on each call and passes them to newInstance, so every call returns a new
 * presenter.
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.mvp.view.AboutView;
import com.jalravel.errand.api2.ErrandApi;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AboutPresenterFactory implements Factory<AboutPresenter> {
  private final Provider<AboutView> viewProvider;
  private final Provider<ErrandApi> errandApiProvider;

  public AboutPresenterFactory(
      Provider<AboutView> viewProvider, Provider<ErrandApi> errandApiProvider) {
    this.viewProvider = viewProvider;
    this.errandApiProvider = errandApiProvider;
  }

  public static AboutPresenterFactory create(
      Provider<AboutView> viewProvider, Provider<ErrandApi> errandApiProvider) {
    return new AboutPresenterFactory(viewProvider, errandApiProvider);
  }

  /**
   * Can call the package-private constructor because it sits in the same package; use it to build
   * a presenter from values already in hand.
   */
  public static AboutPresenter newInstance(AboutView view, ErrandApi errandApi) {
    return new AboutPresenter(view, errandApi);
  }

  @Override
  public AboutPresenter get() {
    return newInstance(viewProvider.get(), errandApiProvider.get());
  }
}
