/*
 * Dagger Factory for FirestoreLoyaltyProgramRepository that keeps a FirebaseFirestore provider and
 * a Boolean connectivity provider. Every get() reads both and constructs a new repository through
 * newInstance.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreLoyaltyProgramRepository_Factory implements Factory<FirestoreLoyaltyProgramRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreLoyaltyProgramRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreLoyaltyProgramRepository get() {
    // The connectivity Boolean is unboxed into the constructor's boolean, so a null from
    // isInternetOnProvider throws NullPointerException.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreLoyaltyProgramRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreLoyaltyProgramRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /**
   * Builds the repository straight from supplied values; get() delegates here after reading the
   * providers.
   */
  public static FirestoreLoyaltyProgramRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreLoyaltyProgramRepository(database, internetOn);
  }
}
