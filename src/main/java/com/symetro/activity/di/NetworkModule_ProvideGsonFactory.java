package com.symetro.activity.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the shared Gson through provideGson and takes no inputs.
 */
public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(NetworkModule module) {
    return proxyProvideGson(module);
  }

  public static NetworkModule_ProvideGsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGsonFactory(module);
  }

  /**
   * A null from provideGson throws NullPointerException with the message below.
   */
  public static Gson proxyProvideGson(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
