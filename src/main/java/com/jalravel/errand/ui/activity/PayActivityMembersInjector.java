package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.ErrandOrderPresenter;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

@e_2
public final class PayActivityMembersInjector implements g_2<PayActivity> {
  private final Provider<ErrandOrderPresenter> presenterProvider;

  public PayActivityMembersInjector(Provider<ErrandOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<PayActivity> create(
      Provider<ErrandOrderPresenter> presenterProvider) {
    return new PayActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(PayActivity instance) {
    // Takes one presenter from the provider per injection. Sharing depends on the provider's
    // binding.
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.activity.PayActivity.presenter")
  public static void injectPresenter(PayActivity instance, ErrandOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
