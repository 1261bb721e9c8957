/*
 * Turns a Retrofit instance into a LanviRoApi, the type the AppModule repository factories take,
 * by delegating to NetworkModule's provideLanviRoApi; create wraps the Retrofit provider and get
 * resolves it on each call.
 */
package com.lanviro.di;

import com.lanviro.data.api.LanviRoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLanviRoApiFactory implements Factory<LanviRoApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLanviRoApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LanviRoApi get() {
    // A Retrofit instance is requested on each call. This class holds no LanviRoApi of its own.
    return provideLanviRoApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideLanviRoApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLanviRoApiFactory(retrofitProvider);
  }

  /**
   * A null returned by NetworkModule is rejected by Preconditions with an exception, so no null
   * api is handed on.
   */
  public static LanviRoApi provideLanviRoApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLanviRoApi(retrofit));
  }
}
