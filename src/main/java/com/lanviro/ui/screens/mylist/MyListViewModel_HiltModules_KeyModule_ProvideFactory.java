/*
 * Supplies KeyModule's key string to Dagger. create() returns one shared factory object, which the
 * holder class creates on first use.
 */
package com.lanviro.ui.screens.mylist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide() ever returns null. With its constant
    // string it never does.
    return Preconditions.checkNotNullFromProvides(MyListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
