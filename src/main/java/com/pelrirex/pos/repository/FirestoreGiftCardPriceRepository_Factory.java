/*
 * Dagger Factory that builds a FirestoreGiftCardPriceRepository from a FirebaseFirestore provider
 * and a Boolean connectivity provider. Each get() reads both providers again and constructs a new
 * repository through newInstance.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreGiftCardPriceRepository_Factory implements Factory<FirestoreGiftCardPriceRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreGiftCardPriceRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreGiftCardPriceRepository get() {
    // Unboxing the Boolean from isInternetOnProvider throws NullPointerException if that provider
    // returns null.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreGiftCardPriceRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreGiftCardPriceRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /**
   * Builds a repository from values the caller already holds, with no providers involved.
   */
  public static FirestoreGiftCardPriceRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreGiftCardPriceRepository(database, internetOn);
  }
}
