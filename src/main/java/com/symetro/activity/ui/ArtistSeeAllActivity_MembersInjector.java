/*
 * Sets the four injected fields of ArtistSeeAllActivity from providers held since construction.
 * injectMembers asks each provider for a value on every call and assigns it. The FirestoreService
 * is set through BaseActivity_MembersInjector. The other three are written through this class's
 * static inject methods, which reach the activity's package-visible fields directly.
 */
package com.symetro.activity.ui;

import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;
import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistSeeAllActivity_MembersInjector
    implements MembersInjector<ArtistSeeAllActivity> {
  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<GmcService> gmcServiceProvider;

  private final Provider<BehaviorRelay<MyLibraryEntity>> myLibraryEntityBehaviorRelayProvider;

  private final Provider<ClickNavigation> clickNavigationProvider;

  public ArtistSeeAllActivity_MembersInjector(
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<GmcService> gmcServiceProvider,
      Provider<BehaviorRelay<MyLibraryEntity>> myLibraryEntityBehaviorRelayProvider,
      Provider<ClickNavigation> clickNavigationProvider) {
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.gmcServiceProvider = gmcServiceProvider;
    this.myLibraryEntityBehaviorRelayProvider = myLibraryEntityBehaviorRelayProvider;
    this.clickNavigationProvider = clickNavigationProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ArtistSeeAllActivity> create(
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<GmcService> gmcServiceProvider,
      Provider<BehaviorRelay<MyLibraryEntity>> myLibraryEntityBehaviorRelayProvider,
      Provider<ClickNavigation> clickNavigationProvider) {
    return new ArtistSeeAllActivity_MembersInjector(firestoreServiceProvider, gmcServiceProvider, myLibraryEntityBehaviorRelayProvider, clickNavigationProvider);
  }

  @Override
  public void injectMembers(ArtistSeeAllActivity instance) {
    // The BaseActivity field is set first, then the three fields declared on ArtistSeeAllActivity.
    BaseActivity_MembersInjector.injectFirestoreService(instance, firestoreServiceProvider.get());
    injectGmcService(instance, gmcServiceProvider.get());
    injectMyLibraryEntityBehaviorRelay(instance, myLibraryEntityBehaviorRelayProvider.get());
    injectClickNavigation(instance, clickNavigationProvider.get());
  }

  /**
   * The static setters take a ready value, so a single field can be set without any provider.
   */
  public static void injectGmcService(ArtistSeeAllActivity instance, GmcService gmcService) {
    instance.gmcService = gmcService;
  }

  public static void injectMyLibraryEntityBehaviorRelay(ArtistSeeAllActivity instance,
      BehaviorRelay<MyLibraryEntity> myLibraryEntityBehaviorRelay) {
    instance.myLibraryEntityBehaviorRelay = myLibraryEntityBehaviorRelay;
  }

  public static void injectClickNavigation(ArtistSeeAllActivity instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }
}
