/*
 * Yields a LiveTvRepository on each get call by fetching a LanviRoApi from apiProvider and routing
 * it through the static provideLiveTvRepository, which calls AppModule.
 */
package com.lanviro.di;

import com.lanviro.data.api.LanviRoApi;
import com.lanviro.domain.repository.LiveTvRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLiveTvRepositoryFactory implements Factory<LiveTvRepository> {
  private final Provider<LanviRoApi> apiProvider;

  public AppModule_ProvideLiveTvRepositoryFactory(Provider<LanviRoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LiveTvRepository get() {
    return provideLiveTvRepository(apiProvider.get());
  }

  public static AppModule_ProvideLiveTvRepositoryFactory create(Provider<LanviRoApi> apiProvider) {
    return new AppModule_ProvideLiveTvRepositoryFactory(apiProvider);
  }

  /**
   * Throws through Preconditions when AppModule returns null, so a null LiveTvRepository never
   * reaches a caller.
   */
  public static LiveTvRepository provideLiveTvRepository(LanviRoApi api) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLiveTvRepository(api));
  }
}
