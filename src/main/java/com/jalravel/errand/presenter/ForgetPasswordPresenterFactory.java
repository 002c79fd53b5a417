/*
 * Creates ForgetPasswordPresenter objects on demand: get() asks each provider for its value every
 * time and passes the pair to newInstance, so two get calls yield two presenters, each with its
 * own disposables container.
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.mvp.view.SendCodeView;
import com.jalravel.errand.api2.ErrandApi;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ForgetPasswordPresenterFactory implements Factory<ForgetPasswordPresenter> {
  private final Provider<SendCodeView> viewProvider;
  private final Provider<ErrandApi> errandApiProvider;

  public ForgetPasswordPresenterFactory(
      Provider<SendCodeView> viewProvider, Provider<ErrandApi> errandApiProvider) {
    this.viewProvider = viewProvider;
    this.errandApiProvider = errandApiProvider;
  }

  public static ForgetPasswordPresenterFactory create(
      Provider<SendCodeView> viewProvider, Provider<ErrandApi> errandApiProvider) {
    return new ForgetPasswordPresenterFactory(viewProvider, errandApiProvider);
  }

  /**
   * The presenter constructor is public, so callers outside this package can also build one
   * directly; this helper just forwards both arguments.
   */
  public static ForgetPasswordPresenter newInstance(
      SendCodeView view, ErrandApi errandApi) {
    return new ForgetPasswordPresenter(view, errandApi);
  }

  @Override
  public ForgetPasswordPresenter get() {
    return newInstance(viewProvider.get(), errandApiProvider.get());
  }
}
