/*
 * Fills the four injected fields of EntityActionDrawer from providers. create and the constructor
 * only store the providers. injectMembers calls get on each provider in field order and passes the
 * results to the static inject methods. Those methods write the drawer's fields directly, so the
 * fields must stay non-private. Providers are asked again on every injectMembers call, so a
 * provider that returns new objects gives each drawer its own instance.
 */
package com.symetro.activity.ui;

import com.symetro.activity.network.FirestoreService;
import com.jakewharton.rxrelay2.PublishRelay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntityActionDrawer_MembersInjector implements MembersInjector<EntityActionDrawer> {
  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<PublishRelay<Integer>> removePlaylistTrackPublisherProvider;

  private final Provider<PublishRelay<Boolean>> deletePlaylistPublisherProvider;

  private final Provider<PublishRelay<Boolean>> editPlaylistPublisherProvider;

  /**
   * The two Boolean relay providers share one type. Swapping the delete and edit arguments would
   * still compile, but the two events would then go to the wrong relays.
   */
  public EntityActionDrawer_MembersInjector(Provider<FirestoreService> firestoreServiceProvider,
      Provider<PublishRelay<Integer>> removePlaylistTrackPublisherProvider,
      Provider<PublishRelay<Boolean>> deletePlaylistPublisherProvider,
      Provider<PublishRelay<Boolean>> editPlaylistPublisherProvider) {
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.removePlaylistTrackPublisherProvider = removePlaylistTrackPublisherProvider;
    this.deletePlaylistPublisherProvider = deletePlaylistPublisherProvider;
    this.editPlaylistPublisherProvider = editPlaylistPublisherProvider;
  }

  public static MembersInjector<EntityActionDrawer> create(
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<PublishRelay<Integer>> removePlaylistTrackPublisherProvider,
      Provider<PublishRelay<Boolean>> deletePlaylistPublisherProvider,
      Provider<PublishRelay<Boolean>> editPlaylistPublisherProvider) {
    return new EntityActionDrawer_MembersInjector(firestoreServiceProvider, removePlaylistTrackPublisherProvider, deletePlaylistPublisherProvider, editPlaylistPublisherProvider);
  }

  @Override
  public void injectMembers(EntityActionDrawer instance) {
    // Each get happens only here, at injection time, and not when the injector is built.
    injectFirestoreService(instance, firestoreServiceProvider.get());
    injectRemovePlaylistTrackPublisher(instance, removePlaylistTrackPublisherProvider.get());
    injectDeletePlaylistPublisher(instance, deletePlaylistPublisherProvider.get());
    injectEditPlaylistPublisher(instance, editPlaylistPublisherProvider.get());
  }

  /**
   * Static, so a single field can be set without a provider, for example by a hand-written
   * injector.
   */
  public static void injectFirestoreService(EntityActionDrawer instance,
      FirestoreService firestoreService) {
    instance.firestoreService = firestoreService;
  }

  public static void injectRemovePlaylistTrackPublisher(EntityActionDrawer instance,
      PublishRelay<Integer> removePlaylistTrackPublisher) {
    instance.removePlaylistTrackPublisher = removePlaylistTrackPublisher;
  }

  public static void injectDeletePlaylistPublisher(EntityActionDrawer instance,
      PublishRelay<Boolean> deletePlaylistPublisher) {
    instance.deletePlaylistPublisher = deletePlaylistPublisher;
  }

  public static void injectEditPlaylistPublisher(EntityActionDrawer instance,
      PublishRelay<Boolean> editPlaylistPublisher) {
    instance.editPlaylistPublisher = editPlaylistPublisher;
  }
}
