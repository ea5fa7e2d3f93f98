/*
 * Supplies FirebaseFirestore by asking the module's provideFiresbaseFirestore each time get() is
 * called; it keeps only the module and holds no instance of its own.
 */
package com.symetro.activity.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideFiresbaseFirestoreFactory
    implements Factory<FirebaseFirestore> {
  private final NetworkModule module;

  public NetworkModule_ProvideFiresbaseFirestoreFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public FirebaseFirestore get() {
    return provideInstance(module);
  }

  public static FirebaseFirestore provideInstance(NetworkModule module) {
    return proxyProvideFiresbaseFirestore(module);
  }

  public static NetworkModule_ProvideFiresbaseFirestoreFactory create(NetworkModule module) {
    return new NetworkModule_ProvideFiresbaseFirestoreFactory(module);
  }

  /**
   * The module call happens inside checkNotNull, so a null result surfaces here as a
   * NullPointerException with the message shown.
   */
  public static FirebaseFirestore proxyProvideFiresbaseFirestore(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFiresbaseFirestore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
