/*
 * Makes FirestoreSizeRepository objects for Dagger from a FirebaseFirestore provider and a Boolean
 * internet-flag provider.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirestoreSizeRepository_Factory implements Factory<FirestoreSizeRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreSizeRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreSizeRepository get() {
    // Each get reads both providers and builds a fresh repository; the Boolean is unboxed and must
    // not be null.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  // Holds the providers without reading them.
  public static FirestoreSizeRepository_Factory create(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreSizeRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  // Creates a repository directly from resolved values, with no providers involved.
  public static FirestoreSizeRepository newInstance(FirebaseFirestore database, boolean internetOn) {
    return new FirestoreSizeRepository(database, internetOn);
  }
}
