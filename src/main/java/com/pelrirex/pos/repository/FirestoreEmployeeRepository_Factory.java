/*
 * Supplies FirestoreEmployeeRepository objects to Dagger by pairing a Firestore database provider
 * with a connectivity-flag provider and passing both values to the repository constructor.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreEmployeeRepository_Factory implements Factory<FirestoreEmployeeRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreEmployeeRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreEmployeeRepository get() {
    // Builds a new repository on every call. A null from the Boolean provider fails on unboxing
    // with NullPointerException.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreEmployeeRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreEmployeeRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /**
   * Constructs the repository directly, as get does once both provider values are resolved.
   */
  public static FirestoreEmployeeRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreEmployeeRepository(database, internetOn);
  }
}
