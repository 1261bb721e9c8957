/*
 * Wraps KeyModule.provide() as a Dagger Factory of String, served from one shared instance. The
 * nested holder class creates that instance the first time create() is called. Both get() and the
 * static provide() return the class-name key, after Preconditions.checkNotNullFromProvides rejects
 * a null result.
 */
package com.lanviro.ui.screens.espanol;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CinecalidadDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CinecalidadDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CinecalidadDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CinecalidadDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CinecalidadDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
