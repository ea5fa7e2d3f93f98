/*
 * Fills the two @Inject fields of a MyLibraryFragment from providers. create builds the injector
 * with one provider per field. injectMembers takes a value from each provider on every call and
 * assigns it directly to the fragment's package-visible fields. The static inject methods let
 * either field be set on its own.
 */
package com.symetro.activity.ui;

import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.network.FirestoreService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyLibraryFragment_MembersInjector implements MembersInjector<MyLibraryFragment> {
  private final Provider<FirestoreService> firestoreServiceProvider;

  private final Provider<ClickNavigation> clickNavigationProvider;

  public MyLibraryFragment_MembersInjector(Provider<FirestoreService> firestoreServiceProvider,
      Provider<ClickNavigation> clickNavigationProvider) {
    this.firestoreServiceProvider = firestoreServiceProvider;
    this.clickNavigationProvider = clickNavigationProvider;
  }

  public static MembersInjector<MyLibraryFragment> create(
      Provider<FirestoreService> firestoreServiceProvider,
      Provider<ClickNavigation> clickNavigationProvider) {
    return new MyLibraryFragment_MembersInjector(firestoreServiceProvider, clickNavigationProvider);
  }

  @Override
  public void injectMembers(MyLibraryFragment instance) {
    // get() is called on every injection, so whether fragments share an instance depends on the
    // scope behind each provider.
    injectFirestoreService(instance, firestoreServiceProvider.get());
    injectClickNavigation(instance, clickNavigationProvider.get());
  }

  public static void injectFirestoreService(MyLibraryFragment instance,
      FirestoreService firestoreService) {
    instance.firestoreService = firestoreService;
  }

  public static void injectClickNavigation(MyLibraryFragment instance,
      ClickNavigation clickNavigation) {
    instance.clickNavigation = clickNavigation;
  }
}
