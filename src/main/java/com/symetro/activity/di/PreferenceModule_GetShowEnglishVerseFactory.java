/*
 * Exposes a Boolean preference to Dagger. get() runs provideInstance, which pulls
 * RxSharedPreferences from the provider, and the proxy then calls the module's getShowEnglishVerse
 * and rejects a null result. This class stores nothing but its two inputs.
 */
package com.symetro.activity.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Preference<Boolean> that getShowEnglishVerse builds from an RxSharedPreferences
 * provider.
 */
public final class PreferenceModule_GetShowEnglishVerseFactory
    implements Factory<Preference<Boolean>> {
  private final PreferenceModule module;

  /**
   * Left as a provider so that RxSharedPreferences is fetched only on demand.
   */
  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public PreferenceModule_GetShowEnglishVerseFactory(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }

  /**
   * Each call builds afresh through the module, so results are not reused across calls.
   */
  @Override
  public Preference<Boolean> get() {
    return provideInstance(module, rxSharedPreferencesProvider);
  }

  public static Preference<Boolean> provideInstance(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return proxyGetShowEnglishVerse(module, rxSharedPreferencesProvider.get());
  }

  /**
   * Wraps the constructor. Arguments are not checked, so a null fails later, on get().
   */
  public static PreferenceModule_GetShowEnglishVerseFactory create(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new PreferenceModule_GetShowEnglishVerseFactory(module, rxSharedPreferencesProvider);
  }

  /**
   * A null from getShowEnglishVerse throws NullPointerException with the message below.
   */
  public static Preference<Boolean> proxyGetShowEnglishVerse(
      PreferenceModule instance, RxSharedPreferences rxPreferences) {
    // A non-null preference is returned exactly as the module produced it.
    return Preconditions.checkNotNull(
        instance.getShowEnglishVerse(rxPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
