/*
 * Hooks HomeViewModel into Hilt's view model lookup. BindsModule contributes the view model to a
 * map of ViewModel under its fully qualified class name. KeyModule puts that same name into a
 * string set.
 */
package com.lanviro.ui.screens.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This value duplicates the @StringKey on binds. Both must change together, or the key set
      // and the map will no longer agree for this view model.
      return "com.lanviro.ui.screens.home.HomeViewModel";
    }
  }
}
