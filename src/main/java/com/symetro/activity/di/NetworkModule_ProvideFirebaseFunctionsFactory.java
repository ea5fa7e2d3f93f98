/*
 * Supplies FirebaseFunctions for injection by calling the module's provideFirebaseFunctions. That
 * method takes no dependencies, so create needs nothing but the module.
 */
package com.symetro.activity.di;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideFirebaseFunctionsFactory
    implements Factory<FirebaseFunctions> {
  private final NetworkModule module;

  public NetworkModule_ProvideFirebaseFunctionsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public FirebaseFunctions get() {
    return provideInstance(module);
  }

  public static FirebaseFunctions provideInstance(NetworkModule module) {
    return proxyProvideFirebaseFunctions(module);
  }

  public static NetworkModule_ProvideFirebaseFunctionsFactory create(NetworkModule module) {
    return new NetworkModule_ProvideFirebaseFunctionsFactory(module);
  }

  /**
   * Returns whatever the module gets from FirebaseFunctions.getInstance(), and throws
   * NullPointerException with the message below if that is null.
   */
  public static FirebaseFunctions proxyProvideFirebaseFunctions(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseFunctions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
