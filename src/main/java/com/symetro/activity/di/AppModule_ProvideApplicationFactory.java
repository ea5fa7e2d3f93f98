/*
 * Dagger factory that returns, on every get(), the App that AppModule received in its constructor,
 * reached through provideInstance and a null-checking proxy. It needs no provider because the
 * module already holds the App.
 */
package com.symetro.activity.di;

import com.symetro.activity.core.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the App held by AppModule through provideApplication.
 */
public final class AppModule_ProvideApplicationFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return provideInstance(module);
  }

  public static App provideInstance(AppModule module) {
    return proxyProvideApplication(module);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  /**
   * A null from provideApplication throws NullPointerException with the message below.
   */
  public static App proxyProvideApplication(AppModule instance) {
    // Example: an AppModule built with a null App is accepted at construction, and this check then
    // throws on the first get().
    return Preconditions.checkNotNull(
        instance.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
