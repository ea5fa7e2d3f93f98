/*
 * Dagger factory that, on each get(), first pulls a SharedPreferences from its provider and then
 * hands it to AppModule.getRxSharedPreferences. That method wraps it with
 * RxSharedPreferences.create, and the result is null-checked before return. The provider is held
 * rather than its value, so the SharedPreferences binding is resolved only when get() runs, not
 * when the factory is built.
 */
package com.symetro.activity.di;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the RxSharedPreferences that getRxSharedPreferences wraps around a SharedPreferences
 * provider.
 */
public final class AppModule_GetRxSharedPreferencesFactory implements Factory<RxSharedPreferences> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_GetRxSharedPreferencesFactory(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RxSharedPreferences get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static RxSharedPreferences provideInstance(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // The provider is called before the module method, so an exception while opening preferences
    // propagates before any wrapping. A null SharedPreferences is not checked here and goes
    // straight to the module.
    return proxyGetRxSharedPreferences(module, sharedPreferencesProvider.get());
  }

  public static AppModule_GetRxSharedPreferencesFactory create(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_GetRxSharedPreferencesFactory(module, sharedPreferencesProvider);
  }

  /**
   * A null from getRxSharedPreferences throws NullPointerException with the message below.
   */
  public static RxSharedPreferences proxyGetRxSharedPreferences(
      AppModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.getRxSharedPreferences(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
