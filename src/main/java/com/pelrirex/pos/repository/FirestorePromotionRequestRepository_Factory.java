/*
 * Builds FirestorePromotionRequestRepository instances for dependency injection from a Firestore
 * provider and an internet-flag provider. get() reads both providers on every call and constructs
 * a new repository. create only wraps the providers, and newInstance builds a repository directly
 * from plain values.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestorePromotionRequestRepository_Factory implements Factory<FirestorePromotionRequestRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestorePromotionRequestRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestorePromotionRequestRepository get() {
    // Each call yields a separate repository. The Boolean from isInternetOnProvider is unboxed
    // here, so the repository receives the flag as it is at this moment.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestorePromotionRequestRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestorePromotionRequestRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestorePromotionRequestRepository newInstance(final FirebaseFirestore database,
      final boolean isInternetOn) {
    return new FirestorePromotionRequestRepository(database, isInternetOn);
  }
}
