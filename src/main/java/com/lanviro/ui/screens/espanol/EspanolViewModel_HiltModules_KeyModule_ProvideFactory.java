/*
 * Turns KeyModule.provide() into a Factory of String that has one lazily created shared instance.
 * get() forwards to the static provide(), which throws through
 * Preconditions.checkNotNullFromProvides if the module method ever returns null.
 */
package com.lanviro.ui.screens.espanol;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EspanolViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EspanolViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EspanolViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EspanolViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EspanolViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
