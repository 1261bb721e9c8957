/*
 * Supplies EspanolViewModel instances from a single repository provider. get() reads the
 * repository and hands it to newInstance, which calls the view model constructor directly. create
 * only wraps a provider, so each get() builds a new view model with whatever repository that
 * provider returns.
 */
package com.lanviro.ui.screens.espanol;

import com.lanviro.domain.repository.EspanolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EspanolViewModel_Factory implements Factory<EspanolViewModel> {
  private final Provider<EspanolRepository> repositoryProvider;

  public EspanolViewModel_Factory(Provider<EspanolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EspanolViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static EspanolViewModel_Factory create(Provider<EspanolRepository> repositoryProvider) {
    return new EspanolViewModel_Factory(repositoryProvider);
  }

  public static EspanolViewModel newInstance(EspanolRepository repository) {
    return new EspanolViewModel(repository);
  }
}
