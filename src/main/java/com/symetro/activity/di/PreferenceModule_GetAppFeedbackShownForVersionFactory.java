/*
 * Supplies a String Preference for injection by passing an RxSharedPreferences, taken from
 * rxSharedPreferencesProvider at the moment get() is called, to the PreferenceModule's
 * getAppFeedbackShownForVersion. Nothing is cached here, so two get() calls ask the module twice
 * and return whatever it builds each time.
 */
package com.symetro.activity.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_GetAppFeedbackShownForVersionFactory
    implements Factory<Preference<String>> {
  private final PreferenceModule module;

  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public PreferenceModule_GetAppFeedbackShownForVersionFactory(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }

  @Override
  public Preference<String> get() {
    return provideInstance(module, rxSharedPreferencesProvider);
  }

  /**
   * Static, so a caller holding a module and a provider can obtain the Preference without creating
   * a factory; it resolves the provider, then delegates to the proxy method.
   */
  public static Preference<String> provideInstance(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return proxyGetAppFeedbackShownForVersion(module, rxSharedPreferencesProvider.get());
  }

  public static PreferenceModule_GetAppFeedbackShownForVersionFactory create(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new PreferenceModule_GetAppFeedbackShownForVersionFactory(
        module, rxSharedPreferencesProvider);
  }

  public static Preference<String> proxyGetAppFeedbackShownForVersion(
      PreferenceModule instance, RxSharedPreferences rxPreferences) {
    // Throws NullPointerException with the message below when the module returns null.
    return Preconditions.checkNotNull(
        instance.getAppFeedbackShownForVersion(rxPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
