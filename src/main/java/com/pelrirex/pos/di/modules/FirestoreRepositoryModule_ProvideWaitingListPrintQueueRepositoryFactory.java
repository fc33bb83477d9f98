/*
 * Builds an IWaitingListPrintQueueRepository from two FirebaseDatabase handles and a connectivity
 * flag. get() reads each of the three providers once per call and passes the values to the static
 * provide method. That method creates a fresh WaitingListPrintQueueRepository each time.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.IWaitingListPrintQueueRepository;
import com.pelrirex.pos.repository.WaitingListPrintQueueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideWaitingListPrintQueueRepositoryFactory implements Factory<IWaitingListPrintQueueRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * This provider has the same type as realtimeDatabaseProvider, so nothing at compile time
   * distinguishes them. Only the matching argument order in get() and in the constructor call
   * routes each handle correctly.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideWaitingListPrintQueueRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IWaitingListPrintQueueRepository get() {
    // Arguments are evaluated left to right: local handle, server handle, flag. The flag is
    // unboxed, so a null Boolean throws NullPointerException before construction, and the
    // repository sees the value from this instant.
    return provideWaitingListPrintQueueRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideWaitingListPrintQueueRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    // This gives the same result as calling the constructor directly. The providers are stored but
    // not queried until get() runs.
    return new FirestoreRepositoryModule_ProvideWaitingListPrintQueueRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IWaitingListPrintQueueRepository provideWaitingListPrintQueueRepository(
      FirestoreRepositoryModule instance, FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    // A just-constructed object is never null, so checkNotNull returns it unchanged.
    return Preconditions.checkNotNull(new WaitingListPrintQueueRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
