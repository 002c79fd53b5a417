/*
 * Fills EditInfoActivity's mPresenter field with an AboutPresenter. A Provider is stored at
 * construction, injectMembers resolves it once per call, and injectPresenter performs the
 * assignment. Calling injectMembers twice on the same activity therefore overwrites the field with
 * whatever the provider returns the second time.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.AboutPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class EditInfoActivityInjector implements MembersInjector<EditInfoActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  public EditInfoActivityInjector(Provider<AboutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditInfoActivity> create(
      Provider<AboutPresenter> presenterProvider) {
    return new EditInfoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditInfoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.EditInfoActivity.mPresenter")
  public static void injectPresenter(EditInfoActivity instance, AboutPresenter presenter) {
    instance.mPresenter = presenter;
  }
}
