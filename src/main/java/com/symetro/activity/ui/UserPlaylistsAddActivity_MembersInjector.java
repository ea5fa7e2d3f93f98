/*
 * Dagger member injector that fills the firestoreService field of UserPlaylistsAddActivity.
 * injectMembers first sets the base class's field through BaseActivity's injector and then this
 * class's own field, each from a separate firestoreServiceProvider.get() call, so whether both
 * fields share one instance depends on how the provider is scoped.
 */
package com.symetro.activity.ui;

import com.symetro.activity.network.FirestoreService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPlaylistsAddActivity_MembersInjector implements MembersInjector<UserPlaylistsAddActivity> {
  private final Provider<FirestoreService> firestoreServiceProvider;

  public UserPlaylistsAddActivity_MembersInjector(Provider<FirestoreService> firestoreServiceProvider) {
    this.firestoreServiceProvider = firestoreServiceProvider;
  }

  public static MembersInjector<UserPlaylistsAddActivity> create(
      Provider<FirestoreService> firestoreServiceProvider) {
    return new UserPlaylistsAddActivity_MembersInjector(firestoreServiceProvider);
  }

  @Override
  public void injectMembers(UserPlaylistsAddActivity instance) {
    BaseActivity_MembersInjector.injectFirestoreService(instance, firestoreServiceProvider.get());
    injectFirestoreService(instance, firestoreServiceProvider.get());
  }

  /**
   * Assigns the field directly from another class, which requires it to be non-private.
   */
  public static void injectFirestoreService(UserPlaylistsAddActivity instance,
      FirestoreService firestoreService) {
    instance.firestoreService = firestoreService;
  }
}
