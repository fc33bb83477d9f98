/*
 * Supplies FirestorePromotionTemplateCategoryRepository instances for dependency injection from a
 * Firestore provider and an internet-flag provider. get() reads both providers each time and
 * builds a new repository. create only stores the providers, and newInstance constructs directly
 * from a database and a plain boolean.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestorePromotionTemplateCategoryRepository_Factory implements Factory<FirestorePromotionTemplateCategoryRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestorePromotionTemplateCategoryRepository_Factory(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestorePromotionTemplateCategoryRepository get() {
    // A new repository is built on every call. The provided Boolean is unboxed here, so the
    // repository gets the flag's value at this moment.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestorePromotionTemplateCategoryRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestorePromotionTemplateCategoryRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestorePromotionTemplateCategoryRepository newInstance(
      final FirebaseFirestore database, final boolean isInternetOn) {
    return new FirestorePromotionTemplateCategoryRepository(database, isInternetOn);
  }
}
