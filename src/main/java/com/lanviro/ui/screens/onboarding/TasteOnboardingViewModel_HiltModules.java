/*
 * Registers TasteOnboardingViewModel with Hilt. BindsModule puts it into a string-keyed ViewModel
 * map, and KeyModule adds the same class-name key to a string set.
 */
package com.lanviro.ui.screens.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TasteOnboardingViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two nested modules and is never
   * instantiated.
   */
  private TasteOnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanviro.ui.screens.onboarding.TasteOnboardingViewModel")
    public abstract ViewModel binds(TasteOnboardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey value in BindsModule; renaming the class means
      // changing both.
      return "com.lanviro.ui.screens.onboarding.TasteOnboardingViewModel";
    }
  }
}
