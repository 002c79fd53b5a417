package com.jalravel.errand.presenter;

import com.jalravel.errand.api2.ErrandApi;

import javax.inject.Provider;

/**
 * Takes only a repository provider, matching FeedbackPresenter's one-argument constructor.
 */
@f.m.e_2
public final class FeedbackPresenterFactory implements f.m.h_2<FeedbackPresenter> {
  private final Provider<ErrandApi> repositoryProvider;

  public FeedbackPresenterFactory(Provider<ErrandApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Asks the provider on every call and returns a new presenter each time.
   */
  @Override
  public FeedbackPresenter get() {
    return newFeedbackPresenter(repositoryProvider.get());
  }

  public static FeedbackPresenterFactory create(Provider<ErrandApi> repositoryProvider) {
    return new FeedbackPresenterFactory(repositoryProvider);
  }

  /** Proxies {@link FeedbackPresenter#FeedbackPresenter(ErrandApi)}. */
  public static FeedbackPresenter newFeedbackPresenter(ErrandApi repository) {
    return new FeedbackPresenter(repository);
  }
}
