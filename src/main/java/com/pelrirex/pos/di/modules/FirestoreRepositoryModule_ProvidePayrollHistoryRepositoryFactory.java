/*
 * Supplies the payroll history repository to Dagger's object graph. It holds three providers and,
 * on each request, pulls a value from every one of them and passes the values to
 * PayrollHistoryRepository's constructor. The static create method is how callers obtain the
 * factory, and the static provide method does the actual construction, so get() is only a thin
 * bridge between the two.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.IPayrollHistoryRepository;
import com.pelrirex.pos.repository.PayrollHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvidePayrollHistoryRepositoryFactory implements Factory<IPayrollHistoryRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * This field has the same type as the field above, so only the argument position in get() tells
   * the two databases apart; swapping them would still compile.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvidePayrollHistoryRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IPayrollHistoryRepository get() {
    // Each call asks every provider again and builds a new repository. Arguments are fetched left
    // to right, and a null Boolean from the last provider would throw NullPointerException when it
    // is unboxed.
    return providePayrollHistoryRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvidePayrollHistoryRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvidePayrollHistoryRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IPayrollHistoryRepository providePayrollHistoryRepository(
      FirestoreRepositoryModule instance, FirebaseDatabase realtimeDatabase, FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    return Preconditions.checkNotNull(new PayrollHistoryRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
