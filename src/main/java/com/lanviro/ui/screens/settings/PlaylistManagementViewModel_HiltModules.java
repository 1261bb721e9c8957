/*
 * Registers PlaylistManagementViewModel with Hilt through two Dagger modules. One binds it into a
 * ViewModel map under its class-name string, and the other puts that string into a string set.
 */
package com.lanviro.ui.screens.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlaylistManagementViewModel_HiltModules {
  private PlaylistManagementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declares the binding without a body: Dagger supplies the instance and files it under this
     * key as a ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.settings.PlaylistManagementViewModel")
    public abstract ViewModel binds(PlaylistManagementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the map key above exactly.
      return "com.lanviro.ui.screens.settings.PlaylistManagementViewModel";
    }
  }
}
