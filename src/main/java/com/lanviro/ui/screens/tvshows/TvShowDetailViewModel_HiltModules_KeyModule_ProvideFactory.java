/*
 * Exposes the TvShowDetailViewModel key string as a Dagger Factory, hands out one shared stateless
 * instance from create, and rejects a null value.
 */
package com.lanviro.ui.screens.tvshows;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvShowDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TvShowDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provides method yields null.
    return Preconditions.checkNotNullFromProvides(TvShowDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The instance is created when create first touches the holder class.
     */
    private static final TvShowDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TvShowDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
