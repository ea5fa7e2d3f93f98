/*
 * Dagger factory for the delete-playlist relay: each get() runs through provideInstance and the
 * null-checking proxy into ActivityModule.getDeletePlaylistPublisher, and nothing is cached. An
 * emitter and a subscriber only meet if both obtain the same relay, so sharing depends on that
 * module method or on scoping applied around this factory. PublishRelay passes each accepted
 * Boolean only to current subscribers and keeps none for later ones.
 */
package com.symetro.activity.di;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PublishRelay<Boolean> from getDeletePlaylistPublisher and needs no other input.
 */
public final class ActivityModule_GetDeletePlaylistPublisherFactory
    implements Factory<PublishRelay<Boolean>> {
  private final ActivityModule module;

  public ActivityModule_GetDeletePlaylistPublisherFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PublishRelay<Boolean> get() {
    return provideInstance(module);
  }

  public static PublishRelay<Boolean> provideInstance(ActivityModule module) {
    return proxyGetDeletePlaylistPublisher(module);
  }

  public static ActivityModule_GetDeletePlaylistPublisherFactory create(ActivityModule module) {
    return new ActivityModule_GetDeletePlaylistPublisherFactory(module);
  }

  /**
   * A null from getDeletePlaylistPublisher throws NullPointerException with the message below.
   */
  public static PublishRelay<Boolean> proxyGetDeletePlaylistPublisher(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.getDeletePlaylistPublisher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
