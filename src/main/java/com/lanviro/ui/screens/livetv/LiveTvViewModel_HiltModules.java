/*
 * Exposes LiveTvViewModel to Dagger multibindings. The @Binds method maps its fully qualified
 * class name to the view model as a ViewModel, and the @Provides method adds that same name to a
 * set of strings.
 */
package com.lanviro.ui.screens.livetv;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveTvViewModel_HiltModules {
  private LiveTvViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.livetv.LiveTvViewModel")
    public abstract ViewModel binds(LiveTvViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey text on binds exactly, because the set entry and the map key
      // describe the same view model.
      return "com.lanviro.ui.screens.livetv.LiveTvViewModel";
    }
  }
}
