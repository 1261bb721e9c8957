/*
 * Registers PlayerViewModel with Hilt using two Dagger modules. One binds it into a ViewModel map
 * under its class-name string. The other contributes that same string to a string set.
 */
package com.lanviro.ui.screens.player;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayerViewModel_HiltModules {
  private PlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.player.PlayerViewModel")
    public abstract ViewModel binds(PlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the map key in BindsModule exactly, since both bindings name the same view
      // model.
      return "com.lanviro.ui.screens.player.PlayerViewModel";
    }
  }
}
