package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.ErrandOrderPresenter;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

@e_2
public final class FinishOrderActivityMembersInjector implements g_2<FinishOrderActivity> {
  private final Provider<ErrandOrderPresenter> presenterProvider;

  public FinishOrderActivityMembersInjector(Provider<ErrandOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<FinishOrderActivity> create(
      Provider<ErrandOrderPresenter> presenterProvider) {
    return new FinishOrderActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(FinishOrderActivity instance) {
    // Takes one presenter from the provider per injection. Whether instances are shared depends on
    // the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  @j_2("com.jalravel.errand.ui.activity.FinishOrderActivity.presenter")
  public static void injectPresenter(FinishOrderActivity instance, ErrandOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
