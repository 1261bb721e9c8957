/*
 * Supplies KeyModule's key string to Dagger. create() hands out one shared factory instance, built
 * lazily when the holder class is first loaded.
 */
package com.lanviro.ui.screens.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TasteOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TasteOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Wraps the module call so that a null result raises NullPointerException. The constant string
    // here never triggers it.
    return Preconditions.checkNotNullFromProvides(TasteOnboardingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TasteOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TasteOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
