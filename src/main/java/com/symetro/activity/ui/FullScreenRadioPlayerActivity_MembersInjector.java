/*
 * Sets the two injected service fields of the radio player activity from their providers, calling
 * each provider's get once per injectMembers call. The static inject methods each assign one field
 * and can be used directly with an already obtained service.
 */
package com.symetro.activity.ui;

import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullScreenRadioPlayerActivity_MembersInjector implements MembersInjector<FullScreenRadioPlayerActivity> {
  private final Provider<GmcService> gmcServiceProvider;

  private final Provider<FirestoreService> firestoreServiceProvider;

  public FullScreenRadioPlayerActivity_MembersInjector(
      Provider<GmcService> gmcServiceProvider,
      Provider<FirestoreService> firestoreServiceProvider) {
    this.gmcServiceProvider = gmcServiceProvider;
    this.firestoreServiceProvider = firestoreServiceProvider;
  }

  public static MembersInjector<FullScreenRadioPlayerActivity> create(
      Provider<GmcService> gmcServiceProvider,
      Provider<FirestoreService> firestoreServiceProvider) {
    return new FullScreenRadioPlayerActivity_MembersInjector(gmcServiceProvider, firestoreServiceProvider);
  }

  @Override
  public void injectMembers(FullScreenRadioPlayerActivity instance) {
    // The GmcService field is set first, then the FirestoreService field.
    injectGmcService(instance, gmcServiceProvider.get());
    injectFirestoreService(instance, firestoreServiceProvider.get());
  }

  public static void injectGmcService(FullScreenRadioPlayerActivity instance,
      GmcService gmcService) {
    instance.gmcService = gmcService;
  }

  public static void injectFirestoreService(FullScreenRadioPlayerActivity instance,
      FirestoreService firestoreService) {
    instance.firestoreService = firestoreService;
  }
}
