/*
 * Supplies a Boolean Preference for injection: get() takes an RxSharedPreferences from
 * rxSharedPreferencesProvider and passes it to the PreferenceModule's getAppFeedbackLeft,
 * returning the Preference it produces. The factory itself reads and writes no preference value;
 * it only obtains the Preference handle, and each get() asks the module afresh.
 */
package com.symetro.activity.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_GetAppFeedbackLeftFactory
    implements Factory<Preference<Boolean>> {
  private final PreferenceModule module;

  /**
   * Resolved at each get() rather than at construction, so the RxSharedPreferences is only needed
   * once a Preference is requested.
   */
  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public PreferenceModule_GetAppFeedbackLeftFactory(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }

  @Override
  public Preference<Boolean> get() {
    return provideInstance(module, rxSharedPreferencesProvider);
  }

  public static Preference<Boolean> provideInstance(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return proxyGetAppFeedbackLeft(module, rxSharedPreferencesProvider.get());
  }

  public static PreferenceModule_GetAppFeedbackLeftFactory create(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new PreferenceModule_GetAppFeedbackLeftFactory(module, rxSharedPreferencesProvider);
  }

  /**
   * A null Preference from the module makes checkNotNull throw NullPointerException with the
   * message below.
   */
  public static Preference<Boolean> proxyGetAppFeedbackLeft(
      PreferenceModule instance, RxSharedPreferences rxPreferences) {
    return Preconditions.checkNotNull(
        instance.getAppFeedbackLeft(rxPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
