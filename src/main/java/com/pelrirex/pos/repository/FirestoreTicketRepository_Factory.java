/*
 * Supplies FirestoreTicketRepository instances through Dagger's Factory interface, pulling the
 * Firestore handle and the connectivity flag from two providers.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreTicketRepository_Factory implements Factory<FirestoreTicketRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreTicketRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreTicketRepository get() {
    // Each call builds a new repository and reads both providers at that moment, so the
    // connectivity value is fixed for that instance when it is created; the Boolean from the
    // provider is unboxed, so a null would throw here.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreTicketRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreTicketRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreTicketRepository newInstance(FirebaseFirestore db, boolean internetOn) {
    return new FirestoreTicketRepository(db, internetOn);
  }
}
