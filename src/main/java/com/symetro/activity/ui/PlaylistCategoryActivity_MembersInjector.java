/*
 * Supplies a PlaylistCategoryActivity with its FirestoreService, GmcService, Gson and
 * ClickNavigation from four providers. injectMembers takes one value from each provider and writes
 * it into the activity. FirestoreService goes through BaseActivity_MembersInjector because that
 * field sits on the base class. The static setters assign the remaining fields directly, which
 * requires those fields to be visible within this package.
 */
package com.symetro.activity.ui;

import com.google.gson.Gson;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistCategoryActivity_MembersInjector implements MembersInjector<PlaylistCategoryActivity> {
  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<GmcService> gmcServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ClickNavigation> clickNavigationProvider;

  public PlaylistCategoryActivity_MembersInjector(
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<GmcService> gmcServiceProvider, Provider<Gson> gsonProvider,
      Provider<ClickNavigation> clickNavigationProvider) {
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.gmcServiceProvider = gmcServiceProvider;
    this.gsonProvider = gsonProvider;
    this.clickNavigationProvider = clickNavigationProvider;
  }

  /**
   * Forwards its four providers unchanged to the constructor.
   */
  public static MembersInjector<PlaylistCategoryActivity> create(
      Provider<FirestoreService> firestoreServiceProvider, Provider<GmcService> gmcServiceProvider,
      Provider<Gson> gsonProvider, Provider<ClickNavigation> clickNavigationProvider) {
    return new PlaylistCategoryActivity_MembersInjector(firestoreServiceProvider, gmcServiceProvider, gsonProvider, clickNavigationProvider);
  }

  /**
   * get() is called on each provider on every injection, so injecting the same activity twice
   * replaces every field with fresh provider results.
   */
  @Override
  public void injectMembers(PlaylistCategoryActivity instance) {
    BaseActivity_MembersInjector.injectFirestoreService(instance, firestoreServiceProvider.get());
    injectGmcService(instance, gmcServiceProvider.get());
    injectGson(instance, gsonProvider.get());
    injectClickNavigation(instance, clickNavigationProvider.get());
  }

  public static void injectGmcService(PlaylistCategoryActivity instance, GmcService gmcService) {
    instance.gmcService = gmcService;
  }

  public static void injectGson(PlaylistCategoryActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectClickNavigation(PlaylistCategoryActivity instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }
}
