/*
 * Dagger Factory for LoginPresenter that holds a view provider and a repository provider and, on
 * each get(), builds a fresh presenter from their current values.
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.mvp.view.LoginView;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<LoginView> viewProvider;

  private final Provider<ErrandApi> repositoryProvider;

  public LoginPresenterFactory(
      Provider<LoginView> viewProvider,
      Provider<ErrandApi> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // The view is read before the repository, matching the constructor's parameter order.
    return newLoginPresenter(viewProvider.get(), repositoryProvider.get());
  }

  public static LoginPresenterFactory create(
      Provider<LoginView> viewProvider,
      Provider<ErrandApi> repositoryProvider) {
    return new LoginPresenterFactory(viewProvider, repositoryProvider);
  }

  /** Proxies {@link LoginPresenter#LoginPresenter(LoginView, ErrandApi)}. */
  public static LoginPresenter newLoginPresenter(LoginView view, ErrandApi repository) {
    // Lives in the same package as LoginPresenter, which it needs because that constructor is
    // package-private.
    return new LoginPresenter(view, repository);
  }
}
