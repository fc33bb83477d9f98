/*
 * Creates FirestoreRoleRepository objects for Dagger from a FirebaseFirestore provider and a
 * Boolean internet-flag provider.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirestoreRoleRepository_Factory implements Factory<FirestoreRoleRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRoleRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreRoleRepository get() {
    // Both providers are read on each call, so every get returns a fresh repository; the Boolean
    // is unboxed here and must not be null.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  // Wraps the providers without reading them.
  public static FirestoreRoleRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRoleRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  // Constructs a repository from resolved values, with no providers involved.
  public static FirestoreRoleRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreRoleRepository(database, internetOn);
  }
}
