/*
 * Makes LoginViewModel reachable through Dagger multibindings: BindsModule puts it into a
 * String-keyed map of ViewModel, and KeyModule contributes the same fully qualified name to a
 * String set.
 */
package com.lanviro.ui.screens.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.auth.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Same text as the StringKey on binds, so the set entry and map key name one view model.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.lanviro.ui.screens.auth.LoginViewModel";
    }
  }
}
