/*
 * Supplies KeyModule's key string to Dagger. create() always returns the one factory held by
 * InstanceHolder, which is built when that class is first loaded.
 */
package com.lanviro.ui.screens.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaylistManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlaylistManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module ever returns null. Because it returns a constant
    // string, that never happens here.
    return Preconditions.checkNotNullFromProvides(PlaylistManagementViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlaylistManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaylistManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
