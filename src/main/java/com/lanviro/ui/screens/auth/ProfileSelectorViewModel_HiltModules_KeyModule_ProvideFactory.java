/*
 * Exposes ProfileSelectorViewModel's key string as a Factory of String, forwarding get and provide
 * to KeyModule.provide and throwing through Preconditions if that returns null.
 */
package com.lanviro.ui.screens.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileSelectorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built when create first touches this nested class, and the factory
   * holds no state, so one shared instance serves every caller.
   */
  private static final class InstanceHolder {
    private static final ProfileSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
