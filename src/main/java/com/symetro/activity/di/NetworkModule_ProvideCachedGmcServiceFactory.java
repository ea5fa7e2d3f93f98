/*
 * Hands out CachedGmcService objects for injection: get() passes through provideInstance, which
 * pulls a Retrofit from retrofitProvider and gives it to the module's provideCachedGmcService. No
 * instance is kept here, so each get() has the module create the service again.
 */
package com.symetro.activity.di;

import com.symetro.activity.network.CachedGmcService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCachedGmcServiceFactory
    implements Factory<CachedGmcService> {
  private final NetworkModule module;

  /**
   * Read at every get(), not at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCachedGmcServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CachedGmcService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CachedGmcService provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideCachedGmcService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideCachedGmcServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCachedGmcServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module method is not passed on: checkNotNull throws a NullPointerException
   * with the message below.
   */
  public static CachedGmcService proxyProvideCachedGmcService(
      NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCachedGmcService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
