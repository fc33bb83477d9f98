/*
 * Builds FirestoreTicketDtoSaveRepository instances for Dagger from a FirebaseFirestore provider
 * and a Boolean provider for the connectivity flag. get() asks both providers on every call, so
 * each call makes a new repository that holds the flag as it stood at that moment. newInstance
 * skips the providers and takes values that are already resolved.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreTicketDtoSaveRepository_Factory implements Factory<FirestoreTicketDtoSaveRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreTicketDtoSaveRepository_Factory(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreTicketDtoSaveRepository get() {
    // The Boolean from isInternetOnProvider is unboxed into the constructor's boolean parameter,
    // so that provider must not return null.
    return new FirestoreTicketDtoSaveRepository(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreTicketDtoSaveRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreTicketDtoSaveRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  /** Proxies {@link FirestoreTicketDtoSaveRepository#FirestoreTicketDtoSaveRepository}. */
  public static FirestoreTicketDtoSaveRepository newInstance(
      FirebaseFirestore database, boolean internetOn) {
    return new FirestoreTicketDtoSaveRepository(database, internetOn);
  }
}
