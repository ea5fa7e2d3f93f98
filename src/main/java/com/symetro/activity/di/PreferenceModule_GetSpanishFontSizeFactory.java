/*
 * Exposes an Integer preference to Dagger. get() delegates to provideInstance, which fetches
 * RxSharedPreferences from its provider, then to the proxy, which calls the module's
 * getSpanishFontSize and rejects null. No result is cached.
 */
package com.symetro.activity.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Preference<Integer> that getSpanishFontSize builds from an RxSharedPreferences
 * provider.
 */
public final class PreferenceModule_GetSpanishFontSizeFactory
    implements Factory<Preference<Integer>> {
  private final PreferenceModule module;

  /**
   * The provider is consulted only when a value is requested, never at construction.
   */
  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public PreferenceModule_GetSpanishFontSizeFactory(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }

  /**
   * Each call rebuilds through the module rather than returning an earlier result.
   */
  @Override
  public Preference<Integer> get() {
    return provideInstance(module, rxSharedPreferencesProvider);
  }

  public static Preference<Integer> provideInstance(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return proxyGetSpanishFontSize(module, rxSharedPreferencesProvider.get());
  }

  /**
   * Like the constructor, it does no checks. A null argument fails on the first get().
   */
  public static PreferenceModule_GetSpanishFontSizeFactory create(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new PreferenceModule_GetSpanishFontSizeFactory(module, rxSharedPreferencesProvider);
  }

  /**
   * A null from getSpanishFontSize throws NullPointerException with the message below.
   */
  public static Preference<Integer> proxyGetSpanishFontSize(
      PreferenceModule instance, RxSharedPreferences rxPreferences) {
    // A non-null result is handed back unchanged.
    return Preconditions.checkNotNull(
        instance.getSpanishFontSize(rxPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
