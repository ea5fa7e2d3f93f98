/*
 * Fills the activity's injected fields from providers given to the constructor or to create.
 * injectMembers reads each provider and assigns the result through a static setter per field. The
 * Firestore provider is read twice, once for the field BaseActivity declares and once for this
 * class's own field.
 */
package com.symetro.activity.ui;

import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.network.FirestoreService;
import com.jakewharton.rxrelay2.PublishRelay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyLibraryAllEntitiesActivity_MembersInjector implements MembersInjector<MyLibraryAllEntitiesActivity> {
  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<ClickNavigation> clickNavigationProvider;

  private final Provider<PublishRelay<String>> deletedPlaylistDocumentIdPublisherProvider;

  public MyLibraryAllEntitiesActivity_MembersInjector(
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<ClickNavigation> clickNavigationProvider,
      Provider<PublishRelay<String>> deletedPlaylistDocumentIdPublisherProvider) {
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.clickNavigationProvider = clickNavigationProvider;
    this.deletedPlaylistDocumentIdPublisherProvider = deletedPlaylistDocumentIdPublisherProvider;
  }

  public static MembersInjector<MyLibraryAllEntitiesActivity> create(
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<ClickNavigation> clickNavigationProvider,
      Provider<PublishRelay<String>> deletedPlaylistDocumentIdPublisherProvider) {
    return new MyLibraryAllEntitiesActivity_MembersInjector(firestoreServiceProvider, clickNavigationProvider, deletedPlaylistDocumentIdPublisherProvider);
  }

  @Override
  public void injectMembers(MyLibraryAllEntitiesActivity instance) {
    // Two separate get() calls; whether they return the same instance depends on the provider's
    // binding.
    BaseActivity_MembersInjector.injectFirestoreService(instance, firestoreServiceProvider.get());
    injectFirestoreService(instance, firestoreServiceProvider.get());
    injectClickNavigation(instance, clickNavigationProvider.get());
    injectDeletedPlaylistDocumentIdPublisher(instance, deletedPlaylistDocumentIdPublisherProvider.get());
  }

  /**
   * The static setters assign the fields directly, which is why the activity's injected fields are
   * not private.
   */
  public static void injectFirestoreService(MyLibraryAllEntitiesActivity instance,
      FirestoreService firestoreService) {
    instance.firestoreService = firestoreService;
  }

  public static void injectClickNavigation(MyLibraryAllEntitiesActivity instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }

  public static void injectDeletedPlaylistDocumentIdPublisher(
      MyLibraryAllEntitiesActivity instance,
      PublishRelay<String> deletedPlaylistDocumentIdPublisher) {
    instance.deletedPlaylistDocumentIdPublisher = deletedPlaylistDocumentIdPublisher;
  }
}
