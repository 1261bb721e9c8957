/*
 * Supplies a SportsRepository by asking apiProvider for a LanviRoApi at get time and passing it to
 * AppModule's provideSportsRepository; the factory itself stores only the provider.
 */
package com.lanviro.di;

import com.lanviro.data.api.LanviRoApi;
import com.lanviro.domain.repository.SportsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSportsRepositoryFactory implements Factory<SportsRepository> {
  private final Provider<LanviRoApi> apiProvider;

  public AppModule_ProvideSportsRepositoryFactory(Provider<LanviRoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SportsRepository get() {
    return provideSportsRepository(apiProvider.get());
  }

  public static AppModule_ProvideSportsRepositoryFactory create(Provider<LanviRoApi> apiProvider) {
    return new AppModule_ProvideSportsRepositoryFactory(apiProvider);
  }

  /**
   * Preconditions throws when AppModule returns null, so callers can rely on a non-null
   * SportsRepository.
   */
  public static SportsRepository provideSportsRepository(LanviRoApi api) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSportsRepository(api));
  }
}
