/*
 * Exposes a String preference to Dagger. get() hands off to provideInstance, which takes
 * RxSharedPreferences from the provider and passes it to the proxy. The proxy calls the module's
 * getPlaylistsUserNameOrEmail and rejects a null result. The factory keeps no result between
 * calls.
 */
package com.symetro.activity.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Preference<String> that getPlaylistsUserNameOrEmail builds from an
 * RxSharedPreferences provider.
 */
public final class PreferenceModule_GetPlaylistsUserNameOrEmailFactory
    implements Factory<Preference<String>> {
  private final PreferenceModule module;

  /**
   * Stored as a provider, not a value, so RxSharedPreferences is looked up only when get() runs.
   */
  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public PreferenceModule_GetPlaylistsUserNameOrEmailFactory(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }

  /**
   * Each call asks the provider and the module again rather than reusing an earlier Preference.
   */
  @Override
  public Preference<String> get() {
    return provideInstance(module, rxSharedPreferencesProvider);
  }

  public static Preference<String> provideInstance(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return proxyGetPlaylistsUserNameOrEmail(module, rxSharedPreferencesProvider.get());
  }

  /**
   * Equivalent to the constructor. Nulls are not caught until get() dereferences them.
   */
  public static PreferenceModule_GetPlaylistsUserNameOrEmailFactory create(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new PreferenceModule_GetPlaylistsUserNameOrEmailFactory(
        module, rxSharedPreferencesProvider);
  }

  /**
   * A null from getPlaylistsUserNameOrEmail throws NullPointerException with the message below.
   */
  public static Preference<String> proxyGetPlaylistsUserNameOrEmail(
      PreferenceModule instance, RxSharedPreferences rxPreferences) {
    // The module's result passes through untouched when it is non-null.
    return Preconditions.checkNotNull(
        instance.getPlaylistsUserNameOrEmail(rxPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
