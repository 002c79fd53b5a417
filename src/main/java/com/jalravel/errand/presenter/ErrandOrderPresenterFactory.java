/*
 * Supplies ErrandOrderPresenter instances: get() pulls a PlainView and an ErrandApi from the
 * providers each time and hands them to newInstance, so nothing is cached and every call yields a
 * fresh presenter with its own CompositeDisposable.
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.mvp.view.PlainView;
import com.jalravel.errand.api2.ErrandApi;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ErrandOrderPresenterFactory implements Factory<ErrandOrderPresenter> {
  private final Provider<PlainView> viewProvider;
  private final Provider<ErrandApi> errandApiProvider;

  public ErrandOrderPresenterFactory(
      Provider<PlainView> viewProvider, Provider<ErrandApi> errandApiProvider) {
    this.viewProvider = viewProvider;
    this.errandApiProvider = errandApiProvider;
  }

  public static ErrandOrderPresenterFactory create(
      Provider<PlainView> viewProvider, Provider<ErrandApi> errandApiProvider) {
    return new ErrandOrderPresenterFactory(viewProvider, errandApiProvider);
  }

  /**
   * Sits in the presenter's package, which is what lets it reach the package-private constructor.
   */
  public static ErrandOrderPresenter newInstance(PlainView view, ErrandApi errandApi) {
    return new ErrandOrderPresenter(view, errandApi);
  }

  @Override
  public ErrandOrderPresenter get() {
    return newInstance(viewProvider.get(), errandApiProvider.get());
  }
}
