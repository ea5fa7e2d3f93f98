/*
 * Injects SearchFragment's single gmcService field, calling get on its Provider each time
 * injectMembers runs. The static injectGmcService writes the package-private field directly, so
 * the field cannot be private.
 */
package com.symetro.activity.ui;

import com.symetro.activity.network.GmcService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<GmcService> gmcServiceProvider;

  public SearchFragment_MembersInjector(Provider<GmcService> gmcServiceProvider) {
    this.gmcServiceProvider = gmcServiceProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<GmcService> gmcServiceProvider) {
    return new SearchFragment_MembersInjector(gmcServiceProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectGmcService(instance, gmcServiceProvider.get());
  }

  public static void injectGmcService(SearchFragment instance, GmcService gmcService) {
    instance.gmcService = gmcService;
  }
}
