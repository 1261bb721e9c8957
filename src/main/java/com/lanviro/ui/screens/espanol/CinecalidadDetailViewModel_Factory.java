/*
 * Builds CinecalidadDetailViewModel objects for Dagger. It stores one provider for each
 * constructor argument, and each get() call reads a value from both providers and passes them to
 * the view model constructor. The static create method wraps a pair of providers. The static
 * newInstance method builds the view model straight from values the caller already has.
 */
package com.lanviro.ui.screens.espanol;

import androidx.lifecycle.SavedStateHandle;

import com.lanviro.domain.repository.CinecalidadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CinecalidadDetailViewModel_Factory implements Factory<CinecalidadDetailViewModel> {
  private final Provider<CinecalidadRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CinecalidadDetailViewModel_Factory(Provider<CinecalidadRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CinecalidadDetailViewModel get() {
    // The repository is read first and the saved state second, matching the constructor's
    // parameter order. The factory keeps no instance of its own, so each call to get() runs the
    // constructor again.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static CinecalidadDetailViewModel_Factory create(
      Provider<CinecalidadRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CinecalidadDetailViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static CinecalidadDetailViewModel newInstance(CinecalidadRepository repository,
      SavedStateHandle savedStateHandle) {
    return new CinecalidadDetailViewModel(repository, savedStateHandle);
  }
}
