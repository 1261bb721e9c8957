/*
 * Provides a RecommendationRepository by feeding a LanviRoApi into AppModule's
 * provideRecommendationRepository; create wraps a single api provider, and the static method can
 * also be called directly with an api already in hand.
 */
package com.lanviro.di;

import com.lanviro.data.api.LanviRoApi;
import com.lanviro.domain.repository.RecommendationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRecommendationRepositoryFactory implements Factory<RecommendationRepository> {
  private final Provider<LanviRoApi> apiProvider;

  public AppModule_ProvideRecommendationRepositoryFactory(Provider<LanviRoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RecommendationRepository get() {
    // Each call pulls a LanviRoApi from apiProvider and delegates to AppModule. This class keeps no
    // RecommendationRepository of its own.
    return provideRecommendationRepository(apiProvider.get());
  }

  public static AppModule_ProvideRecommendationRepositoryFactory create(
      Provider<LanviRoApi> apiProvider) {
    return new AppModule_ProvideRecommendationRepositoryFactory(apiProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides throws if AppModule hands back null, so the value
   * returned here is never null.
   */
  public static RecommendationRepository provideRecommendationRepository(LanviRoApi api) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRecommendationRepository(api));
  }
}
