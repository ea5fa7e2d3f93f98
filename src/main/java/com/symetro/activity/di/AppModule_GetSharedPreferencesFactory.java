/*
 * Dagger factory that asks its App provider for the application on each get() and passes it
 * through the null-checking proxy to AppModule.getSharedPreferences. That method returns the
 * default preferences for that context through PreferenceManager. The factory stores nothing
 * beyond the module and provider references.
 */
package com.symetro.activity.di;

import android.content.SharedPreferences;

import com.symetro.activity.core.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SharedPreferences that getSharedPreferences opens for the App from its provider.
 */
public final class AppModule_GetSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  /**
   * Read on every get(), not at construction, so building this factory does not require the App
   * binding to be ready.
   */
  private final Provider<App> appProvider;

  public AppModule_GetSharedPreferencesFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, appProvider);
  }

  public static SharedPreferences provideInstance(AppModule module, Provider<App> appProvider) {
    return proxyGetSharedPreferences(module, appProvider.get());
  }

  public static AppModule_GetSharedPreferencesFactory create(
      AppModule module, Provider<App> appProvider) {
    return new AppModule_GetSharedPreferencesFactory(module, appProvider);
  }

  /**
   * A null from getSharedPreferences throws NullPointerException with the message below.
   */
  public static SharedPreferences proxyGetSharedPreferences(AppModule instance, App app) {
    return Preconditions.checkNotNull(
        instance.getSharedPreferences(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
