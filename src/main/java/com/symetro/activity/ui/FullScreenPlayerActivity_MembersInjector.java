/*
 * Fills FullScreenPlayerActivity with its music provider interactor, CachedGmcService,
 * FirestoreService, ClickNavigation and two rx preferences, an Integer repeat state and a Boolean
 * flag. injectMembers reads one value from each provider, in field order, and passes it to the
 * matching static setter. Each setter is a plain field write that callers may also use on their
 * own with values they already hold.
 */
package com.symetro.activity.ui;

import com.f2prateek.rx.preferences2.Preference;
import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.network.CachedGmcService;
import com.symetro.activity.network.FirestoreService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FullScreenPlayerActivity's six injected fields. The activity is not a BaseActivity, so
 * there is no base injection here.
 */
public final class FullScreenPlayerActivity_MembersInjector implements MembersInjector<FullScreenPlayerActivity> {
  /**
   * Providers are held rather than values, so nothing is obtained until injectMembers runs, and
   * each injection obtains its values again.
   */
  private final Provider<IMusicProviderInteractor> musicProviderInteractorProvider;

  private final Provider<CachedGmcService> cachedGmcServiceProvider;

  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<ClickNavigation> clickNavigationProvider;

  /**
   * The two preference providers differ only in their type argument, Integer here and Boolean
   * below, so passing them in swapped order to the constructor or to create fails to compile.
   */
  private final Provider<Preference<Integer>> shabadRepeatStateProvider;

  private final Provider<Preference<Boolean>> shownCoverArtJhalakProvider;

  public FullScreenPlayerActivity_MembersInjector(
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider,
      Provider<CachedGmcService> cachedGmcServiceProvider,
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<ClickNavigation> clickNavigationProvider,
      Provider<Preference<Integer>> shabadRepeatStateProvider,
      Provider<Preference<Boolean>> shownCoverArtJhalakProvider) {
    this.musicProviderInteractorProvider = musicProviderInteractorProvider;
    this.cachedGmcServiceProvider = cachedGmcServiceProvider;
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.clickNavigationProvider = clickNavigationProvider;
    this.shabadRepeatStateProvider = shabadRepeatStateProvider;
    this.shownCoverArtJhalakProvider = shownCoverArtJhalakProvider;
  }

  /**
   * Static factory equal to the constructor; it returns the result as the MembersInjector
   * interface, with parameters in the same order.
   */
  public static MembersInjector<FullScreenPlayerActivity> create(
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider,
      Provider<CachedGmcService> cachedGmcServiceProvider,
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<ClickNavigation> clickNavigationProvider,
      Provider<Preference<Integer>> shabadRepeatStateProvider,
      Provider<Preference<Boolean>> shownCoverArtJhalakProvider) {
    return new FullScreenPlayerActivity_MembersInjector(
        musicProviderInteractorProvider,
        cachedGmcServiceProvider,
        firestoreServiceProvider,
        clickNavigationProvider,
        shabadRepeatStateProvider,
        shownCoverArtJhalakProvider);
  }

  @Override
  public void injectMembers(FullScreenPlayerActivity instance) {
    // Every provider's get runs on each call, so injecting the same activity twice overwrites all
    // of its injected fields.
    injectMusicProviderInteractor(instance, musicProviderInteractorProvider.get());
    injectCachedGmcService(instance, cachedGmcServiceProvider.get());
    injectFirestoreService(instance, firestoreServiceProvider.get());
    injectClickNavigation(instance, clickNavigationProvider.get());
    // The Preference object itself is stored, not its current value, so the activity reads and
    // writes the stored setting through it later.
    injectShabadRepeatState(instance, shabadRepeatStateProvider.get());
    injectShownCoverArtJhalak(instance, shownCoverArtJhalakProvider.get());
  }

  public static void injectMusicProviderInteractor(FullScreenPlayerActivity instance,
      IMusicProviderInteractor musicProviderInteractor) {
    instance.musicProviderInteractor = musicProviderInteractor;
  }

  public static void injectCachedGmcService(FullScreenPlayerActivity instance,
      CachedGmcService cachedGmcService) {
    instance.cachedGmcService = cachedGmcService;
  }

  public static void injectFirestoreService(FullScreenPlayerActivity instance,
      FirestoreService firestoreService) {
    instance.firestoreService = firestoreService;
  }

  public static void injectClickNavigation(FullScreenPlayerActivity instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }

  public static void injectShabadRepeatState(FullScreenPlayerActivity instance,
      Preference<Integer> shabadRepeatState) {
    instance.shabadRepeatState = shabadRepeatState;
  }

  public static void injectShownCoverArtJhalak(FullScreenPlayerActivity instance,
      Preference<Boolean> shownCoverArtJhalak) {
    // Like the other setters, a field write with no null check that needs the field to be visible
    // from this package.
    instance.shownCoverArtJhalak = shownCoverArtJhalak;
  }
}
