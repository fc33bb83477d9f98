/*
 * Dagger members injector that fills the databaseQuery field of an existing
 * FirestoreCustomerDtoRepository. injectMembers takes one DatabaseQuery from the provider on each
 * call and passes it to the static injectDatabaseQuery, which can also be called on its own with
 * any instance.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirestoreCustomerDtoRepository_MembersInjector
        implements MembersInjector<FirestoreCustomerDtoRepository> {
  public final Provider<DatabaseQuery> databaseQueryProvider;

  public FirestoreCustomerDtoRepository_MembersInjector(
      Provider<DatabaseQuery> databaseQueryProvider) {
    this.databaseQueryProvider = databaseQueryProvider;
  }

  public static MembersInjector<FirestoreCustomerDtoRepository> create(
      Provider<DatabaseQuery> databaseQueryProvider) {
    return new FirestoreCustomerDtoRepository_MembersInjector(databaseQueryProvider);
  }

  @Override
  public void injectMembers(FirestoreCustomerDtoRepository instance) {
    // get() runs on every injection, so whether repositories share one DatabaseQuery depends on
    // how the provider is scoped.
    injectDatabaseQuery(instance, databaseQueryProvider.get());
  }

  /**
   * Writes the field databaseQuery directly, so it must stay reachable from this package.
   */
  public static void injectDatabaseQuery(
      FirestoreCustomerDtoRepository instance, DatabaseQuery databaseQuery) {
    instance.databaseQuery = databaseQuery;
  }
}
