/*
 * Exposes a Boolean preference to Dagger. get() goes through provideInstance, which gets
 * RxSharedPreferences from the provider, then through the proxy, which calls the module's
 * getShowTransliterationVerse and rejects null. The factory keeps only its inputs, not any result.
 */
package com.symetro.activity.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Preference<Boolean> that getShowTransliterationVerse builds from an
 * RxSharedPreferences provider.
 */
public final class PreferenceModule_GetShowTransliterationVerseFactory
    implements Factory<Preference<Boolean>> {
  private final PreferenceModule module;

  /**
   * A provider, not a value, so RxSharedPreferences is looked up on each request rather than at
   * construction.
   */
  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public PreferenceModule_GetShowTransliterationVerseFactory(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }

  /**
   * Each call asks the provider and module anew, so no earlier Preference is reused.
   */
  @Override
  public Preference<Boolean> get() {
    return provideInstance(module, rxSharedPreferencesProvider);
  }

  public static Preference<Boolean> provideInstance(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return proxyGetShowTransliterationVerse(module, rxSharedPreferencesProvider.get());
  }

  /**
   * Same as the constructor. Null arguments are not rejected here and fail only once get() runs.
   */
  public static PreferenceModule_GetShowTransliterationVerseFactory create(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new PreferenceModule_GetShowTransliterationVerseFactory(
        module, rxSharedPreferencesProvider);
  }

  /**
   * A null from getShowTransliterationVerse throws NullPointerException with the message below.
   */
  public static Preference<Boolean> proxyGetShowTransliterationVerse(
      PreferenceModule instance, RxSharedPreferences rxPreferences) {
    // A non-null module result is returned unchanged.
    return Preconditions.checkNotNull(
        instance.getShowTransliterationVerse(rxPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
