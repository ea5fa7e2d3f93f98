/*
 * Fills the three injected fields of a ShabadVersesFragment. create keeps one provider per field,
 * and each injectMembers call asks every provider for a value and passes it to the matching static
 * inject method. That method writes the value straight into the fragment's field. The static
 * methods can also be called alone to set a single field, because the fields are reachable from
 * this package.
 */
package com.symetro.activity.ui;

import android.content.SharedPreferences;

import com.jakewharton.rxrelay2.PublishRelay;
import com.symetro.activity.network.GmcService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ShabadVersesFragment's injected fields: the service the verses come from, the relay the
 * display settings drawer fires, and the preferences the display settings are read from.
 */
public final class ShabadVersesFragment_MembersInjector implements MembersInjector<ShabadVersesFragment> {
  /**
   * Providers are kept rather than values, so get() runs once per injected fragment; whether that
   * returns a shared or a new instance is up to the provider.
   */
  private final Provider<GmcService> gmcServiceProvider;

  private final Provider<PublishRelay<Boolean>> preferencesChangedRelayProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public ShabadVersesFragment_MembersInjector(Provider<GmcService> gmcServiceProvider,
      Provider<PublishRelay<Boolean>> preferencesChangedRelayProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.gmcServiceProvider = gmcServiceProvider;
    this.preferencesChangedRelayProvider = preferencesChangedRelayProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ShabadVersesFragment> create(
      Provider<GmcService> gmcServiceProvider,
      Provider<PublishRelay<Boolean>> preferencesChangedRelayProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new ShabadVersesFragment_MembersInjector(gmcServiceProvider, preferencesChangedRelayProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ShabadVersesFragment instance) {
    injectGmcService(instance, gmcServiceProvider.get());
    injectPreferencesChangedRelay(instance, preferencesChangedRelayProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectGmcService(ShabadVersesFragment instance, GmcService gmcService) {
    // No null check: whatever the provider gives, null included, is stored as it is.
    instance.gmcService = gmcService;
  }

  public static void injectPreferencesChangedRelay(ShabadVersesFragment instance,
      PublishRelay<Boolean> preferencesChangedRelay) {
    instance.preferencesChangedRelay = preferencesChangedRelay;
  }

  public static void injectPreferences(ShabadVersesFragment instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
