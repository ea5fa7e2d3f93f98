/*
 * Writes an IMusicProviderInteractor from its provider into PlayingQueueActivity. injectMembers
 * calls get once per injection and passes the result to a static setter that callers can also use
 * directly.
 */
package com.symetro.activity.ui;

import com.symetro.activity.comm.IMusicProviderInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets PlayingQueueActivity's music provider interactor; the activity is not a BaseActivity.
 */
public final class PlayingQueueActivity_MembersInjector implements MembersInjector<PlayingQueueActivity> {
  /**
   * Kept as a provider so the interactor is obtained when injection runs, not when this injector
   * is built.
   */
  private final Provider<IMusicProviderInteractor> musicProviderInteractorProvider;

  public PlayingQueueActivity_MembersInjector(
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider) {
    this.musicProviderInteractorProvider = musicProviderInteractorProvider;
  }

  public static MembersInjector<PlayingQueueActivity> create(
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider) {
    return new PlayingQueueActivity_MembersInjector(musicProviderInteractorProvider);
  }

  @Override
  public void injectMembers(PlayingQueueActivity instance) {
    injectMusicProviderInteractor(instance, musicProviderInteractorProvider.get());
  }

  public static void injectMusicProviderInteractor(PlayingQueueActivity instance,
      IMusicProviderInteractor musicProviderInteractor) {
    // A direct field write with no null check, so the field must be visible from this package.
    instance.musicProviderInteractor = musicProviderInteractor;
  }
}
