/*
 * Supplies FirestoreGiftCardOrderRepository objects to Dagger from a Firestore database provider
 * and a connectivity-flag provider.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreGiftCardOrderRepository_Factory implements Factory<FirestoreGiftCardOrderRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreGiftCardOrderRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreGiftCardOrderRepository get() {
    // Both providers are queried on every call and a new repository is built each time. A null
    // Boolean fails with NullPointerException when unboxed.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreGiftCardOrderRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreGiftCardOrderRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /**
   * Constructs the repository from values that are already resolved, as get does after reading the
   * providers.
   */
  public static FirestoreGiftCardOrderRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreGiftCardOrderRepository(database, internetOn);
  }
}
