/*
 * Provides RechargePresenter instances: get() calls both providers on every invocation and passes
 * the results to newInstance, so no presenter is shared between calls and each owns a separate
 * CompositeDisposable.
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.mvp.view.WalletPayView;
import com.jalravel.errand.api2.ErrandApi;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class RechargePresenterFactory implements Factory<RechargePresenter> {
  private final Provider<WalletPayView> viewProvider;
  private final Provider<ErrandApi> errandApiProvider;

  public RechargePresenterFactory(
      Provider<WalletPayView> viewProvider, Provider<ErrandApi> errandApiProvider) {
    this.viewProvider = viewProvider;
    this.errandApiProvider = errandApiProvider;
  }

  public static RechargePresenterFactory create(
      Provider<WalletPayView> viewProvider, Provider<ErrandApi> errandApiProvider) {
    return new RechargePresenterFactory(viewProvider, errandApiProvider);
  }

  /**
   * Builds a presenter from a view and API already in hand, bypassing the providers; the
   * constructor it calls is public.
   */
  public static RechargePresenter newInstance(WalletPayView view, ErrandApi errandApi) {
    return new RechargePresenter(view, errandApi);
  }

  @Override
  public RechargePresenter get() {
    return newInstance(viewProvider.get(), errandApiProvider.get());
  }
}
