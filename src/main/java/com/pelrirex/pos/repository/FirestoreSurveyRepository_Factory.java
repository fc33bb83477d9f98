/*
 * Dagger factory for FirestoreSurveyRepository. It holds a Firestore provider and an internet-flag
 * provider and builds a repository from their current values.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreSurveyRepository_Factory implements Factory<FirestoreSurveyRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreSurveyRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreSurveyRepository get() {
    // Each call asks the providers for fresh values and creates a new repository. Unboxing the
    // Boolean throws NullPointerException if its provider returns null.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreSurveyRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreSurveyRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /**
   * Direct construction path that takes already-resolved values instead of providers.
   */
  public static FirestoreSurveyRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreSurveyRepository(database, internetOn);
  }
}
