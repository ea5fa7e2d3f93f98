/*
 * Injects EditPlaylistActivity's only field. The activity is not a BaseActivity, so nothing is
 * injected through BaseActivity_MembersInjector.
 */
package com.symetro.activity.ui;

import com.symetro.activity.network.FirestoreService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPlaylistActivity_MembersInjector implements MembersInjector<EditPlaylistActivity> {
  private final Provider<FirestoreService> firestoreServiceProvider;

  public EditPlaylistActivity_MembersInjector(Provider<FirestoreService> firestoreServiceProvider) {
    this.firestoreServiceProvider = firestoreServiceProvider;
  }

  /**
   * Static factory, the same as calling the constructor.
   */
  public static MembersInjector<EditPlaylistActivity> create(
      Provider<FirestoreService> firestoreServiceProvider) {
    return new EditPlaylistActivity_MembersInjector(firestoreServiceProvider);
  }

  @Override
  public void injectMembers(EditPlaylistActivity instance) {
    injectFirestoreService(instance, firestoreServiceProvider.get());
  }

  public static void injectFirestoreService(EditPlaylistActivity instance,
      FirestoreService firestoreService) {
    instance.firestoreService = firestoreService;
  }
}
