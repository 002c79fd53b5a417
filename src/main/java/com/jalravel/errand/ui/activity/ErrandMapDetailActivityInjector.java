/*
 * Gives ErrandMapDetailActivity an OrderListPresenter in its mPresenter field. The stored Provider
 * is consulted only inside injectMembers, with one get() per call. The result goes through
 * injectPresenter, a public static helper that assigns the field directly and that other code can
 * call to set the presenter without a provider.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.OrderListPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ErrandMapDetailActivityInjector implements MembersInjector<ErrandMapDetailActivity> {
  private final Provider<OrderListPresenter> presenterProvider;

  public ErrandMapDetailActivityInjector(Provider<OrderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ErrandMapDetailActivity> create(
      Provider<OrderListPresenter> presenterProvider) {
    return new ErrandMapDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ErrandMapDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.ErrandMapDetailActivity.mPresenter")
  public static void injectPresenter(ErrandMapDetailActivity instance,
      OrderListPresenter presenter) {
    instance.mPresenter = presenter;
  }
}
