/*
 * Builds TasteOnboardingViewModel instances for Dagger. The instance method get() fetches a
 * RecommendationRepository from the stored provider and hands it to the static newInstance, which
 * calls the constructor. create() wraps a provider in a new factory.
 */
package com.lanviro.ui.screens.onboarding;

import com.lanviro.domain.repository.RecommendationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TasteOnboardingViewModel_Factory implements Factory<TasteOnboardingViewModel> {
  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  public TasteOnboardingViewModel_Factory(
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
  }

  @Override
  public TasteOnboardingViewModel get() {
    // The provider is queried on every call, so each get() yields a fresh view model. Whether the
    // repository is shared depends on how its provider is bound.
    return newInstance(recommendationRepositoryProvider.get());
  }

  public static TasteOnboardingViewModel_Factory create(
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    return new TasteOnboardingViewModel_Factory(recommendationRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without going through a
   * provider.
   */
  public static TasteOnboardingViewModel newInstance(
      RecommendationRepository recommendationRepository) {
    return new TasteOnboardingViewModel(recommendationRepository);
  }
}
