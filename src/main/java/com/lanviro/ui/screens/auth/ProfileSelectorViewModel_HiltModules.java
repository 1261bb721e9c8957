/*
 * Registers ProfileSelectorViewModel through Dagger multibindings: BindsModule binds it into a
 * String-keyed map of ViewModel, and KeyModule adds the same fully qualified class name to a set
 * of strings.
 */
package com.lanviro.ui.screens.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileSelectorViewModel_HiltModules {
  private ProfileSelectorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.auth.ProfileSelectorViewModel")
    public abstract ViewModel binds(ProfileSelectorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The text must stay identical to the StringKey on binds, since both name the same view model
     * entry.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.lanviro.ui.screens.auth.ProfileSelectorViewModel";
    }
  }
}
