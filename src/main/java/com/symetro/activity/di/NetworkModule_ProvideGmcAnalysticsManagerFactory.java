/*
 * Supplies AnalyticsManager for injection through the module's provideGmcAnalysticsManager, which
 * needs no dependencies, so only the module is held.
 */
package com.symetro.activity.di;

import com.symetro.activity.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGmcAnalysticsManagerFactory
    implements Factory<AnalyticsManager> {
  private final NetworkModule module;

  public NetworkModule_ProvideGmcAnalysticsManagerFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module again and so constructs a new AnalyticsManager; this class does
   * not keep one instance.
   */
  @Override
  public AnalyticsManager get() {
    return provideInstance(module);
  }

  public static AnalyticsManager provideInstance(NetworkModule module) {
    return proxyProvideGmcAnalysticsManager(module);
  }

  public static NetworkModule_ProvideGmcAnalysticsManagerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGmcAnalysticsManagerFactory(module);
  }

  /**
   * Throws NullPointerException with the message below instead of returning null.
   */
  public static AnalyticsManager proxyProvideGmcAnalysticsManager(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGmcAnalysticsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
