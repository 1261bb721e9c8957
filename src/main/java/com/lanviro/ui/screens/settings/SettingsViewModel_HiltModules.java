/*
 * Registers SettingsViewModel with Hilt. BindsModule maps it as a ViewModel under its class-name
 * key, and KeyModule adds the same key to a string set.
 */
package com.lanviro.ui.screens.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the nested modules.
   */
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay the same as the @StringKey value in BindsModule; renaming the view model means
      // changing both.
      return "com.lanviro.ui.screens.settings.SettingsViewModel";
    }
  }
}
