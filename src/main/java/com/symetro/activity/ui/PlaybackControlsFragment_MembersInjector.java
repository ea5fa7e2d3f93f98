/*
 * Sets the clickNavigation field of a PlaybackControlsFragment from a Dagger provider. create and
 * the constructor only store the provider. injectMembers calls it on each injection and passes the
 * result to injectClickNavigation, which writes the field directly and can also be used on its
 * own.
 */
package com.symetro.activity.ui;

import com.symetro.activity.core.ClickNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybackControlsFragment_MembersInjector implements MembersInjector<PlaybackControlsFragment> {
  private final Provider<ClickNavigation> clickNavigationProvider;

  public PlaybackControlsFragment_MembersInjector(
      Provider<ClickNavigation> clickNavigationProvider) {
    this.clickNavigationProvider = clickNavigationProvider;
  }

  public static MembersInjector<PlaybackControlsFragment> create(
      Provider<ClickNavigation> clickNavigationProvider) {
    return new PlaybackControlsFragment_MembersInjector(clickNavigationProvider);
  }

  @Override
  public void injectMembers(PlaybackControlsFragment instance) {
    // The provider is asked again on every call, so repeated injection may hand the fragment a new
    // ClickNavigation.
    injectClickNavigation(instance, clickNavigationProvider.get());
  }

  public static void injectClickNavigation(PlaybackControlsFragment instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }
}
