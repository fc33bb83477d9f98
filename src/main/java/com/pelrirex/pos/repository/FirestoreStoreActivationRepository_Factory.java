/*
 * Dagger factory that builds FirestoreStoreActivationRepository from a Firestore provider and an
 * internet-flag provider, either through get or directly through newInstance.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreStoreActivationRepository_Factory implements Factory<FirestoreStoreActivationRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreStoreActivationRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreStoreActivationRepository get() {
    // Every call queries both providers again and builds a new repository. The Boolean is unboxed,
    // so a null from its provider throws NullPointerException.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreStoreActivationRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreStoreActivationRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /**
   * Builds the repository from plain values, with the same two arguments the injected constructor
   * takes.
   */
  public static FirestoreStoreActivationRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreStoreActivationRepository(database, internetOn);
  }
}
