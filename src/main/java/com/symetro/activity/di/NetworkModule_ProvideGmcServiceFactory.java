/*
 * Supplies GmcService for injection: get() hands a Retrofit from retrofitProvider to the module's
 * provideGmcService, which creates the service interface from it. The class keeps only the module
 * and the provider.
 */
package com.symetro.activity.di;

import com.symetro.activity.network.GmcService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideGmcServiceFactory implements Factory<GmcService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGmcServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GmcService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static GmcService provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // The provider is consulted on each call, so the Retrofit used is whatever it returns at that
    // moment, not one captured at construction.
    return proxyProvideGmcService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideGmcServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGmcServiceFactory(module, retrofitProvider);
  }

  /**
   * Null results are refused with a NullPointerException carrying the message below.
   */
  public static GmcService proxyProvideGmcService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideGmcService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
