/*
 * Builds FirestoreTicketItemRepository instances for Dagger from a FirebaseFirestore provider and
 * a Boolean provider for the connectivity flag. get() asks both providers on every call, so each
 * call returns a new repository holding the flag as it stood then. newInstance skips the providers
 * and takes values that are already resolved.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreTicketItemRepository_Factory implements Factory<FirestoreTicketItemRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreTicketItemRepository_Factory(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreTicketItemRepository get() {
    // isInternetOnProvider's Boolean is unboxed into the constructor's boolean, so that provider
    // must not return null.
    return new FirestoreTicketItemRepository(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreTicketItemRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreTicketItemRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /** Proxies {@link FirestoreTicketItemRepository#FirestoreTicketItemRepository}. */
  public static FirestoreTicketItemRepository newInstance(
      FirebaseFirestore database, boolean internetOn) {
    return new FirestoreTicketItemRepository(database, internetOn);
  }
}
