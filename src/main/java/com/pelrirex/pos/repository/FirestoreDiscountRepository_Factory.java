/*
 * Dagger factory for FirestoreDiscountRepository. create keeps the two providers, and get reads
 * them and delegates to newInstance, which calls the injected constructor.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreDiscountRepository_Factory implements Factory<FirestoreDiscountRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreDiscountRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreDiscountRepository get() {
    // Creates a new repository on each call. The flag is read and unboxed now, so a null Boolean
    // would throw and later changes are not seen by that instance.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreDiscountRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreDiscountRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreDiscountRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreDiscountRepository(database, internetOn);
  }
}
