/*
 * Fills the three @Inject fields of FavArtistsMigrationService from Provider objects. create wraps
 * the providers, and injectMembers takes one value from each provider and assigns it through the
 * static inject methods, which write the service's fields directly. Those fields stay null until
 * injectMembers or the static setters run.
 */
package com.symetro.activity;

import com.f2prateek.rx.preferences2.Preference;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class FavArtistsMigrationService_MembersInjector implements MembersInjector<FavArtistsMigrationService> {
  private final Provider<GmcService> gmcServiceProvider;

  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<Preference<Set<String>>> prefArtistFavoritesProvider;

  public FavArtistsMigrationService_MembersInjector(Provider<GmcService> gmcServiceProvider,
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<Preference<Set<String>>> prefArtistFavoritesProvider) {
    this.gmcServiceProvider = gmcServiceProvider;
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.prefArtistFavoritesProvider = prefArtistFavoritesProvider;
  }

  public static MembersInjector<FavArtistsMigrationService> create(
      Provider<GmcService> gmcServiceProvider, Provider<FirestoreService> firestoreServiceProvider,
      Provider<Preference<Set<String>>> prefArtistFavoritesProvider) {
    return new FavArtistsMigrationService_MembersInjector(gmcServiceProvider, firestoreServiceProvider, prefArtistFavoritesProvider);
  }

  /**
   * Calls get() on every provider each time it runs, so whether services share instances depends
   * on how each provider is scoped.
   */
  @Override
  public void injectMembers(FavArtistsMigrationService instance) {
    injectGmcService(instance, gmcServiceProvider.get());
    injectFirestoreService(instance, firestoreServiceProvider.get());
    injectPrefArtistFavorites(instance, prefArtistFavoritesProvider.get());
  }

  /**
   * These static setters let component code assign a single field without an injector instance;
   * they work because the service fields are not private and this class is in the same package.
   */
  public static void injectGmcService(FavArtistsMigrationService instance, GmcService gmcService) {
    instance.gmcService = gmcService;
  }

  public static void injectFirestoreService(FavArtistsMigrationService instance,
      FirestoreService firestoreService) {
    instance.firestoreService = firestoreService;
  }

  public static void injectPrefArtistFavorites(FavArtistsMigrationService instance,
      Preference<Set<String>> prefArtistFavorites) {
    instance.prefArtistFavorites = prefArtistFavorites;
  }
}
