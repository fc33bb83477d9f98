/*
 * Dagger factory that builds FirestoreTicketDtoRepository from a database provider and a
 * connection-flag provider, reading both on each get() call, so every call constructs a new
 * repository.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"ALL", "ConstantConditions", "unused"})
public final class FirestoreTicketDtoRepository_Factory implements Factory<FirestoreTicketDtoRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreTicketDtoRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreTicketDtoRepository get() {
    // The Boolean from isInternetOnProvider is unboxed here, so a null value throws
    // NullPointerException.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  // Only stores the providers; nothing is read from them until get is called.
  public static FirestoreTicketDtoRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreTicketDtoRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreTicketDtoRepository newInstance(FirebaseFirestore database,
      boolean isInternetOn) {
    return new FirestoreTicketDtoRepository(database, isInternetOn);
  }
}
