/*
 * Creates HomeViewModel objects from two repository providers, one for content and one for
 * recommendations. get() reads both providers and passes the results to newInstance, which calls
 * the constructor. create wraps providers for use inside a Dagger graph, while newInstance serves
 * callers that already hold both repositories.
 */
package com.lanviro.ui.screens.home;

import com.lanviro.domain.repository.ContentRepository;
import com.lanviro.domain.repository.RecommendationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  public HomeViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // The order matters: the content repository comes first and the recommendation repository
    // second, as the HomeViewModel constructor takes them. Every call gives back a separate view
    // model.
    return newInstance(contentRepositoryProvider.get(), recommendationRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    return new HomeViewModel_Factory(contentRepositoryProvider, recommendationRepositoryProvider);
  }

  public static HomeViewModel newInstance(ContentRepository contentRepository,
      RecommendationRepository recommendationRepository) {
    return new HomeViewModel(contentRepository, recommendationRepository);
  }
}
