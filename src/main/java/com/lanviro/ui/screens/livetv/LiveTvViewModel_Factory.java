/*
 * Builds LiveTvViewModel objects for Dagger from a LiveTvRepository provider and a
 * SavedStateHandle provider. get() pulls one value from each provider and passes them to
 * newInstance, which runs the constructor. The static create method pairs up the providers without
 * reading them yet.
 */
package com.lanviro.ui.screens.livetv;

import androidx.lifecycle.SavedStateHandle;

import com.lanviro.domain.repository.LiveTvRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveTvViewModel_Factory implements Factory<LiveTvViewModel> {
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LiveTvViewModel_Factory(Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LiveTvViewModel get() {
    // Nothing is read from the providers until get() runs. Each call then fetches both values
    // again and constructs a new view model.
    return newInstance(liveTvRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static LiveTvViewModel_Factory create(
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LiveTvViewModel_Factory(liveTvRepositoryProvider, savedStateHandleProvider);
  }

  public static LiveTvViewModel newInstance(LiveTvRepository liveTvRepository,
      SavedStateHandle savedStateHandle) {
    return new LiveTvViewModel(liveTvRepository, savedStateHandle);
  }
}
