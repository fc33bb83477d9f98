/*
 * Dagger factory for FirestoreDailyBatchStatusRepository. create keeps the Firestore and
 * connectivity-flag providers, and get reads both and passes them to newInstance, which invokes
 * the injected constructor.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreDailyBatchStatusRepository_Factory implements Factory<FirestoreDailyBatchStatusRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreDailyBatchStatusRepository_Factory(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreDailyBatchStatusRepository get() {
    // Produces a new repository on every call. The Boolean provider's value is unboxed here, so a
    // null would throw, and the flag cannot change later for that instance.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreDailyBatchStatusRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreDailyBatchStatusRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreDailyBatchStatusRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreDailyBatchStatusRepository(database, internetOn);
  }
}
