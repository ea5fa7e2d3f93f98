/*
 * Supplies an Integer Preference for injection: get() resolves an RxSharedPreferences from
 * rxSharedPreferencesProvider and gives it to the PreferenceModule's getFeedbackTriggerCount,
 * returning that Preference as is. No count is read, changed or stored in this class; it only
 * obtains the handle from the module.
 */
package com.symetro.activity.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_GetFeedbackTriggerCountFactory
    implements Factory<Preference<Integer>> {
  private final PreferenceModule module;

  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public PreferenceModule_GetFeedbackTriggerCountFactory(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }

  @Override
  public Preference<Integer> get() {
    return provideInstance(module, rxSharedPreferencesProvider);
  }

  public static Preference<Integer> provideInstance(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return proxyGetFeedbackTriggerCount(module, rxSharedPreferencesProvider.get());
  }

  /**
   * Only stores the module and provider; nothing is resolved until get() runs.
   */
  public static PreferenceModule_GetFeedbackTriggerCountFactory create(
      PreferenceModule module, Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new PreferenceModule_GetFeedbackTriggerCountFactory(module, rxSharedPreferencesProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static Preference<Integer> proxyGetFeedbackTriggerCount(
      PreferenceModule instance, RxSharedPreferences rxPreferences) {
    return Preconditions.checkNotNull(
        instance.getFeedbackTriggerCount(rxPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
