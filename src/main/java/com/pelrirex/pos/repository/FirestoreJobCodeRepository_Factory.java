/*
 * Dagger Factory for FirestoreJobCodeRepository, built from a FirebaseFirestore provider and a
 * Boolean connectivity provider. Each get() queries both providers again and returns a newly
 * constructed repository.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreJobCodeRepository_Factory implements Factory<FirestoreJobCodeRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreJobCodeRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreJobCodeRepository get() {
    // isInternetOnProvider's Boolean is unboxed here, so a null value throws NullPointerException.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreJobCodeRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreJobCodeRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /**
   * Direct construction from ready values, used by get() and usable without providers.
   */
  public static FirestoreJobCodeRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreJobCodeRepository(database, internetOn);
  }
}
