/*
 * Dagger members injector for RowsCarouselFragment. injectMembers asks its one provider for a
 * ClickNavigation and writes it into the fragment's field; create only wraps the constructor.
 */
package com.symetro.activity.ui;

import com.symetro.activity.core.ClickNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets RowsCarouselFragment's only injected field.
 */
public final class RowsCarouselFragment_MembersInjector implements MembersInjector<RowsCarouselFragment> {
  private final Provider<ClickNavigation> clickNavigationProvider;

  public RowsCarouselFragment_MembersInjector(Provider<ClickNavigation> clickNavigationProvider) {
    this.clickNavigationProvider = clickNavigationProvider;
  }

  public static MembersInjector<RowsCarouselFragment> create(
      Provider<ClickNavigation> clickNavigationProvider) {
    return new RowsCarouselFragment_MembersInjector(clickNavigationProvider);
  }

  @Override
  public void injectMembers(RowsCarouselFragment instance) {
    // The fragment passes this value to its recycler setup in onViewCreated, so injection has to
    // happen before that, as the fragment's onCreate does.
    injectClickNavigation(instance, clickNavigationProvider.get());
  }

  public static void injectClickNavigation(RowsCarouselFragment instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }
}
