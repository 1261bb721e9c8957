/*
 * Exposes the LiveSportsViewModel key string as a Dagger Factory, hands out one shared stateless
 * instance from create, and checks that the provided value is not null.
 */
package com.lanviro.ui.screens.sports;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveSportsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveSportsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, instead of passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(LiveSportsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LiveSportsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveSportsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
