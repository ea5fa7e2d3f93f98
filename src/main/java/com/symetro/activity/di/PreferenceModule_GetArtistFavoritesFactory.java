/*
 * Supplies a Preference of a String set for injection: get() resolves an RxSharedPreferences from
 * rxSharedPreferencesProvider and hands it to the PreferenceModule's getArtistFavorites, then
 * returns the resulting Preference. Only the module and the provider are held, so no set of values
 * is kept in this class.
 */
package com.symetro.activity.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class PreferenceModule_GetArtistFavoritesFactory
    implements Factory<Preference<Set<String>>> {
  private final PreferenceModule module;

  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public PreferenceModule_GetArtistFavoritesFactory(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }

  @Override
  public Preference<Set<String>> get() {
    return provideInstance(module, rxSharedPreferencesProvider);
  }

  public static Preference<Set<String>> provideInstance(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return proxyGetArtistFavorites(module, rxSharedPreferencesProvider.get());
  }

  /**
   * Wraps the module and provider without resolving anything; the RxSharedPreferences is first
   * requested when get() runs.
   */
  public static PreferenceModule_GetArtistFavoritesFactory create(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new PreferenceModule_GetArtistFavoritesFactory(module, rxSharedPreferencesProvider);
  }

  /**
   * checkNotNull throws NullPointerException with the message below if the module returns null.
   */
  public static Preference<Set<String>> proxyGetArtistFavorites(
      PreferenceModule instance, RxSharedPreferences rxPreferences) {
    return Preconditions.checkNotNull(
        instance.getArtistFavorites(rxPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
