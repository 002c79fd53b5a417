/*
 * Sets EditUserNameActivity's mPresenter to an AboutPresenter through Dagger's MembersInjector
 * contract. create and the constructor only store the Provider. injectMembers fetches a presenter
 * and delegates to the static injectPresenter, whose direct field write requires mPresenter to be
 * non-private and named as in the annotation.
 */
package com.jalravel.errand.ui.activity;

import com.jalravel.errand.presenter.AboutPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class EditUserNameActivityInjector implements MembersInjector<EditUserNameActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  public EditUserNameActivityInjector(Provider<AboutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditUserNameActivity> create(
      Provider<AboutPresenter> presenterProvider) {
    return new EditUserNameActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditUserNameActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.jalravel.errand.ui.activity.EditUserNameActivity.mPresenter")
  public static void injectPresenter(EditUserNameActivity instance, AboutPresenter presenter) {
    instance.mPresenter = presenter;
  }
}
