/*
 * Dagger factory for the remove-playlist-track relay, which carries Integer values; get() goes
 * through provideInstance and the null-checking proxy to
 * ActivityModule.getRemovePlaylistTrackPublisher. The factory keeps no relay, so an emitter and a
 * subscriber exchange values only if both end up with the same instance, from that module method
 * or from scoping around this factory. PublishRelay delivers each Integer only to subscribers
 * already present.
 */
package com.symetro.activity.di;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PublishRelay<Integer> from getRemovePlaylistTrackPublisher and needs no other input.
 */
public final class ActivityModule_GetRemovePlaylistTrackPublisherFactory
    implements Factory<PublishRelay<Integer>> {
  private final ActivityModule module;

  public ActivityModule_GetRemovePlaylistTrackPublisherFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PublishRelay<Integer> get() {
    return provideInstance(module);
  }

  public static PublishRelay<Integer> provideInstance(ActivityModule module) {
    return proxyGetRemovePlaylistTrackPublisher(module);
  }

  public static ActivityModule_GetRemovePlaylistTrackPublisherFactory create(
      ActivityModule module) {
    return new ActivityModule_GetRemovePlaylistTrackPublisherFactory(module);
  }

  /**
   * A null from getRemovePlaylistTrackPublisher throws NullPointerException with the message below.
   */
  public static PublishRelay<Integer> proxyGetRemovePlaylistTrackPublisher(
      ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.getRemovePlaylistTrackPublisher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
