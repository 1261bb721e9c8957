/*
 * Builds a CinecalidadRepository from a LanviRoApi by delegating to AppModule's
 * provideCinecalidadRepository, with create wrapping the single api provider that get later
 * resolves.
 */
package com.lanviro.di;

import com.lanviro.data.api.LanviRoApi;
import com.lanviro.domain.repository.CinecalidadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCinecalidadRepositoryFactory implements Factory<CinecalidadRepository> {
  private final Provider<LanviRoApi> apiProvider;

  public AppModule_ProvideCinecalidadRepositoryFactory(Provider<LanviRoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CinecalidadRepository get() {
    // A LanviRoApi is requested from apiProvider on each call. No CinecalidadRepository is held by
    // this class between calls.
    return provideCinecalidadRepository(apiProvider.get());
  }

  public static AppModule_ProvideCinecalidadRepositoryFactory create(Provider<LanviRoApi> apiProvider) {
    return new AppModule_ProvideCinecalidadRepositoryFactory(apiProvider);
  }

  /**
   * Callable without a factory instance when an api is already at hand;
   * Preconditions.checkNotNullFromProvides throws if AppModule returns null, so callers never
   * receive a null repository.
   */
  public static CinecalidadRepository provideCinecalidadRepository(LanviRoApi api) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCinecalidadRepository(api));
  }
}
