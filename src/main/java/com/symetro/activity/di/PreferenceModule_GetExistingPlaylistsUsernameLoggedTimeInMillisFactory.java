/*
 * Supplies a Long Preference for injection by passing an RxSharedPreferences from
 * rxSharedPreferencesProvider to the PreferenceModule's
 * getExistingPlaylistsUsernameLoggedTimeInMillis whenever get() is called. The factory holds just
 * the module and the provider and returns the module's Preference unchanged, so no value is read
 * or cached here.
 */
package com.symetro.activity.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_GetExistingPlaylistsUsernameLoggedTimeInMillisFactory
    implements Factory<Preference<Long>> {
  private final PreferenceModule module;

  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public PreferenceModule_GetExistingPlaylistsUsernameLoggedTimeInMillisFactory(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }

  @Override
  public Preference<Long> get() {
    return provideInstance(module, rxSharedPreferencesProvider);
  }

  /**
   * Runs once per get(), consulting the provider each time, so whatever RxSharedPreferences it
   * returns on that call is the one passed on.
   */
  public static Preference<Long> provideInstance(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return proxyGetExistingPlaylistsUsernameLoggedTimeInMillis(
        module, rxSharedPreferencesProvider.get());
  }

  public static PreferenceModule_GetExistingPlaylistsUsernameLoggedTimeInMillisFactory create(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new PreferenceModule_GetExistingPlaylistsUsernameLoggedTimeInMillisFactory(
        module, rxSharedPreferencesProvider);
  }

  /**
   * A null from the module never reaches the caller: checkNotNull throws NullPointerException with
   * the message below.
   */
  public static Preference<Long> proxyGetExistingPlaylistsUsernameLoggedTimeInMillis(
      PreferenceModule instance, RxSharedPreferences rxPreferences) {
    return Preconditions.checkNotNull(
        instance.getExistingPlaylistsUsernameLoggedTimeInMillis(rxPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
