/*
 * Creates IPayrollDailyItemRepository instances through PayrollDailyItemRepository, which takes
 * two FirebaseDatabase handles and an internet-on flag. Each input comes from its own provider
 * kept in a final field. get() reads them, and the static provide method constructs a new
 * repository. create() is a static alias for the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.IPayrollDailyItemRepository;
import com.pelrirex.pos.repository.PayrollDailyItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvidePayrollDailyItemRepositoryFactory implements Factory<IPayrollDailyItemRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Has the same type as realtimeDatabaseProvider, so the language accepts them in either order;
   * keep the server provider second everywhere it is passed.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvidePayrollDailyItemRepositoryFactory(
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
  public IPayrollDailyItemRepository get() {
    // The flag is unboxed from Boolean to boolean on this call, so a null from
    // isInternetOnProvider throws NullPointerException, and the repository gets the value read
    // now.
    return providePayrollDailyItemRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvidePayrollDailyItemRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvidePayrollDailyItemRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IPayrollDailyItemRepository providePayrollDailyItemRepository(
      FirestoreRepositoryModule instance, FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    return Preconditions.checkNotNull(new PayrollDailyItemRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
