/*
 * Dagger factory that builds FirestoreCompanyRepository from a provider of the Firestore instance
 * and a provider of the internet-connection flag.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreCompanyRepository_Factory implements Factory<FirestoreCompanyRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  /**
   * Boxed flag; it is unboxed when passed to newInstance, so a provider returning null would throw
   * NullPointerException.
   */
  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreCompanyRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  public static FirestoreCompanyRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreCompanyRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreCompanyRepository newInstance(FirebaseFirestore database,
      boolean isInternetOn) {
    return new FirestoreCompanyRepository(database, isInternetOn);
  }

  @Override
  public FirestoreCompanyRepository get() {
    // Each call reads both providers again and constructs a new repository, so the flag is
    // captured as it is at that moment.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }
}
