/*
 * Fills SearchAllActivity's injected fields from three providers. injectMembers calls get on each
 * Provider at injection time and assigns the result. The FirestoreService is routed through
 * BaseActivity_MembersInjector, and the other two go through the static injectors here, which
 * write the activity's package-private fields directly, so those fields cannot be made private.
 */
package com.symetro.activity.ui;

import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAllActivity_MembersInjector implements MembersInjector<SearchAllActivity> {
  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<GmcService> gmcServiceProvider;

  private final Provider<IMusicProviderInteractor> musicProviderInteractorProvider;

  public SearchAllActivity_MembersInjector(Provider<FirestoreService> firestoreServiceProvider,
      Provider<GmcService> gmcServiceProvider,
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider) {
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.gmcServiceProvider = gmcServiceProvider;
    this.musicProviderInteractorProvider = musicProviderInteractorProvider;
  }

  public static MembersInjector<SearchAllActivity> create(
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<GmcService> gmcServiceProvider,
      Provider<IMusicProviderInteractor> musicProviderInteractorProvider) {
    return new SearchAllActivity_MembersInjector(firestoreServiceProvider, gmcServiceProvider, musicProviderInteractorProvider);
  }

  @Override
  public void injectMembers(SearchAllActivity instance) {
    // The base-class field is set first, then the two fields declared on SearchAllActivity.
    BaseActivity_MembersInjector.injectFirestoreService(instance, firestoreServiceProvider.get());
    injectGmcService(instance, gmcServiceProvider.get());
    injectMusicProviderInteractor(instance, musicProviderInteractorProvider.get());
  }

  /**
   * Being static, this setter and the one below can be used without an injector instance, for
   * example to put a test double into a single field.
   */
  public static void injectGmcService(SearchAllActivity instance, GmcService gmcService) {
    instance.gmcService = gmcService;
  }

  public static void injectMusicProviderInteractor(SearchAllActivity instance,
      IMusicProviderInteractor musicProviderInteractor) {
    instance.musicProviderInteractor = musicProviderInteractor;
  }
}
