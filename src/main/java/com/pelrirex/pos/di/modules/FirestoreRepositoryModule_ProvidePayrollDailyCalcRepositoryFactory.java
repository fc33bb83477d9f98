/*
 * Produces IPayrollDailyCalcRepository instances, concretely PayrollDailyCalcRepository, from two
 * FirebaseDatabase handles and an internet-on flag. The three inputs are held as providers and
 * read each time get() runs, after which the static provide method constructs the repository. The
 * static method takes the same values directly, so callers with ready objects can skip the
 * factory.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.IPayrollDailyCalcRepository;
import com.pelrirex.pos.repository.PayrollDailyCalcRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvidePayrollDailyCalcRepositoryFactory implements Factory<IPayrollDailyCalcRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Same Provider<FirebaseDatabase> type as realtimeDatabaseProvider; the two are told apart only
   * by position, which must match in the constructor, create() and get().
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvidePayrollDailyCalcRepositoryFactory(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IPayrollDailyCalcRepository get() {
    // Arguments are evaluated left to right, so the first database is fetched first. The Boolean
    // flag is unboxed, and a null value throws NullPointerException.
    return providePayrollDailyCalcRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvidePayrollDailyCalcRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvidePayrollDailyCalcRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IPayrollDailyCalcRepository providePayrollDailyCalcRepository(
      FirestoreRepositoryModule instance, FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    return Preconditions.checkNotNull(new PayrollDailyCalcRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
