/*
 * Dagger member injection for ArtistsAdapter. The injector holds one provider, and each
 * injectMembers call takes a value from it and writes it through the static helper.
 */
package com.symetro.activity.adapter;

import com.symetro.activity.core.ClickNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ArtistsAdapter's injected ClickNavigation from its provider on every injectMembers call.
 */
public final class ArtistsAdapter_MembersInjector implements MembersInjector<ArtistsAdapter> {
  private final Provider<ClickNavigation> clickNavigationProvider;

  public ArtistsAdapter_MembersInjector(Provider<ClickNavigation> clickNavigationProvider) {
    this.clickNavigationProvider = clickNavigationProvider;
  }

  public static MembersInjector<ArtistsAdapter> create(
      Provider<ClickNavigation> clickNavigationProvider) {
    return new ArtistsAdapter_MembersInjector(clickNavigationProvider);
  }

  @Override
  public void injectMembers(ArtistsAdapter instance) {
    // Because get() runs on every call, each adapter receives whatever the provider gives at that
    // moment.
    injectClickNavigation(instance, clickNavigationProvider.get());
  }

  /**
   * Writes the package-visible field directly, so clickNavigation must stay non-private.
   */
  public static void injectClickNavigation(ArtistsAdapter instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }
}
