/*
 * Dagger factory for FirestoreDepartmentRepository. create wraps the Firestore and
 * connectivity-flag providers, and get reads both and calls newInstance, which runs the injected
 * constructor.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreDepartmentRepository_Factory implements Factory<FirestoreDepartmentRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreDepartmentRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreDepartmentRepository get() {
    // Each call returns a new repository with the flag value read now. The Boolean is unboxed, so
    // a null from its provider would throw NullPointerException.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreDepartmentRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreDepartmentRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreDepartmentRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreDepartmentRepository(database, internetOn);
  }
}
