/*
 * Supplies LiveSportsViewModel instances to Dagger by holding a SportsRepository provider and, on
 * each get call, resolving a repository and handing it to the view model's constructor.
 */
package com.lanviro.ui.screens.sports;

import com.lanviro.domain.repository.SportsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveSportsViewModel_Factory implements Factory<LiveSportsViewModel> {
  private final Provider<SportsRepository> sportsRepositoryProvider;

  public LiveSportsViewModel_Factory(Provider<SportsRepository> sportsRepositoryProvider) {
    this.sportsRepositoryProvider = sportsRepositoryProvider;
  }

  @Override
  public LiveSportsViewModel get() {
    // Each call builds a new view model, so whether the repository is shared depends only on how
    // its provider is bound.
    return newInstance(sportsRepositoryProvider.get());
  }

  public static LiveSportsViewModel_Factory create(
      Provider<SportsRepository> sportsRepositoryProvider) {
    return new LiveSportsViewModel_Factory(sportsRepositoryProvider);
  }

  public static LiveSportsViewModel newInstance(SportsRepository sportsRepository) {
    return new LiveSportsViewModel(sportsRepository);
  }
}
