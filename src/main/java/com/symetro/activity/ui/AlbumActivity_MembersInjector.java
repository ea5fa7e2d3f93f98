/*
 * Injects AlbumActivity's fields: it holds one provider per injected field, and each injectMembers
 * call takes a value from each provider and writes it into the activity.
 */
package com.symetro.activity.ui;

import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumActivity_MembersInjector implements MembersInjector<AlbumActivity> {
  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<GmcService> gmcServiceProvider;

  private final Provider<ClickNavigation> clickNavigationProvider;

  public AlbumActivity_MembersInjector(Provider<FirestoreService> firestoreServiceProvider,
      Provider<GmcService> gmcServiceProvider, Provider<ClickNavigation> clickNavigationProvider) {
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.gmcServiceProvider = gmcServiceProvider;
    this.clickNavigationProvider = clickNavigationProvider;
  }

  /**
   * Static factory, the same as calling the constructor.
   */
  public static MembersInjector<AlbumActivity> create(
      Provider<FirestoreService> firestoreServiceProvider, Provider<GmcService> gmcServiceProvider,
      Provider<ClickNavigation> clickNavigationProvider) {
    return new AlbumActivity_MembersInjector(firestoreServiceProvider, gmcServiceProvider, clickNavigationProvider);
  }

  @Override
  public void injectMembers(AlbumActivity instance) {
    // firestoreService is set through BaseActivity_MembersInjector; the static helpers below
    // assign the package-visible fields directly.
    BaseActivity_MembersInjector.injectFirestoreService(instance, firestoreServiceProvider.get());
    injectGmcService(instance, gmcServiceProvider.get());
    injectClickNavigation(instance, clickNavigationProvider.get());
  }

  public static void injectGmcService(AlbumActivity instance, GmcService gmcService) {
    instance.gmcService = gmcService;
  }

  public static void injectClickNavigation(AlbumActivity instance, ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }
}
