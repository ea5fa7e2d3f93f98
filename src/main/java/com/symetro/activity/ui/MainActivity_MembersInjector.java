/*
 * Fills MainActivity's injected fields through Dagger. The constructor, or create, stores one
 * provider per dependency, and injectMembers takes a value from each provider and writes it
 * straight into the fields. The FirestoreService provider is asked twice, once for the field
 * declared on BaseActivity and once for MainActivity's own field, so each field holds whatever its
 * own get call returned. The static helpers assign package-visible fields directly, so those
 * fields cannot be private.
 */
package com.symetro.activity.ui;

import com.f2prateek.rx.preferences2.Preference;
import com.symetro.activity.network.FirestoreService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<Preference<String>> prefPlaylistUserEmailProvider;

  public MainActivity_MembersInjector(
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<Preference<String>> prefPlaylistUserEmailProvider) {
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.prefPlaylistUserEmailProvider = prefPlaylistUserEmailProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<Preference<String>> prefPlaylistUserEmailProvider) {
    return new MainActivity_MembersInjector(
        firestoreServiceProvider, prefPlaylistUserEmailProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The superclass field is set first, then this class's two fields.
    BaseActivity_MembersInjector.injectFirestoreService(instance, firestoreServiceProvider.get());
    injectFirestoreService(instance, firestoreServiceProvider.get());
    injectPrefPlaylistUserEmail(instance, prefPlaylistUserEmailProvider.get());
  }

  public static void injectFirestoreService(MainActivity instance,
      FirestoreService firestoreService) {
    instance.firestoreService = firestoreService;
  }

  public static void injectPrefPlaylistUserEmail(MainActivity instance,
      Preference<String> prefPlaylistUserEmail) {
    instance.prefPlaylistUserEmail = prefPlaylistUserEmail;
  }
}
