/*
 * Produces the playback-complete relay by calling ActivityModule.getPlaybackCompletePublisher from
 * get(), through provideInstance and the null-checking proxy. No instance is kept between calls,
 * so whether playback code and its listeners share one relay depends on that module method or on
 * scoping around this factory. Being a PublishRelay, it forwards each Boolean to present
 * subscribers only.
 */
package com.symetro.activity.di;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PublishRelay<Boolean> from getPlaybackCompletePublisher and needs no other input.
 */
public final class ActivityModule_GetPlaybackCompletePublisherFactory
    implements Factory<PublishRelay<Boolean>> {
  private final ActivityModule module;

  public ActivityModule_GetPlaybackCompletePublisherFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PublishRelay<Boolean> get() {
    return provideInstance(module);
  }

  public static PublishRelay<Boolean> provideInstance(ActivityModule module) {
    return proxyGetPlaybackCompletePublisher(module);
  }

  public static ActivityModule_GetPlaybackCompletePublisherFactory create(ActivityModule module) {
    return new ActivityModule_GetPlaybackCompletePublisherFactory(module);
  }

  /**
   * A null from getPlaybackCompletePublisher throws NullPointerException with the message below.
   */
  public static PublishRelay<Boolean> proxyGetPlaybackCompletePublisher(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.getPlaybackCompletePublisher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
