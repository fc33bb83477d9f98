/*
 * Dagger-style factory for FirestoreProductRepository, built from providers of the Firestore
 * instance and the connectivity flag. get reads both providers each time and builds a new
 * repository, and newInstance constructs one from plain values.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreProductRepository_Factory implements Factory<FirestoreProductRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreProductRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  public static FirestoreProductRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreProductRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreProductRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreProductRepository(database, internetOn);
  }

  @Override
  public FirestoreProductRepository get() {
    // The provider's Boolean is unboxed for the constructor, so a null value throws a
    // NullPointerException.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }
}
