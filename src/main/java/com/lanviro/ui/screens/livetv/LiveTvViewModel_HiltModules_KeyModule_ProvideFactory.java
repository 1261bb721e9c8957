/*
 * Provides the LiveTvViewModel key string as a Dagger Factory of String. The single instance lives
 * in a nested holder class and is created on first access through create(). get() delegates to
 * provide(), which rejects a null module result.
 */
package com.lanviro.ui.screens.livetv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveTvViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveTvViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LiveTvViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LiveTvViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveTvViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
