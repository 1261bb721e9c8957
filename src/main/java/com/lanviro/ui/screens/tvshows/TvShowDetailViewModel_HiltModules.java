/*
 * Registers TvShowDetailViewModel with Hilt: one module binds it into a ViewModel map under its
 * class-name key, and the other adds that same key to a string set.
 */
package com.lanviro.ui.screens.tvshows;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TvShowDetailViewModel_HiltModules {
  private TvShowDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.tvshows.TvShowDetailViewModel")
    public abstract ViewModel binds(TvShowDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds, so the set entry and the map key agree.
      return "com.lanviro.ui.screens.tvshows.TvShowDetailViewModel";
    }
  }
}
