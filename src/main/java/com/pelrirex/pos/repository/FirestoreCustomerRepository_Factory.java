/*
 * Dagger factory for FirestoreCustomerRepository, wired from a Firestore provider and a
 * connectivity-flag provider. create stores the providers, and get draws one value from each and
 * delegates to newInstance, which calls the injected constructor.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreCustomerRepository_Factory implements Factory<FirestoreCustomerRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreCustomerRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreCustomerRepository get() {
    // Builds a fresh repository on every call. The flag is read and unboxed at this moment, so its
    // value is fixed for that instance, and a null Boolean would fail.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreCustomerRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreCustomerRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreCustomerRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreCustomerRepository(database, internetOn);
  }
}
