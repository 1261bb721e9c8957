/*
 * Builds PlaylistManagementViewModel instances for Dagger. get() fetches a LiveTvRepository from
 * the stored provider and passes it to the static newInstance, which runs the constructor.
 * create() just wraps a provider in a new factory.
 */
package com.lanviro.ui.screens.settings;

import com.lanviro.domain.repository.LiveTvRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistManagementViewModel_Factory implements Factory<PlaylistManagementViewModel> {
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  public PlaylistManagementViewModel_Factory(Provider<LiveTvRepository> liveTvRepositoryProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
  }

  @Override
  public PlaylistManagementViewModel get() {
    // The provider is consulted on each call, so each get() builds a separate view model.
    return newInstance(liveTvRepositoryProvider.get());
  }

  public static PlaylistManagementViewModel_Factory create(
      Provider<LiveTvRepository> liveTvRepositoryProvider) {
    return new PlaylistManagementViewModel_Factory(liveTvRepositoryProvider);
  }

  /**
   * For callers that already have a repository; it bypasses the provider.
   */
  public static PlaylistManagementViewModel newInstance(LiveTvRepository liveTvRepository) {
    return new PlaylistManagementViewModel(liveTvRepository);
  }
}
