/*
 * Dagger-style factory that builds FirestoreMembershipRepository from a Firestore instance
 * provider and a connectivity flag provider. get reads both providers again on every call and
 * builds a new repository each time, while newInstance lets callers construct one from values they
 * already have.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreMembershipRepository_Factory implements Factory<FirestoreMembershipRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreMembershipRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  public static FirestoreMembershipRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreMembershipRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreMembershipRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreMembershipRepository(database, internetOn);
  }

  @Override
  public FirestoreMembershipRepository get() {
    // The Boolean from the provider is unboxed into the constructor's boolean, so a null from that
    // provider throws a NullPointerException here.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }
}
