/*
 * Dagger member injector for ArtistActivity. It holds one Provider per injected field, and
 * injectMembers takes a value from each provider and writes it straight into the activity's
 * package-visible fields. The inherited firestoreService is set through BaseActivity's injector
 * first, and the activity's own five fields follow. The static inject methods can also be called
 * one at a time.
 */
package com.symetro.activity.ui;

import com.google.gson.Gson;
import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;
import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ArtistActivity_MembersInjector implements MembersInjector<ArtistActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call fetches from them afresh
   * instead of reusing something captured at construction.
   */
  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<GmcService> gmcServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IMusicProviderInteractor> musicProviderInteractorProvider;

  private final Provider<BehaviorRelay<MyLibraryEntity>> recentResourceBehaviorRelayProvider;

  private final Provider<ClickNavigation> clickNavigationProvider;

  public ArtistActivity_MembersInjector(Provider<FirestoreService> firestoreServiceProvider,
      Provider<GmcService> gmcServiceProvider, Provider<Gson> gsonProvider,
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider,
      Provider<BehaviorRelay<MyLibraryEntity>> recentResourceBehaviorRelayProvider,
      Provider<ClickNavigation> clickNavigationProvider) {
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.gmcServiceProvider = gmcServiceProvider;
    this.gsonProvider = gsonProvider;
    this.musicProviderInteractorProvider = musicProviderInteractorProvider;
    this.recentResourceBehaviorRelayProvider = recentResourceBehaviorRelayProvider;
    this.clickNavigationProvider = clickNavigationProvider;
  }

  /**
   * Static factory for the component; it does the same as calling the constructor.
   */
  public static MembersInjector<ArtistActivity> create(
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<GmcService> gmcServiceProvider, Provider<Gson> gsonProvider,
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider,
      Provider<BehaviorRelay<MyLibraryEntity>> recentResourceBehaviorRelayProvider,
      Provider<ClickNavigation> clickNavigationProvider) {
    return new ArtistActivity_MembersInjector(firestoreServiceProvider, gmcServiceProvider, gsonProvider, musicProviderInteractorProvider, recentResourceBehaviorRelayProvider, clickNavigationProvider);
  }

  @Override
  public void injectMembers(ArtistActivity instance) {
    // The supertype's field is written before the activity's own fields.
    BaseActivity_MembersInjector.injectFirestoreService(instance, firestoreServiceProvider.get());
    injectGmcService(instance, gmcServiceProvider.get());
    injectGson(instance, gsonProvider.get());
    injectMusicProviderInteractor(instance, musicProviderInteractorProvider.get());
    injectRecentResourceBehaviorRelay(instance, recentResourceBehaviorRelayProvider.get());
    injectClickNavigation(instance, clickNavigationProvider.get());
  }

  public static void injectGmcService(ArtistActivity instance, GmcService gmcService) {
    instance.gmcService = gmcService;
  }

  public static void injectGson(ArtistActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectMusicProviderInteractor(ArtistActivity instance,
      IMusicProviderInteractor musicProviderInteractor) {
    instance.musicProviderInteractor = musicProviderInteractor;
  }

  public static void injectRecentResourceBehaviorRelay(ArtistActivity instance,
      BehaviorRelay<MyLibraryEntity> recentResourceBehaviorRelay) {
    instance.recentResourceBehaviorRelay = recentResourceBehaviorRelay;
  }

  public static void injectClickNavigation(ArtistActivity instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }
}
