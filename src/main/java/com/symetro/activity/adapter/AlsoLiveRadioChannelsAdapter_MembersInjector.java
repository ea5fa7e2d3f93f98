/*
 * Dagger member injection for AlsoLiveRadioChannelsAdapter. The constructor or create stores three
 * providers, and injectMembers takes one value from each and writes it through the matching static
 * helper, in the order navigation, interactor, Firestore service. Until injectMembers runs, the
 * adapter's three fields stay null, and playChannel reads two of them on every tap.
 */
package com.symetro.activity.adapter;

import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.network.FirestoreService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AlsoLiveRadioChannelsAdapter's injected fields, one provider per field, taking a fresh get()
 * on every injectMembers call.
 */
public final class AlsoLiveRadioChannelsAdapter_MembersInjector
    implements MembersInjector<AlsoLiveRadioChannelsAdapter> {
  /**
   * Each provider is asked only when injectMembers runs. Whether it hands back a shared or a new
   * instance depends on the provider, not on this class.
   */
  private final Provider<ClickNavigation> clickNavigationProvider;

  private final Provider<IMusicProviderInteractor> musicProviderInteractorProvider;

  private final Provider<FirestoreService> firestoreServiceProvider;

  /**
   * The providers are only stored here; none of them is called while the injector is being built.
   */
  public AlsoLiveRadioChannelsAdapter_MembersInjector(
      Provider<ClickNavigation> clickNavigationProvider,
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider,
      Provider<FirestoreService> firestoreServiceProvider) {
    this.clickNavigationProvider = clickNavigationProvider;
    this.musicProviderInteractorProvider = musicProviderInteractorProvider;
    this.firestoreServiceProvider = firestoreServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor. Its arguments must come in the same
   * order as the fields: navigation, interactor, Firestore service.
   */
  public static MembersInjector<AlsoLiveRadioChannelsAdapter> create(
      Provider<ClickNavigation> clickNavigationProvider,
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider,
      Provider<FirestoreService> firestoreServiceProvider) {
    return new AlsoLiveRadioChannelsAdapter_MembersInjector(clickNavigationProvider, musicProviderInteractorProvider, firestoreServiceProvider);
  }

  /**
   * The writes do not depend on one another. If a provider throws, the fields after it in this
   * order stay unset.
   */
  @Override
  public void injectMembers(AlsoLiveRadioChannelsAdapter instance) {
    injectClickNavigation(instance, clickNavigationProvider.get());
    injectMusicProviderInteractor(instance, musicProviderInteractorProvider.get());
    injectFirestoreService(instance, firestoreServiceProvider.get());
  }

  /**
   * The three static helpers write the package-visible fields directly, so the fields must stay
   * non-private and unrenamed.
   */
  public static void injectClickNavigation(AlsoLiveRadioChannelsAdapter instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }

  public static void injectMusicProviderInteractor(AlsoLiveRadioChannelsAdapter instance,
      IMusicProviderInteractor musicProviderInteractor) {
    instance.musicProviderInteractor = musicProviderInteractor;
  }

  public static void injectFirestoreService(AlsoLiveRadioChannelsAdapter instance,
      FirestoreService firestoreService) {
    instance.firestoreService = firestoreService;
  }
}
