/*
 * Dagger members injector for MyImprestFragment: injectMembers gets an ImprestPresenter from the
 * provider and hands it to the static injectPresenter to assign.
 */
package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.ImprestPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every injectMembers
 * call, so repeated injection replaces the presenter.
 */
@DaggerGenerated
public final class MyImprestFragmentPresenterInjector implements MembersInjector<MyImprestFragment> {
  private final Provider<ImprestPresenter> presenterProvider;

  public MyImprestFragmentPresenterInjector(Provider<ImprestPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<MyImprestFragment> create(Provider<ImprestPresenter> presenterProvider) {
    return new MyImprestFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyImprestFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.MyImprestFragment.presenter")
  public static void injectPresenter(MyImprestFragment instance, ImprestPresenter presenter) {
    // Plain assignment: the presenter field has to be reachable from this package, and a null
    // value is written unchanged.
    instance.presenter = presenter;
  }
}
