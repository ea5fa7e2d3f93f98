/*
 * Copies a GmcService and a ClickNavigation from their providers into a
 * FeaturedPlaylistsFragment's fields. injectMembers reads the service first and then the
 * navigation, and hands each to a static setter that callers can also use directly with a value
 * already in hand.
 */
package com.symetro.activity.ui;

import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.network.GmcService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FeaturedPlaylistsFragment's injected fields from one provider per field.
 */
public final class FeaturedPlaylistsFragment_MembersInjector implements MembersInjector<FeaturedPlaylistsFragment> {
  private final Provider<GmcService> gmcServiceProvider;

  private final Provider<ClickNavigation> clickNavigationProvider;

  public FeaturedPlaylistsFragment_MembersInjector(Provider<GmcService> gmcServiceProvider,
      Provider<ClickNavigation> clickNavigationProvider) {
    this.gmcServiceProvider = gmcServiceProvider;
    this.clickNavigationProvider = clickNavigationProvider;
  }

  public static MembersInjector<FeaturedPlaylistsFragment> create(
      Provider<GmcService> gmcServiceProvider, Provider<ClickNavigation> clickNavigationProvider) {
    return new FeaturedPlaylistsFragment_MembersInjector(gmcServiceProvider, clickNavigationProvider);
  }

  @Override
  public void injectMembers(FeaturedPlaylistsFragment instance) {
    // The providers are asked again on every call, so whether the fragment gets a shared object or
    // a new one depends on how each provider is bound.
    injectGmcService(instance, gmcServiceProvider.get());
    injectClickNavigation(instance, clickNavigationProvider.get());
  }

  public static void injectGmcService(FeaturedPlaylistsFragment instance, GmcService gmcService) {
    // A direct field write with no null check, so the field must be visible from this package.
    instance.gmcService = gmcService;
  }

  public static void injectClickNavigation(FeaturedPlaylistsFragment instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }
}
