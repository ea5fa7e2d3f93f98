/*
 * Dagger factory that returns the relay from ActivityModule.getPlaylistImportCompletePublisher on
 * every get(), after the proxy's null check; provideInstance and create are static shortcuts over
 * the same path.
 */
package com.symetro.activity.di;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PublishRelay<Boolean> from getPlaylistImportCompletePublisher and needs no other
 * input.
 */
public final class ActivityModule_GetPlaylistImportCompletePublisherFactory
    implements Factory<PublishRelay<Boolean>> {
  private final ActivityModule module;

  public ActivityModule_GetPlaylistImportCompletePublisherFactory(ActivityModule module) {
    // The module is stored without a null check; a null one fails only once get() calls into it.
    this.module = module;
  }

  @Override
  public PublishRelay<Boolean> get() {
    return provideInstance(module);
  }

  public static PublishRelay<Boolean> provideInstance(ActivityModule module) {
    return proxyGetPlaylistImportCompletePublisher(module);
  }

  public static ActivityModule_GetPlaylistImportCompletePublisherFactory create(
      ActivityModule module) {
    return new ActivityModule_GetPlaylistImportCompletePublisherFactory(module);
  }

  /**
   * A null from getPlaylistImportCompletePublisher throws NullPointerException with the message
   * below.
   */
  public static PublishRelay<Boolean> proxyGetPlaylistImportCompletePublisher(
      ActivityModule instance) {
    // checkNotNull returns the relay itself when it is non-null, so the caller receives exactly
    // the module's object.
    return Preconditions.checkNotNull(
        instance.getPlaylistImportCompletePublisher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
