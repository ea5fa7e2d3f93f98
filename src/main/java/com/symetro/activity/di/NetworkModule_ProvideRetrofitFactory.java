/*
 * Dagger factory that builds the Retrofit binding: each get() pulls a Gson from gsonProvider,
 * passes it to NetworkModule.provideRetrofit through the proxy, and null-checks the result. The
 * factory caches neither the Gson nor the Retrofit, so any reuse of one instance comes from
 * scoping applied around it.
 */
package com.symetro.activity.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the "UnCached" Retrofit through provideRetrofit, fed by a Gson provider.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, gsonProvider);
  }

  public static Retrofit provideInstance(NetworkModule module, Provider<Gson> gsonProvider) {
    // Gson is resolved before provideRetrofit runs, so a failure in the Gson binding surfaces here
    // first.
    return proxyProvideRetrofit(module, gsonProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, gsonProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static Retrofit proxyProvideRetrofit(NetworkModule instance, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
