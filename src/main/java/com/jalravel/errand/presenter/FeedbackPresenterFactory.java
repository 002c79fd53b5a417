/*
 * Dagger Factory for FeedbackPresenter, whose only dependency is the repository; each get() builds
 * a new presenter from the provider's current value.
 */
package com.jalravel.errand.presenter;

import com.jalravel.errand.api2.ErrandApi;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FeedbackPresenterFactory implements Factory<FeedbackPresenter> {
  private final Provider<ErrandApi> repositoryProvider;

  public FeedbackPresenterFactory(Provider<ErrandApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // The provider is read again on every call, and no presenter is kept between calls.
    return newFeedbackPresenter(repositoryProvider.get());
  }

  public static FeedbackPresenterFactory create(Provider<ErrandApi> repositoryProvider) {
    return new FeedbackPresenterFactory(repositoryProvider);
  }

  /** Proxies {@link FeedbackPresenter#FeedbackPresenter(ErrandApi)}. */
  public static FeedbackPresenter newFeedbackPresenter(ErrandApi repository) {
    // Lives in the same package as FeedbackPresenter, so it can reach that class's package-private
    // constructor.
    return new FeedbackPresenter(repository);
  }
}
