/*
 * Dagger factory for the radio-channels relay: get() calls provideInstance, which calls the proxy,
 * which calls ActivityModule.getRadioChannelsPublisher and rejects a null result. Each value
 * passed through the relay is a whole List<Channel>. A subscriber that joins after a list was
 * accepted does not receive it, because PublishRelay holds no latest value. No relay is cached in
 * this class.
 */
package com.symetro.activity.di;

import com.jakewharton.rxrelay2.PublishRelay;
import com.symetro.activity.model.radio.Channel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * Supplies the PublishRelay<List<Channel>> from getRadioChannelsPublisher and needs no other input.
 */
public final class ActivityModule_GetRadioChannelsPublisherFactory
    implements Factory<PublishRelay<List<Channel>>> {
  private final ActivityModule module;

  public ActivityModule_GetRadioChannelsPublisherFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PublishRelay<List<Channel>> get() {
    return provideInstance(module);
  }

  public static PublishRelay<List<Channel>> provideInstance(ActivityModule module) {
    return proxyGetRadioChannelsPublisher(module);
  }

  public static ActivityModule_GetRadioChannelsPublisherFactory create(ActivityModule module) {
    return new ActivityModule_GetRadioChannelsPublisherFactory(module);
  }

  /**
   * A null from getRadioChannelsPublisher throws NullPointerException with the message below.
   */
  public static PublishRelay<List<Channel>> proxyGetRadioChannelsPublisher(
      ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.getRadioChannelsPublisher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
