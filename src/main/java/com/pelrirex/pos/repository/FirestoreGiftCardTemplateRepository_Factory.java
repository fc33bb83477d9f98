/*
 * Dagger Factory for FirestoreGiftCardTemplateRepository that holds a FirebaseFirestore provider
 * and a Boolean connectivity provider. Every get() reads both providers and constructs a fresh
 * repository through newInstance.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreGiftCardTemplateRepository_Factory implements Factory<FirestoreGiftCardTemplateRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreGiftCardTemplateRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreGiftCardTemplateRepository get() {
    // The Boolean from isInternetOnProvider is unboxed, so a null from that provider throws
    // NullPointerException here.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreGiftCardTemplateRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreGiftCardTemplateRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /**
   * Constructs the repository directly from values already in hand, bypassing the providers.
   */
  public static FirestoreGiftCardTemplateRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreGiftCardTemplateRepository(database, internetOn);
  }
}
