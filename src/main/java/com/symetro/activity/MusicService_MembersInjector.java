/*
 * Copies six dependencies from their javax.inject Providers into MusicService's package-visible
 * @Inject fields. The constructor or create captures the providers. injectMembers asks each
 * provider for a value on every call, in a fixed order, and passes it to the matching static
 * setter. Those setters can also be called on their own to set a single field.
 */
package com.symetro.activity;

import com.f2prateek.rx.preferences2.Preference;
import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.network.CachedGmcService;
import com.symetro.activity.network.FirestoreService;
import com.jakewharton.rxrelay2.PublishRelay;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector for MusicService; MusicService.onCreate triggers it through
 * the app component.
 */
public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<IMusicProviderInteractor> musicProviderInteractorProvider;

  private final Provider<Preference<Integer>> shabadRepeatStateProvider;

  private final Provider<Preference<Integer>> appFeedbackTriggerCountProvider;

  private final Provider<CachedGmcService> gmcServiceProvider;

  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<PublishRelay<Boolean>> playbackCompleteRelayProvider;

  /**
   * Stores each provider without calling it; values are fetched only when injectMembers runs.
   */
  public MusicService_MembersInjector(
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider,
      Provider<Preference<Integer>> shabadRepeatStateProvider,
      Provider<Preference<Integer>> appFeedbackTriggerCountProvider,
      Provider<CachedGmcService> gmcServiceProvider,
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<PublishRelay<Boolean>> playbackCompleteRelayProvider) {
    this.musicProviderInteractorProvider = musicProviderInteractorProvider;
    this.shabadRepeatStateProvider = shabadRepeatStateProvider;
    this.appFeedbackTriggerCountProvider = appFeedbackTriggerCountProvider;
    this.gmcServiceProvider = gmcServiceProvider;
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.playbackCompleteRelayProvider = playbackCompleteRelayProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<MusicService> create(
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider,
      Provider<Preference<Integer>> shabadRepeatStateProvider,
      Provider<Preference<Integer>> appFeedbackTriggerCountProvider,
      Provider<CachedGmcService> gmcServiceProvider,
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<PublishRelay<Boolean>> playbackCompleteRelayProvider) {
    return new MusicService_MembersInjector(
        musicProviderInteractorProvider,
        shabadRepeatStateProvider,
        appFeedbackTriggerCountProvider,
        gmcServiceProvider,
        firestoreServiceProvider,
        playbackCompleteRelayProvider);
  }

  /**
   * The order matters only if providers have side effects. All six fields are set before onCreate
   * reads the interactor.
   */
  @Override
  public void injectMembers(MusicService instance) {
    injectMusicProviderInteractor(instance, musicProviderInteractorProvider.get());
    injectShabadRepeatState(instance, shabadRepeatStateProvider.get());
    injectAppFeedbackTriggerCount(instance, appFeedbackTriggerCountProvider.get());
    injectGmcService(instance, gmcServiceProvider.get());
    injectFirestoreService(instance, firestoreServiceProvider.get());
    injectPlaybackCompleteRelay(instance, playbackCompleteRelayProvider.get());
  }

  /**
   * Plain field assignment from this class, which works because the fields are not private and
   * share the package.
   */
  public static void injectMusicProviderInteractor(
      MusicService instance, IMusicProviderInteractor musicProviderInteractor) {
    instance.musicProviderInteractor = musicProviderInteractor;
  }

  public static void injectShabadRepeatState(
      MusicService instance, Preference<Integer> shabadRepeatState) {
    instance.shabadRepeatState = shabadRepeatState;
  }

  public static void injectAppFeedbackTriggerCount(
      MusicService instance, Preference<Integer> appFeedbackTriggerCount) {
    instance.appFeedbackTriggerCount = appFeedbackTriggerCount;
  }

  public static void injectGmcService(MusicService instance, CachedGmcService gmcService) {
    instance.gmcService = gmcService;
  }

  public static void injectFirestoreService(
      MusicService instance, FirestoreService firestoreService) {
    instance.firestoreService = firestoreService;
  }

  public static void injectPlaybackCompleteRelay(
      MusicService instance, PublishRelay<Boolean> playbackCompleteRelay) {
    instance.playbackCompleteRelay = playbackCompleteRelay;
  }
}
