/*
 * Gives Dagger a Factory for FirestoreTurnLevelRepository that takes the Firestore handle and the
 * connectivity flag from two injected providers.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreTurnLevelRepository_Factory implements Factory<FirestoreTurnLevelRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreTurnLevelRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreTurnLevelRepository get() {
    // A fresh repository is built on every call, with both providers read at that moment. The
    // connectivity value is unboxed from Boolean, so a null from its provider would throw here.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreTurnLevelRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreTurnLevelRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreTurnLevelRepository newInstance(FirebaseFirestore db, boolean internetOn) {
    return new FirestoreTurnLevelRepository(db, internetOn);
  }
}
