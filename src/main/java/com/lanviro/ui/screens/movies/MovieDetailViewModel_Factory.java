/*
 * Supplies MovieDetailViewModel instances from a ContentRepository provider and a
 * RecommendationRepository provider. get() resolves both providers and passes the results to
 * newInstance, which simply invokes the two-argument constructor. create stores the providers in
 * the final fields, so providers are only read later, when get() runs.
 */
package com.lanviro.ui.screens.movies;

import com.lanviro.domain.repository.ContentRepository;
import com.lanviro.domain.repository.RecommendationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieDetailViewModel_Factory implements Factory<MovieDetailViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  public MovieDetailViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
  }

  @Override
  public MovieDetailViewModel get() {
    // Both providers are read again on every call, so every invocation returns a new view model
    // rather than a stored one.
    return newInstance(contentRepositoryProvider.get(), recommendationRepositoryProvider.get());
  }

  public static MovieDetailViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    return new MovieDetailViewModel_Factory(contentRepositoryProvider, recommendationRepositoryProvider);
  }

  public static MovieDetailViewModel newInstance(ContentRepository contentRepository,
      RecommendationRepository recommendationRepository) {
    // This is the single place where the constructor is called, and it takes its arguments in the
    // same order as get() passes them.
    return new MovieDetailViewModel(contentRepository, recommendationRepository);
  }
}
