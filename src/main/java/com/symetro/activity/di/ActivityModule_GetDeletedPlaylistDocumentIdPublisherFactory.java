/*
 * Every get() walks provideInstance and the proxy down to
 * ActivityModule.getDeletedPlaylistDocumentIdPublisher and returns its relay after a null check;
 * the factory stores only the module. The relay carries String values, and because PublishRelay
 * keeps no history, a subscriber added after a String was accepted never sees it. Emitters and
 * subscribers must hold the same relay instance for a value to pass between them.
 */
package com.symetro.activity.di;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PublishRelay<String> from getDeletedPlaylistDocumentIdPublisher and needs no other
 * input.
 */
public final class ActivityModule_GetDeletedPlaylistDocumentIdPublisherFactory
    implements Factory<PublishRelay<String>> {
  private final ActivityModule module;

  public ActivityModule_GetDeletedPlaylistDocumentIdPublisherFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PublishRelay<String> get() {
    return provideInstance(module);
  }

  public static PublishRelay<String> provideInstance(ActivityModule module) {
    return proxyGetDeletedPlaylistDocumentIdPublisher(module);
  }

  public static ActivityModule_GetDeletedPlaylistDocumentIdPublisherFactory create(
      ActivityModule module) {
    return new ActivityModule_GetDeletedPlaylistDocumentIdPublisherFactory(module);
  }

  /**
   * A null from getDeletedPlaylistDocumentIdPublisher throws NullPointerException with the message
   * below.
   */
  public static PublishRelay<String> proxyGetDeletedPlaylistDocumentIdPublisher(
      ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.getDeletedPlaylistDocumentIdPublisher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
