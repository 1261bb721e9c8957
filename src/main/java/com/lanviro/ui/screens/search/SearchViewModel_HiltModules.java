/*
 * Registers SearchViewModel with Hilt. BindsModule binds it into a ViewModel map keyed by its
 * class name, and KeyModule adds that key to a string set.
 */
package com.lanviro.ui.screens.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: Dagger supplies the view model itself and stores it under this key as a
     * plain ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey above character for character.
      return "com.lanviro.ui.screens.search.SearchViewModel";
    }
  }
}
