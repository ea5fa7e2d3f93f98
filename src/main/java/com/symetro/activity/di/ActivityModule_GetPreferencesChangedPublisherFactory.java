/*
 * Each get() resolves to ActivityModule.getPreferencesChangedPublisher, reached through
 * provideInstance and a proxy that rejects null, and nothing is stored besides the module. A
 * subscriber receives a Boolean only if it subscribed to the same relay instance before the value
 * was accepted, because PublishRelay neither replays nor buffers.
 */
package com.symetro.activity.di;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PublishRelay<Boolean> from getPreferencesChangedPublisher and needs no other input.
 */
public final class ActivityModule_GetPreferencesChangedPublisherFactory
    implements Factory<PublishRelay<Boolean>> {
  private final ActivityModule module;

  public ActivityModule_GetPreferencesChangedPublisherFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PublishRelay<Boolean> get() {
    return provideInstance(module);
  }

  /**
   * Static, so a holder of the module can obtain the relay without a factory instance.
   */
  public static PublishRelay<Boolean> provideInstance(ActivityModule module) {
    return proxyGetPreferencesChangedPublisher(module);
  }

  public static ActivityModule_GetPreferencesChangedPublisherFactory create(ActivityModule module) {
    return new ActivityModule_GetPreferencesChangedPublisherFactory(module);
  }

  /**
   * A null from getPreferencesChangedPublisher throws NullPointerException with the message below.
   */
  public static PublishRelay<Boolean> proxyGetPreferencesChangedPublisher(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.getPreferencesChangedPublisher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
