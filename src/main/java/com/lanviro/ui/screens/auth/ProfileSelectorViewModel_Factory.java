/*
 * Constructs ProfileSelectorViewModel objects: get takes an AuthRepository from its provider and
 * passes it to the view model's constructor through the static newInstance, which callers holding
 * a repository can also use directly.
 */
package com.lanviro.ui.screens.auth;

import com.lanviro.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSelectorViewModel_Factory implements Factory<ProfileSelectorViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ProfileSelectorViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ProfileSelectorViewModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static ProfileSelectorViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new ProfileSelectorViewModel_Factory(authRepositoryProvider);
  }

  /**
   * Creates a new ProfileSelectorViewModel on every call, so get never returns a shared instance;
   * the repository is resolved in get just before reaching here.
   */
  public static ProfileSelectorViewModel newInstance(AuthRepository authRepository) {
    return new ProfileSelectorViewModel(authRepository);
  }
}
