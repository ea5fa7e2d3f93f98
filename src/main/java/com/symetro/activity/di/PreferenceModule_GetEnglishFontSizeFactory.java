/*
 * Supplies an Integer Preference for injection: each get() takes an RxSharedPreferences from
 * rxSharedPreferencesProvider and calls the PreferenceModule's getEnglishFontSize with it. The
 * Preference returned comes straight from the module; this class neither stores it nor reads its
 * value.
 */
package com.symetro.activity.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_GetEnglishFontSizeFactory
    implements Factory<Preference<Integer>> {
  private final PreferenceModule module;

  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public PreferenceModule_GetEnglishFontSizeFactory(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }

  @Override
  public Preference<Integer> get() {
    return provideInstance(module, rxSharedPreferencesProvider);
  }

  /**
   * Resolves the provider first, so a failure there stops the call before the module is asked for
   * anything.
   */
  public static Preference<Integer> provideInstance(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return proxyGetEnglishFontSize(module, rxSharedPreferencesProvider.get());
  }

  public static PreferenceModule_GetEnglishFontSizeFactory create(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new PreferenceModule_GetEnglishFontSizeFactory(module, rxSharedPreferencesProvider);
  }

  /**
   * Converts a null from the module into a NullPointerException carrying the message below.
   */
  public static Preference<Integer> proxyGetEnglishFontSize(
      PreferenceModule instance, RxSharedPreferences rxPreferences) {
    return Preconditions.checkNotNull(
        instance.getEnglishFontSize(rxPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
