/*
 * Creates a SearchRepository each time get is called, resolving the LanviRoApi from apiProvider
 * first and then delegating construction to AppModule's provideSearchRepository.
 */
package com.lanviro.di;

import com.lanviro.data.api.LanviRoApi;
import com.lanviro.domain.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<LanviRoApi> apiProvider;

  public AppModule_ProvideSearchRepositoryFactory(Provider<LanviRoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchRepository get() {
    return provideSearchRepository(apiProvider.get());
  }

  public static AppModule_ProvideSearchRepositoryFactory create(Provider<LanviRoApi> apiProvider) {
    return new AppModule_ProvideSearchRepositoryFactory(apiProvider);
  }

  /**
   * A null from AppModule is turned into an exception by Preconditions instead of being returned.
   */
  public static SearchRepository provideSearchRepository(LanviRoApi api) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSearchRepository(api));
  }
}
