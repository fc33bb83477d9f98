/*
 * Dagger factory for FirestoreCorpCustomerRepository, combining a Firestore provider and a
 * provider of the internet-connection flag.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreCorpCustomerRepository_Factory implements Factory<FirestoreCorpCustomerRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  /**
   * Boxed Boolean provider; a null value would throw NullPointerException when it is unboxed for
   * the constructor.
   */
  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreCorpCustomerRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  public static FirestoreCorpCustomerRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreCorpCustomerRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /**
   * Static construction path that bypasses the providers; get uses it after reading both of them.
   */
  public static FirestoreCorpCustomerRepository newInstance(FirebaseFirestore database,
      boolean isInternetOn) {
    return new FirestoreCorpCustomerRepository(database, isInternetOn);
  }

  @Override
  public FirestoreCorpCustomerRepository get() {
    // Reads both providers on every call and returns a new repository, with the flag as it is at
    // that moment.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }
}
