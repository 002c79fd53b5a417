/*
 * Fills the presenter field of an ErrandImprestFragment with an ImprestPresenter through Dagger's
 * MembersInjector contract. The provider is kept from create or the constructor. injectMembers
 * takes one instance from it and passes it to the static injectPresenter, which does the field
 * write.
 */
package com.jalravel.errand.ui.fragment;

import com.jalravel.errand.presenter.ImprestPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider, which is asked again on every call to injectMembers,
 * so repeated injection replaces the presenter.
 */
@DaggerGenerated
public final class ErrandImprestFragmentPresenterInjector implements MembersInjector<ErrandImprestFragment> {
  private final Provider<ImprestPresenter> presenterProvider;

  public ErrandImprestFragmentPresenterInjector(Provider<ImprestPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ErrandImprestFragment> create(
      Provider<ImprestPresenter> presenterProvider) {
    return new ErrandImprestFragmentPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ErrandImprestFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation string must name the field written below, so if that field is renamed, both
   * need to change together.
   */
  @InjectedFieldSignature("com.jalravel.errand.ui.fragment.ErrandImprestFragment.presenter")
  public static void injectPresenter(ErrandImprestFragment instance,
      ImprestPresenter presenter) {
    // The field is assigned directly from this class, so presenter must be visible within this
    // package and cannot be private.
    instance.presenter = presenter;
  }
}
