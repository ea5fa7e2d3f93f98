/*
 * Fills five fields of a MyOldPlaylistsFragment from Dagger providers. The injector, built through
 * create or the constructor, keeps one provider per field. injectMembers asks each provider for a
 * value and hands it to the matching static setter, which writes straight into the fragment's
 * field. The setters can also be called on their own to set one field without touching the others.
 * Each injectMembers call sets all five fields again, in a fixed order, replacing whatever the
 * fragment held before.
 */
package com.symetro.activity.ui;

import com.f2prateek.rx.preferences2.Preference;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;
import com.jakewharton.rxrelay2.PublishRelay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOldPlaylistsFragment_MembersInjector implements MembersInjector<MyOldPlaylistsFragment> {
  /**
   * Each provider is read on every injectMembers call, not once, so a provider that yields new
   * objects gives the fragment a fresh value on each injection.
   */
  private final Provider<GmcService> gmcServiceProvider;

  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<Preference<String>> prefPlaylistUserEmailProvider;

  private final Provider<PublishRelay<Boolean>> playlistImportCompletePublisherProvider;

  private final Provider<Preference<Long>> prefExistingPlaylistsUsernameLoggedTimeInMillisProvider;

  public MyOldPlaylistsFragment_MembersInjector(Provider<GmcService> gmcServiceProvider,
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<Preference<String>> prefPlaylistUserEmailProvider,
      Provider<PublishRelay<Boolean>> playlistImportCompletePublisherProvider,
      Provider<Preference<Long>> prefExistingPlaylistsUsernameLoggedTimeInMillisProvider) {
    this.gmcServiceProvider = gmcServiceProvider;
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.prefPlaylistUserEmailProvider = prefPlaylistUserEmailProvider;
    this.playlistImportCompletePublisherProvider = playlistImportCompletePublisherProvider;
    this.prefExistingPlaylistsUsernameLoggedTimeInMillisProvider = prefExistingPlaylistsUsernameLoggedTimeInMillisProvider;
  }

  public static MembersInjector<MyOldPlaylistsFragment> create(
      Provider<GmcService> gmcServiceProvider, Provider<FirestoreService> firestoreServiceProvider,
      Provider<Preference<String>> prefPlaylistUserEmailProvider,
      Provider<PublishRelay<Boolean>> playlistImportCompletePublisherProvider,
      Provider<Preference<Long>> prefExistingPlaylistsUsernameLoggedTimeInMillisProvider) {
    // Same result as calling the constructor; both only store the five providers and call none of
    // them.
    return new MyOldPlaylistsFragment_MembersInjector(gmcServiceProvider, firestoreServiceProvider, prefPlaylistUserEmailProvider, playlistImportCompletePublisherProvider, prefExistingPlaylistsUsernameLoggedTimeInMillisProvider);
  }

  @Override
  public void injectMembers(MyOldPlaylistsFragment instance) {
    // Providers are resolved only here, at injection time, and in the order of these five calls.
    injectGmcService(instance, gmcServiceProvider.get());
    injectFirestoreService(instance, firestoreServiceProvider.get());
    injectPrefPlaylistUserEmail(instance, prefPlaylistUserEmailProvider.get());
    injectPlaylistImportCompletePublisher(instance, playlistImportCompletePublisherProvider.get());
    injectPrefExistingPlaylistsUsernameLoggedTimeInMillis(instance, prefExistingPlaylistsUsernameLoggedTimeInMillisProvider.get());
  }

  public static void injectGmcService(MyOldPlaylistsFragment instance, GmcService gmcService) {
    // Assigns the field directly, so the field must be reachable from this package; a null
    // argument is stored as it is.
    instance.gmcService = gmcService;
  }

  public static void injectFirestoreService(MyOldPlaylistsFragment instance,
      FirestoreService firestoreService) {
    instance.firestoreService = firestoreService;
  }

  public static void injectPrefPlaylistUserEmail(MyOldPlaylistsFragment instance,
      Preference<String> prefPlaylistUserEmail) {
    instance.prefPlaylistUserEmail = prefPlaylistUserEmail;
  }

  public static void injectPlaylistImportCompletePublisher(MyOldPlaylistsFragment instance,
      PublishRelay<Boolean> playlistImportCompletePublisher) {
    instance.playlistImportCompletePublisher = playlistImportCompletePublisher;
  }

  public static void injectPrefExistingPlaylistsUsernameLoggedTimeInMillis(
      MyOldPlaylistsFragment instance,
      Preference<Long> prefExistingPlaylistsUsernameLoggedTimeInMillis) {
    // Like the other setters, this replaces any value the fragment already held.
    instance.prefExistingPlaylistsUsernameLoggedTimeInMillis = prefExistingPlaylistsUsernameLoggedTimeInMillis;
  }
}
