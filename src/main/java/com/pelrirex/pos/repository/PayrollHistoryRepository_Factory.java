/*
 * Produces PayrollHistoryRepository objects for dependency injection. create or the constructor
 * stores three providers, and get resolves the two FirebaseDatabase handles and the internet-on
 * flag, then passes them in that order to newInstance to construct the repository.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayrollHistoryRepository_Factory implements Factory<PayrollHistoryRepository> {
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Shares its type with the main database provider, so mixing up the two would compile silently;
   * argument order is what keeps them apart.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public PayrollHistoryRepository_Factory(Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public PayrollHistoryRepository get() {
    // Constructs a new repository per call. Unboxing the Boolean throws NullPointerException if
    // its provider returns null.
    return newInstance(realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static PayrollHistoryRepository_Factory create(
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new PayrollHistoryRepository_Factory(realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static PayrollHistoryRepository newInstance(FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    return new PayrollHistoryRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
  }
}
