/*
 * Registers MovieDetailViewModel through two Dagger modules. BindsModule maps its fully qualified
 * class name to the view model in a map of ViewModel, and KeyModule contributes that name to a set
 * of strings.
 */
package com.lanviro.ui.screens.movies;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MovieDetailViewModel_HiltModules {
  private MovieDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.movies.MovieDetailViewModel")
    public abstract ViewModel binds(MovieDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The @StringKey value on binds repeats this text, so renaming one without the other would
      // split the set entry from the map key.
      return "com.lanviro.ui.screens.movies.MovieDetailViewModel";
    }
  }
}
