/*
 * Registers MyListViewModel with Hilt through two Dagger modules. One binds the view model into a
 * ViewModel map keyed by its class name string. The other adds that same string to a string set.
 */
package com.lanviro.ui.screens.mylist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyListViewModel_HiltModules {
  private MyListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.mylist.MyListViewModel")
    public abstract ViewModel binds(MyListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the map key in BindsModule letter for letter, or the two bindings
      // no longer describe the same view model.
      return "com.lanviro.ui.screens.mylist.MyListViewModel";
    }
  }
}
