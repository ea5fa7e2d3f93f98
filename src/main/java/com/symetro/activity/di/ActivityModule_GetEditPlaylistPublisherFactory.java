/*
 * Dagger factory that fetches the edit-playlist relay from ActivityModule.getEditPlaylistPublisher
 * on each get(), through provideInstance and a null-checking proxy, with no caching of its own.
 * Boolean values accepted by the PublishRelay reach only observers subscribed at that moment.
 */
package com.symetro.activity.di;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PublishRelay<Boolean> from getEditPlaylistPublisher and needs no other input.
 */
public final class ActivityModule_GetEditPlaylistPublisherFactory
    implements Factory<PublishRelay<Boolean>> {
  private final ActivityModule module;

  public ActivityModule_GetEditPlaylistPublisherFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PublishRelay<Boolean> get() {
    return provideInstance(module);
  }

  /**
   * Static, so code that already holds the module can get the relay without building a factory
   * object; both paths end in the same proxy.
   */
  public static PublishRelay<Boolean> provideInstance(ActivityModule module) {
    return proxyGetEditPlaylistPublisher(module);
  }

  public static ActivityModule_GetEditPlaylistPublisherFactory create(ActivityModule module) {
    return new ActivityModule_GetEditPlaylistPublisherFactory(module);
  }

  /**
   * A null from getEditPlaylistPublisher throws NullPointerException with the message below.
   */
  public static PublishRelay<Boolean> proxyGetEditPlaylistPublisher(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.getEditPlaylistPublisher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
