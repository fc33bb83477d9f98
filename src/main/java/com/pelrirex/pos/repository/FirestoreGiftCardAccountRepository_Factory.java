/*
 * Supplies FirestoreGiftCardAccountRepository objects to Dagger. It reads the Firestore database
 * and the connectivity flag from two providers and constructs a repository from them.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreGiftCardAccountRepository_Factory implements Factory<FirestoreGiftCardAccountRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreGiftCardAccountRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreGiftCardAccountRepository get() {
    // Builds a new repository per call, so each repository gets the connectivity value read at
    // that moment. A null Boolean from the provider would throw NullPointerException on unboxing.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreGiftCardAccountRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreGiftCardAccountRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /**
   * Static path for callers that already hold both values.
   */
  public static FirestoreGiftCardAccountRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreGiftCardAccountRepository(database, internetOn);
  }
}
