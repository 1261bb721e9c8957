/*
 * Supplies TvShowDetailViewModel instances to Dagger from two providers, a content repository and
 * a recommendation repository, resolving both on every get call and passing them to the
 * constructor in that order.
 */
package com.lanviro.ui.screens.tvshows;

import com.lanviro.domain.repository.ContentRepository;
import com.lanviro.domain.repository.RecommendationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TvShowDetailViewModel_Factory implements Factory<TvShowDetailViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  public TvShowDetailViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
  }

  @Override
  public TvShowDetailViewModel get() {
    // Each call makes a new view model and asks both providers again; the arguments follow the
    // constructor's order, with content first.
    return newInstance(contentRepositoryProvider.get(), recommendationRepositoryProvider.get());
  }

  public static TvShowDetailViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    return new TvShowDetailViewModel_Factory(contentRepositoryProvider, recommendationRepositoryProvider);
  }

  /**
   * This is static, so the view model can be built from repositories already in hand without any
   * providers.
   */
  public static TvShowDetailViewModel newInstance(ContentRepository contentRepository,
      RecommendationRepository recommendationRepository) {
    return new TvShowDetailViewModel(contentRepository, recommendationRepository);
  }
}
