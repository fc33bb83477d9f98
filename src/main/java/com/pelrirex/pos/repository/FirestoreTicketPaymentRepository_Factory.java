/*
 * Builds FirestoreTicketPaymentRepository instances for Dagger from a FirebaseFirestore provider
 * and a Boolean provider for the connectivity flag. get() asks both providers on every call, so
 * each call makes a new repository holding the flag as it stood then. newInstance skips the
 * providers and takes values that are already resolved.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreTicketPaymentRepository_Factory
    implements Factory<FirestoreTicketPaymentRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreTicketPaymentRepository_Factory(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreTicketPaymentRepository get() {
    // isInternetOnProvider's Boolean is unboxed into the constructor's boolean, so that provider
    // must never return null.
    return new FirestoreTicketPaymentRepository(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreTicketPaymentRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreTicketPaymentRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /** Proxies {@link FirestoreTicketPaymentRepository#FirestoreTicketPaymentRepository}. */
  public static FirestoreTicketPaymentRepository newInstance(
      FirebaseFirestore database, boolean internetOn) {
    return new FirestoreTicketPaymentRepository(database, internetOn);
  }
}
