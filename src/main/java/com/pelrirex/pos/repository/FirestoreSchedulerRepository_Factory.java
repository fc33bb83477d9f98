/*
 * Produces FirestoreSchedulerRepository instances for Dagger from two providers, one for the
 * FirebaseFirestore database and one for the Boolean internet flag.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirestoreSchedulerRepository_Factory implements Factory<FirestoreSchedulerRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreSchedulerRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreSchedulerRepository get() {
    // Both providers are consulted on every call, so each get yields a new repository; the Boolean
    // is unboxed and a null would throw NullPointerException.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  // Keeps the providers without reading them.
  public static FirestoreSchedulerRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreSchedulerRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  // Builds a repository from resolved values, skipping the providers.
  public static FirestoreSchedulerRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreSchedulerRepository(database, internetOn);
  }
}
