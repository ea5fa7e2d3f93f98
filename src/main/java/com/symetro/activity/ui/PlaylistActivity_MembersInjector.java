/*
 * Fills the dependency fields of a PlaylistActivity from eight providers given at construction.
 * injectMembers asks each provider for one value and writes it into the activity. The
 * FirestoreService goes through BaseActivity_MembersInjector because that field belongs to the
 * base class, and the static per-field setters below handle the rest. The fields are assigned
 * directly, so they must be visible from this package. The four PublishRelay values are only
 * stored here, with no subscription or emission made.
 */
package com.symetro.activity.ui;

import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;
import com.jakewharton.rxrelay2.PublishRelay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistActivity_MembersInjector implements MembersInjector<PlaylistActivity> {
  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<GmcService> gmcServiceProvider;

  private final Provider<IMusicProviderInteractor> musicProviderInteractorProvider;

  private final Provider<ClickNavigation> clickNavigationProvider;

  /**
   * The four relay providers are told apart only by their generic argument and position. Passing
   * them in the wrong order still compiles whenever the element types match, for example swapping
   * deletePlaylistPublisherProvider and editPlaylistPublisherProvider, which are both
   * PublishRelay<Boolean>.
   */
  private final Provider<PublishRelay<Integer>> removePlaylistTrackPublisherProvider;

  private final Provider<PublishRelay<Boolean>> deletePlaylistPublisherProvider;

  private final Provider<PublishRelay<String>> deletedPlaylistDocumentIdPublisherProvider;

  private final Provider<PublishRelay<Boolean>> editPlaylistPublisherProvider;

  /**
   * Keeps the providers without calling them. No value is obtained until injectMembers runs, so a
   * provider that fails does so at injection time, not here.
   */
  public PlaylistActivity_MembersInjector(
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<GmcService> gmcServiceProvider,
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider,
      Provider<ClickNavigation> clickNavigationProvider,
      Provider<PublishRelay<Integer>> removePlaylistTrackPublisherProvider,
      Provider<PublishRelay<Boolean>> deletePlaylistPublisherProvider,
      Provider<PublishRelay<String>> deletedPlaylistDocumentIdPublisherProvider,
      Provider<PublishRelay<Boolean>> editPlaylistPublisherProvider) {
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.gmcServiceProvider = gmcServiceProvider;
    this.musicProviderInteractorProvider = musicProviderInteractorProvider;
    this.clickNavigationProvider = clickNavigationProvider;
    this.removePlaylistTrackPublisherProvider = removePlaylistTrackPublisherProvider;
    this.deletePlaylistPublisherProvider = deletePlaylistPublisherProvider;
    this.deletedPlaylistDocumentIdPublisherProvider = deletedPlaylistDocumentIdPublisherProvider;
    this.editPlaylistPublisherProvider = editPlaylistPublisherProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged, in the same order, to the constructor.
   */
  public static MembersInjector<PlaylistActivity> create(
      Provider<FirestoreService> firestoreServiceProvider, Provider<GmcService> gmcServiceProvider,
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider,
      Provider<ClickNavigation> clickNavigationProvider,
      Provider<PublishRelay<Integer>> removePlaylistTrackPublisherProvider,
      Provider<PublishRelay<Boolean>> deletePlaylistPublisherProvider,
      Provider<PublishRelay<String>> deletedPlaylistDocumentIdPublisherProvider,
      Provider<PublishRelay<Boolean>> editPlaylistPublisherProvider) {
    return new PlaylistActivity_MembersInjector(firestoreServiceProvider, gmcServiceProvider, musicProviderInteractorProvider, clickNavigationProvider, removePlaylistTrackPublisherProvider, deletePlaylistPublisherProvider, deletedPlaylistDocumentIdPublisherProvider, editPlaylistPublisherProvider);
  }

  /**
   * Calls get() on every provider once per injection, in field order. A second injection into the
   * same activity overwrites each field with whatever the providers return then; whether that is
   * the same instance depends on the providers' own scoping.
   */
  @Override
  public void injectMembers(PlaylistActivity instance) {
    // The FirestoreService field lives on BaseActivity, so its setter comes from the base class's
    // injector rather than from this class.
    BaseActivity_MembersInjector.injectFirestoreService(instance, firestoreServiceProvider.get());
    injectGmcService(instance, gmcServiceProvider.get());
    injectMusicProviderInteractor(instance, musicProviderInteractorProvider.get());
    injectClickNavigation(instance, clickNavigationProvider.get());
    injectRemovePlaylistTrackPublisher(instance, removePlaylistTrackPublisherProvider.get());
    injectDeletePlaylistPublisher(instance, deletePlaylistPublisherProvider.get());
    injectDeletedPlaylistDocumentIdPublisher(instance, deletedPlaylistDocumentIdPublisherProvider.get());
    injectEditPlaylistPublisher(instance, editPlaylistPublisherProvider.get());
  }

  /**
   * Each static setter assigns one field with no null check, so it can place a single dependency
   * without building the whole injector.
   */
  public static void injectGmcService(PlaylistActivity instance, GmcService gmcService) {
    instance.gmcService = gmcService;
  }

  public static void injectMusicProviderInteractor(PlaylistActivity instance,
      IMusicProviderInteractor musicProviderInteractor) {
    instance.musicProviderInteractor = musicProviderInteractor;
  }

  public static void injectClickNavigation(PlaylistActivity instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }

  public static void injectRemovePlaylistTrackPublisher(PlaylistActivity instance,
      PublishRelay<Integer> removePlaylistTrackPublisher) {
    instance.removePlaylistTrackPublisher = removePlaylistTrackPublisher;
  }

  public static void injectDeletePlaylistPublisher(PlaylistActivity instance,
      PublishRelay<Boolean> deletePlaylistPublisher) {
    instance.deletePlaylistPublisher = deletePlaylistPublisher;
  }

  public static void injectDeletedPlaylistDocumentIdPublisher(PlaylistActivity instance,
      PublishRelay<String> deletedPlaylistDocumentIdPublisher) {
    instance.deletedPlaylistDocumentIdPublisher = deletedPlaylistDocumentIdPublisher;
  }

  public static void injectEditPlaylistPublisher(PlaylistActivity instance,
      PublishRelay<Boolean> editPlaylistPublisher) {
    instance.editPlaylistPublisher = editPlaylistPublisher;
  }
}
