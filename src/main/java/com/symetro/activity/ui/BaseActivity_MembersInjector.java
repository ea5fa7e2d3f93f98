/*
 * Keeps a provider of FirestoreService and, on each injectMembers call, takes one instance from it
 * and stores it in the activity's field. The static setter does the same single step without
 * needing an instance of this class.
 */
package com.symetro.activity.ui;

import com.symetro.activity.network.FirestoreService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BaseActivity's FirestoreService. The subclass injectors and DaggerAppComponent call the
 * static injectFirestoreService before setting the subclass's own fields.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<FirestoreService> firestoreServiceProvider;

  public BaseActivity_MembersInjector(Provider<FirestoreService> firestoreServiceProvider) {
    this.firestoreServiceProvider = firestoreServiceProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<FirestoreService> firestoreServiceProvider) {
    return new BaseActivity_MembersInjector(firestoreServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Asks the provider again on every call, so whether two activities share one service depends
    // on how the provider is scoped.
    injectFirestoreService(instance, firestoreServiceProvider.get());
  }

  public static void injectFirestoreService(BaseActivity instance,
      FirestoreService firestoreService) {
    // Assigns the field directly, replacing any earlier value.
    instance.firestoreService = firestoreService;
  }
}
