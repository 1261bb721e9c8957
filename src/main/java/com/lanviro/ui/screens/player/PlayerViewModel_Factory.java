/*
 * Builds PlayerViewModel instances for Dagger from two dependencies, a content repository and a
 * recommendation repository. get() pulls one of each from the stored providers and passes them to
 * the static newInstance, which runs the constructor. create() only pairs two providers into a new
 * factory.
 */
package com.lanviro.ui.screens.player;

import com.lanviro.domain.repository.ContentRepository;
import com.lanviro.domain.repository.RecommendationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  public PlayerViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Both providers are queried on every call, left to right: content first, then
    // recommendations. Each get() therefore returns a new view model.
    return newInstance(contentRepositoryProvider.get(), recommendationRepositoryProvider.get());
  }

  public static PlayerViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    return new PlayerViewModel_Factory(contentRepositoryProvider, recommendationRepositoryProvider);
  }

  /**
   * Direct path for callers that already hold both repositories; no providers are involved.
   */
  public static PlayerViewModel newInstance(ContentRepository contentRepository,
      RecommendationRepository recommendationRepository) {
    return new PlayerViewModel(contentRepository, recommendationRepository);
  }
}
