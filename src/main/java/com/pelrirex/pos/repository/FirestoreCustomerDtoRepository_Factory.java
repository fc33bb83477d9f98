/*
 * Dagger factory that builds a FirestoreCustomerDtoRepository from three providers: the Firestore
 * instance, a DatabaseQuery and the connectivity flag. Dagger obtains the factory through create
 * and then calls get. get pulls one value from each provider and hands them to newInstance, which
 * can also be called directly when the three values are already at hand.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreCustomerDtoRepository_Factory implements Factory<FirestoreCustomerDtoRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<DatabaseQuery> databaseQueryProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreCustomerDtoRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<DatabaseQuery> databaseQueryProvider, Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.databaseQueryProvider = databaseQueryProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreCustomerDtoRepository get() {
    // Each call asks every provider again and builds a new repository. The Boolean is unboxed
    // here, so a provider that yields null would throw NullPointerException.
    return newInstance(databaseProvider.get(), databaseQueryProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreCustomerDtoRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, Provider<DatabaseQuery> databaseQueryProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreCustomerDtoRepository_Factory(databaseProvider, databaseQueryProvider, isInternetOnProvider);
  }

  public static FirestoreCustomerDtoRepository newInstance(FirebaseFirestore database,
      DatabaseQuery databaseQuery, boolean internetOn) {
    return new FirestoreCustomerDtoRepository(database, databaseQuery, internetOn);
  }
}
