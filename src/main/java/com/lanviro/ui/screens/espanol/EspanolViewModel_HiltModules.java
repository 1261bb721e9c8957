/*
 * Adds EspanolViewModel to Dagger's multibindings. It binds the view model into a map of ViewModel
 * keyed by its fully qualified class name, and it contributes that same name to a set of strings.
 */
package com.lanviro.ui.screens.espanol;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EspanolViewModel_HiltModules {
  private EspanolViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.espanol.EspanolViewModel")
    public abstract ViewModel binds(EspanolViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this string equal to the @StringKey on binds, so that the set entry and the map key
      // refer to the same view model.
      return "com.lanviro.ui.screens.espanol.EspanolViewModel";
    }
  }
}
