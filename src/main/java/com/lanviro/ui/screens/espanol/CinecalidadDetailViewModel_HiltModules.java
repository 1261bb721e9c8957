/*
 * Registers CinecalidadDetailViewModel through two Dagger modules. BindsModule adds the view model
 * to a multibound map of ViewModel, keyed by its fully qualified class name. KeyModule adds the
 * same name to a multibound set of strings.
 */
package com.lanviro.ui.screens.espanol;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CinecalidadDetailViewModel_HiltModules {
  private CinecalidadDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.espanol.CinecalidadDetailViewModel")
    public abstract ViewModel binds(CinecalidadDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text must stay identical to the @StringKey value on binds above, because both entries
      // name the same view model.
      return "com.lanviro.ui.screens.espanol.CinecalidadDetailViewModel";
    }
  }
}
