/*
 * Dagger members injector for RadioChannelsFragment. It holds one Provider per injected field.
 * injectMembers asks each provider for a value and writes it straight into the fragment's field
 * through the static inject methods. Those static setters can also be called on their own to set a
 * single field.
 */
package com.symetro.activity.ui;

import com.jakewharton.rxrelay2.PublishRelay;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.model.radio.Channel;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

/**
 * Sets RadioChannelsFragment's injected fields: the radio-channels relay it listens on and its
 * ClickNavigation.
 */
public final class RadioChannelsFragment_MembersInjector implements MembersInjector<RadioChannelsFragment> {
  /**
   * get() is called once per injectMembers call, so whether two fragments share one relay depends
   * on how the relay is bound, not on this class.
   */
  private final Provider<PublishRelay<List<Channel>>> radioChannelsRelayProvider;

  private final Provider<ClickNavigation> clickNavigationProvider;

  public RadioChannelsFragment_MembersInjector(
      Provider<PublishRelay<List<Channel>>> radioChannelsRelayProvider,
      Provider<ClickNavigation> clickNavigationProvider) {
    this.radioChannelsRelayProvider = radioChannelsRelayProvider;
    this.clickNavigationProvider = clickNavigationProvider;
  }

  public static MembersInjector<RadioChannelsFragment> create(
      Provider<PublishRelay<List<Channel>>> radioChannelsRelayProvider,
      Provider<ClickNavigation> clickNavigationProvider) {
    return new RadioChannelsFragment_MembersInjector(radioChannelsRelayProvider, clickNavigationProvider);
  }

  /**
   * This must run before the fragment reads either field; both fields stay null until it does.
   */
  @Override
  public void injectMembers(RadioChannelsFragment instance) {
    injectRadioChannelsRelay(instance, radioChannelsRelayProvider.get());
    injectClickNavigation(instance, clickNavigationProvider.get());
  }

  /**
   * The field is written directly, so it has to stay non-private and the fragment has to stay in
   * this package.
   */
  public static void injectRadioChannelsRelay(RadioChannelsFragment instance,
      PublishRelay<List<Channel>> radioChannelsRelay) {
    instance.radioChannelsRelay = radioChannelsRelay;
  }

  public static void injectClickNavigation(RadioChannelsFragment instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }
}
