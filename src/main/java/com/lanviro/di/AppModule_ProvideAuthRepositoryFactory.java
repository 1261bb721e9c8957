/*
 * Supplies an AuthRepository on demand by pulling a LanviRoApi and a TokenManager from two Dagger
 * providers and handing both to AppModule's provideAuthRepository. The static create method builds
 * the factory, get resolves both dependencies at call time, and the static provideAuthRepository
 * turns a null result into an exception through Preconditions.
 */
package com.lanviro.di;

import com.lanviro.data.api.LanviRoApi;
import com.lanviro.data.local.TokenManager;
import com.lanviro.domain.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<LanviRoApi> apiProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public AppModule_ProvideAuthRepositoryFactory(Provider<LanviRoApi> apiProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.apiProvider = apiProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public AuthRepository get() {
    // Both providers are queried on every call, the api one first, so no repository is kept
    // between calls.
    return provideAuthRepository(apiProvider.get(), tokenManagerProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(Provider<LanviRoApi> apiProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(apiProvider, tokenManagerProvider);
  }

  public static AuthRepository provideAuthRepository(LanviRoApi api, TokenManager tokenManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthRepository(api, tokenManager));
  }
}
