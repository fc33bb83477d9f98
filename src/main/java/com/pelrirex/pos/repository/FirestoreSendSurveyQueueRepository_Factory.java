/*
 * Builds FirestoreSendSurveyQueueRepository instances for Dagger, taking the FirebaseFirestore
 * database and the internet-connection flag from two separate providers.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirestoreSendSurveyQueueRepository_Factory implements Factory<FirestoreSendSurveyQueueRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreSendSurveyQueueRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreSendSurveyQueueRepository get() {
    // Reads both providers anew on each call and returns a new repository; the Boolean is unboxed
    // for newInstance, so a null value would throw NullPointerException.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  // Captures the providers only; none of them is read until get.
  public static FirestoreSendSurveyQueueRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreSendSurveyQueueRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  // Constructs the repository from values already in hand, with no providers.
  public static FirestoreSendSurveyQueueRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreSendSurveyQueueRepository(database, internetOn);
  }
}
