/*
 * Dagger-style factory for FirestorePaymentTypeRepository that takes a Firestore instance and a
 * connectivity flag from two providers. get reads both providers on each call and returns a new
 * repository, and newInstance builds one directly from plain values.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestorePaymentTypeRepository_Factory implements Factory<FirestorePaymentTypeRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestorePaymentTypeRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  public static FirestorePaymentTypeRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestorePaymentTypeRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestorePaymentTypeRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestorePaymentTypeRepository(database, internetOn);
  }

  @Override
  public FirestorePaymentTypeRepository get() {
    // Unboxing the provider's Boolean throws a NullPointerException if that provider returns null.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }
}
