/*
 * Supplies the cached Retrofit binding: get() reads a Gson from gsonProvider and calls the
 * module's provideCachedRetrofit with it. Nothing is stored, so every get() runs getRetrofit
 * again, with a new OkHttpClient and disk cache.
 */
package com.symetro.activity.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCachedRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideCachedRetrofitFactory(
      NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, gsonProvider);
  }

  public static Retrofit provideInstance(NetworkModule module, Provider<Gson> gsonProvider) {
    return proxyProvideCachedRetrofit(module, gsonProvider.get());
  }

  public static NetworkModule_ProvideCachedRetrofitFactory create(
      NetworkModule module, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideCachedRetrofitFactory(module, gsonProvider);
  }

  /**
   * Rejects a null result by throwing NullPointerException with the message shown, rather than
   * returning it to the caller.
   */
  public static Retrofit proxyProvideCachedRetrofit(NetworkModule instance, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideCachedRetrofit(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
