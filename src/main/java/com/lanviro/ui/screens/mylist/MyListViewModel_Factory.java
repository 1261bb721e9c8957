/*
 * Builds MyListViewModel instances for Dagger: get() takes an API object from the stored provider
 * and passes it to newInstance, which calls the constructor.
 */
package com.lanviro.ui.screens.mylist;

import com.lanviro.data.api.LanviRoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyListViewModel_Factory implements Factory<MyListViewModel> {
  private final Provider<LanviRoApi> apiProvider;

  public MyListViewModel_Factory(Provider<LanviRoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MyListViewModel get() {
    // The provider is asked again on every call, so each get() builds a new view model instead of
    // reusing one.
    return newInstance(apiProvider.get());
  }

  public static MyListViewModel_Factory create(Provider<LanviRoApi> apiProvider) {
    return new MyListViewModel_Factory(apiProvider);
  }

  public static MyListViewModel newInstance(LanviRoApi api) {
    return new MyListViewModel(api);
  }
}
