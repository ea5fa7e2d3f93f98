/*
 * Dagger members injector for ArtistsFragment. injectMembers takes one value from each provider on
 * every call and writes it into the fragment's package-private fields. The static inject methods
 * set a single field directly, so a component can inject without building this object.
 */
package com.symetro.activity.ui;

import com.f2prateek.rx.preferences2.Preference;
import com.symetro.activity.network.GmcService;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

/**
 * Sets ArtistsFragment's injected fields from one provider per field.
 */
public final class ArtistsFragment_MembersInjector implements MembersInjector<ArtistsFragment> {
  private final Provider<GmcService> gmcServiceProvider;

  private final Provider<Preference<Set<String>>> prefArtistFavoritesProvider;

  public ArtistsFragment_MembersInjector(Provider<GmcService> gmcServiceProvider,
      Provider<Preference<Set<String>>> prefArtistFavoritesProvider) {
    this.gmcServiceProvider = gmcServiceProvider;
    this.prefArtistFavoritesProvider = prefArtistFavoritesProvider;
  }

  public static MembersInjector<ArtistsFragment> create(Provider<GmcService> gmcServiceProvider,
      Provider<Preference<Set<String>>> prefArtistFavoritesProvider) {
    return new ArtistsFragment_MembersInjector(gmcServiceProvider, prefArtistFavoritesProvider);
  }

  @Override
  public void injectMembers(ArtistsFragment instance) {
    // Each call asks the provider again; whether the same instance comes back depends on how the
    // provider is scoped.
    injectGmcService(instance, gmcServiceProvider.get());
    injectPrefArtistFavorites(instance, prefArtistFavoritesProvider.get());
  }

  public static void injectGmcService(ArtistsFragment instance, GmcService gmcService) {
    // Direct assignment only compiles because the field is not private.
    instance.gmcService = gmcService;
  }

  public static void injectPrefArtistFavorites(ArtistsFragment instance,
      Preference<Set<String>> prefArtistFavorites) {
    instance.prefArtistFavorites = prefArtistFavorites;
  }
}
