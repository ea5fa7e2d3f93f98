/*
 * Fills the single injected field of SearchResultsAdapter for Dagger. create wraps the provider,
 * and injectMembers takes a value from provider.get() on each call and writes it through
 * injectClickNavigation. Whether that value is shared or new depends on the provider's binding,
 * not on this class.
 */
package com.symetro.activity.adapter;

import com.symetro.activity.core.ClickNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SearchResultsAdapter's injected ClickNavigation from its provider on every injectMembers call.
 */
public final class SearchResultsAdapter_MembersInjector implements MembersInjector<SearchResultsAdapter> {
  private final Provider<ClickNavigation> clickNavigationProvider;

  public SearchResultsAdapter_MembersInjector(Provider<ClickNavigation> clickNavigationProvider) {
    this.clickNavigationProvider = clickNavigationProvider;
  }

  public static MembersInjector<SearchResultsAdapter> create(
      Provider<ClickNavigation> clickNavigationProvider) {
    return new SearchResultsAdapter_MembersInjector(clickNavigationProvider);
  }

  @Override
  public void injectMembers(SearchResultsAdapter instance) {
    // Each call asks the provider again, so injecting the same adapter twice can replace its
    // clickNavigation.
    injectClickNavigation(instance, clickNavigationProvider.get());
  }

  /**
   * Writes the package-visible field directly, so clickNavigation must stay non-private.
   */
  public static void injectClickNavigation(SearchResultsAdapter instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }
}
