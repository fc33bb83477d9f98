/*
 * Dagger Factory that builds FirestoreVoidReasonRepository from a Firestore provider and a
 * connectivity-flag provider.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreVoidReasonRepository_Factory implements Factory<FirestoreVoidReasonRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreVoidReasonRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreVoidReasonRepository get() {
    // No instance is cached: every get() reads both providers and constructs a new repository. The
    // Boolean is unboxed on the way, so a null flag raises an exception, and the flag value stays
    // as read for that instance.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreVoidReasonRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreVoidReasonRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreVoidReasonRepository newInstance(FirebaseFirestore db, boolean internetOn) {
    return new FirestoreVoidReasonRepository(db, internetOn);
  }
}
