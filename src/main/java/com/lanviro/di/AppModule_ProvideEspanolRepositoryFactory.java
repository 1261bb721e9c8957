/*
 * Hands out an EspanolRepository by resolving a LanviRoApi from its provider in get and passing it
 * to AppModule's provideEspanolRepository; nothing is cached, so each get call asks AppModule
 * again.
 */
package com.lanviro.di;

import com.lanviro.data.api.LanviRoApi;
import com.lanviro.domain.repository.EspanolRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEspanolRepositoryFactory implements Factory<EspanolRepository> {
  private final Provider<LanviRoApi> apiProvider;

  public AppModule_ProvideEspanolRepositoryFactory(Provider<LanviRoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EspanolRepository get() {
    return provideEspanolRepository(apiProvider.get());
  }

  public static AppModule_ProvideEspanolRepositoryFactory create(Provider<LanviRoApi> apiProvider) {
    return new AppModule_ProvideEspanolRepositoryFactory(apiProvider);
  }

  /**
   * A null return from AppModule makes Preconditions throw instead of being passed on to the
   * caller.
   */
  public static EspanolRepository provideEspanolRepository(LanviRoApi api) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEspanolRepository(api));
  }
}
