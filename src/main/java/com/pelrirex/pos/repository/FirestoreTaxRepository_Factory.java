/*
 * Dagger factory producing FirestoreTaxRepository instances from a Firestore provider and an
 * internet-flag provider.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreTaxRepository_Factory implements Factory<FirestoreTaxRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreTaxRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreTaxRepository get() {
    // Resolves both providers on every call, so each get builds a separate repository. A null
    // Boolean fails on unboxing with NullPointerException.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreTaxRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreTaxRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /**
   * Builds the repository straight from resolved values, matching the injected constructor.
   */
  public static FirestoreTaxRepository newInstance(FirebaseFirestore database, boolean internetOn) {
    return new FirestoreTaxRepository(database, internetOn);
  }
}
