/*
 * Builds FirestoreService values for injection from two dependencies. On get(), provideInstance
 * reads a FirebaseFirestore from storeProvider and a FirebaseFunctions from functionsProvider,
 * then passes both to the module's provideFirestoreService. The factory keeps no result, so each
 * get() yields a new FirestoreServiceImpl.
 */
package com.symetro.activity.di;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.symetro.activity.network.FirestoreService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideFirestoreServiceFactory
    implements Factory<FirestoreService> {
  private final NetworkModule module;

  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseFunctions> functionsProvider;

  public NetworkModule_ProvideFirestoreServiceFactory(
      NetworkModule module,
      Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public FirestoreService get() {
    return provideInstance(module, storeProvider, functionsProvider);
  }

  public static FirestoreService provideInstance(
      NetworkModule module,
      Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    // Arguments are evaluated left to right, so the store is resolved before the functions
    // instance; if either provider throws, the module method is not called.
    return proxyProvideFirestoreService(module, storeProvider.get(), functionsProvider.get());
  }

  public static NetworkModule_ProvideFirestoreServiceFactory create(
      NetworkModule module,
      Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    return new NetworkModule_ProvideFirestoreServiceFactory(
        module, storeProvider, functionsProvider);
  }

  /**
   * A null service is turned into a NullPointerException carrying the message below.
   */
  public static FirestoreService proxyProvideFirestoreService(
      NetworkModule instance, FirebaseFirestore store, FirebaseFunctions firebaseFunctions) {
    return Preconditions.checkNotNull(
        instance.provideFirestoreService(store, firebaseFunctions),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
