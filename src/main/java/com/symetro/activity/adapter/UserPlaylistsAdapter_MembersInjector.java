/*
 * Fills the single injected field of UserPlaylistsAdapter for Dagger. create wraps the provider,
 * and injectMembers takes a value from provider.get() on each call and writes it through
 * injectClickNavigation. Whether that value is shared or new depends on the provider's binding.
 */
package com.symetro.activity.adapter;

import com.symetro.activity.core.ClickNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets UserPlaylistsAdapter's injected ClickNavigation from its provider on every injectMembers call.
 */
public final class UserPlaylistsAdapter_MembersInjector implements MembersInjector<UserPlaylistsAdapter> {
  private final Provider<ClickNavigation> clickNavigationProvider;

  public UserPlaylistsAdapter_MembersInjector(Provider<ClickNavigation> clickNavigationProvider) {
    this.clickNavigationProvider = clickNavigationProvider;
  }

  public static MembersInjector<UserPlaylistsAdapter> create(
      Provider<ClickNavigation> clickNavigationProvider) {
    return new UserPlaylistsAdapter_MembersInjector(clickNavigationProvider);
  }

  @Override
  public void injectMembers(UserPlaylistsAdapter instance) {
    // Each call asks the provider again, so a second injection of the same adapter replaces its
    // clickNavigation.
    injectClickNavigation(instance, clickNavigationProvider.get());
  }

  /**
   * Writes the package-visible field directly, so clickNavigation must stay non-private.
   */
  public static void injectClickNavigation(UserPlaylistsAdapter instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }
}
