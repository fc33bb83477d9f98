/*
 * Supplies FirestoreReservedGiftCardAccountRepository instances to Dagger, pulling a
 * FirebaseFirestore and an internet-connection flag from two providers each time one is requested.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirestoreReservedGiftCardAccountRepository_Factory implements Factory<FirestoreReservedGiftCardAccountRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreReservedGiftCardAccountRepository_Factory(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreReservedGiftCardAccountRepository get() {
    // Both providers are read on every call, so each get builds a new repository from their
    // current values; a null Boolean from isInternetOnProvider would throw NullPointerException
    // when unboxed for newInstance.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  // Only stores the providers; nothing is fetched from them until get runs.
  public static FirestoreReservedGiftCardAccountRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreReservedGiftCardAccountRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  // Builds a repository straight from already-resolved values, bypassing the providers.
  public static FirestoreReservedGiftCardAccountRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreReservedGiftCardAccountRepository(database, internetOn);
  }
}
