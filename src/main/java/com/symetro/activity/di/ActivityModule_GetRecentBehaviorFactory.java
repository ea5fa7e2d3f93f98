/*
 * Hands out the recent-entity relay from ActivityModule.getRecentBehavior on each get(), through
 * provideInstance and a null-checking proxy, and keeps nothing between calls. Unlike the
 * PublishRelay factories, this is a BehaviorRelay. A new subscriber therefore first receives the
 * latest accepted MyLibraryEntity, if any, and then each later one.
 */
package com.symetro.activity.di;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the BehaviorRelay<MyLibraryEntity> from getRecentBehavior and needs no other input.
 */
public final class ActivityModule_GetRecentBehaviorFactory
    implements Factory<BehaviorRelay<MyLibraryEntity>> {
  private final ActivityModule module;

  public ActivityModule_GetRecentBehaviorFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BehaviorRelay<MyLibraryEntity> get() {
    return provideInstance(module);
  }

  public static BehaviorRelay<MyLibraryEntity> provideInstance(ActivityModule module) {
    return proxyGetRecentBehavior(module);
  }

  public static ActivityModule_GetRecentBehaviorFactory create(ActivityModule module) {
    return new ActivityModule_GetRecentBehaviorFactory(module);
  }

  /**
   * A null from getRecentBehavior throws NullPointerException with the message below.
   */
  public static BehaviorRelay<MyLibraryEntity> proxyGetRecentBehavior(ActivityModule instance) {
    // checkNotNull returns the relay itself when it is non-null.
    return Preconditions.checkNotNull(
        instance.getRecentBehavior(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
