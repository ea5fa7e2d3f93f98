/*
 * Dagger members injector for RadioFragment. The constructor stores five providers, and
 * injectMembers pulls one value from each and writes it into the matching field through the static
 * inject methods, in the order the fields are declared. The two FirestoreService providers are
 * separate parameters, so each of the two fields gets whatever its own provider yields. create
 * only forwards its arguments to the constructor in the same order.
 */
package com.symetro.activity.ui;

import com.jakewharton.rxrelay2.PublishRelay;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.model.radio.Channel;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

/**
 * Sets RadioFragment's injected fields from one provider per field. fireStoreService and
 * firestoreService are two fields and get a value each.
 */
public final class RadioFragment_MembersInjector implements MembersInjector<RadioFragment> {
  private final Provider<GmcService> gmcServiceProvider;

  /**
   * This provider and the one below have the same type, so swapping the two constructor or create
   * arguments would still compile but would feed each field from the other's provider.
   */
  private final Provider<FirestoreService> fireStoreServiceProvider;

  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<PublishRelay<List<Channel>>> radioChannelsRelayProvider;

  private final Provider<ClickNavigation> clickNavigationProvider;

  public RadioFragment_MembersInjector(Provider<GmcService> gmcServiceProvider,
      Provider<FirestoreService> fireStoreServiceProvider,
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<PublishRelay<List<Channel>>> radioChannelsRelayProvider,
      Provider<ClickNavigation> clickNavigationProvider) {
    this.gmcServiceProvider = gmcServiceProvider;
    this.fireStoreServiceProvider = fireStoreServiceProvider;
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.radioChannelsRelayProvider = radioChannelsRelayProvider;
    this.clickNavigationProvider = clickNavigationProvider;
  }

  public static MembersInjector<RadioFragment> create(Provider<GmcService> gmcServiceProvider,
      Provider<FirestoreService> fireStoreServiceProvider,
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<PublishRelay<List<Channel>>> radioChannelsRelayProvider,
      Provider<ClickNavigation> clickNavigationProvider) {
    return new RadioFragment_MembersInjector(gmcServiceProvider, fireStoreServiceProvider,
        firestoreServiceProvider, radioChannelsRelayProvider, clickNavigationProvider);
  }

  @Override
  public void injectMembers(RadioFragment instance) {
    // Each get() runs at injection time, so a binding without a scope yields a new object for
    // every injected fragment.
    injectGmcService(instance, gmcServiceProvider.get());
    injectFireStoreService(instance, fireStoreServiceProvider.get());
    injectFirestoreService(instance, firestoreServiceProvider.get());
    // The published channels reach the hosted list only if this relay is the same instance that
    // RadioChannelsFragment's injector receives.
    injectRadioChannelsRelay(instance, radioChannelsRelayProvider.get());
    injectClickNavigation(instance, clickNavigationProvider.get());
  }

  public static void injectGmcService(RadioFragment instance, GmcService gmcService) {
    instance.gmcService = gmcService;
  }

  public static void injectFireStoreService(RadioFragment instance,
      FirestoreService fireStoreService) {
    instance.fireStoreService = fireStoreService;
  }

  public static void injectFirestoreService(RadioFragment instance,
      FirestoreService firestoreService) {
    instance.firestoreService = firestoreService;
  }

  public static void injectRadioChannelsRelay(RadioFragment instance,
      PublishRelay<List<Channel>> radioChannelsRelay) {
    instance.radioChannelsRelay = radioChannelsRelay;
  }

  public static void injectClickNavigation(RadioFragment instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }
}
