/*
 * Creates FirestorePromotionTemplateRepository instances for dependency injection from a Firestore
 * provider and an internet-flag provider. get() pulls both values and builds a new repository on
 * every call. create only wraps the providers, and newInstance constructs directly from plain
 * values.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestorePromotionTemplateRepository_Factory implements Factory<FirestorePromotionTemplateRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestorePromotionTemplateRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestorePromotionTemplateRepository get() {
    // Each call returns a separate repository. The Boolean is unboxed here, fixing the flag value
    // the repository receives.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestorePromotionTemplateRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestorePromotionTemplateRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestorePromotionTemplateRepository newInstance(final FirebaseFirestore database,
      final boolean isInternetOn) {
    return new FirestorePromotionTemplateRepository(database, isInternetOn);
  }
}
