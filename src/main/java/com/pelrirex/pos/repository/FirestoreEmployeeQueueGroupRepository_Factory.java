/*
 * Supplies FirestoreEmployeeQueueGroupRepository objects to Dagger. It holds one provider for the
 * Firestore database and one for the connectivity flag, and reads both each time a repository is
 * needed.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreEmployeeQueueGroupRepository_Factory implements Factory<FirestoreEmployeeQueueGroupRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreEmployeeQueueGroupRepository_Factory(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreEmployeeQueueGroupRepository get() {
    // Each call builds a new repository. The Boolean from the provider is unboxed here, so a null
    // value would throw NullPointerException.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreEmployeeQueueGroupRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreEmployeeQueueGroupRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreEmployeeQueueGroupRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    // Direct construction path for callers that already hold both values, skipping the providers.
    return new FirestoreEmployeeQueueGroupRepository(database, internetOn);
  }
}
