/*
 * Dagger Factory for FirestoreWaitingListRepository, fed by a Firestore provider and a
 * connectivity-flag provider.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreWaitingListRepository_Factory implements Factory<FirestoreWaitingListRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreWaitingListRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreWaitingListRepository get() {
    // Each call reads both providers anew and returns a new repository. The connectivity flag is
    // unboxed from Boolean, so a null value from its provider throws at this point, and the value
    // read stays fixed for that instance.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreWaitingListRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreWaitingListRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreWaitingListRepository newInstance(FirebaseFirestore db, boolean internetOn) {
    return new FirestoreWaitingListRepository(db, internetOn);
  }
}
