/*
 * Builds a CustomerVisitCounterRtRepository from two FirebaseDatabase handles and a connectivity
 * flag, resolving all three from providers on each get(). The two database providers share one
 * type, so only their field and parameter positions tell them apart. The first goes in as db and
 * the second as dbServer. Every call returns a new repository. create and the constructor store
 * the providers without resolving them.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.CustomerVisitCounterRtRepository;
import com.pelrirex.pos.repository.ICustomerVisitCounterRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideCustomerVisitCounterRtRepositoryFactory implements Factory<ICustomerVisitCounterRtRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Has the same type as realtimeDatabaseProvider. Swapping the two in the constructor, create or
   * get() would still compile but would hand the repository its databases reversed.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideCustomerVisitCounterRtRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ICustomerVisitCounterRtRepository get() {
    // Resolution runs left to right: plain database, server database, then the flag. The flag is
    // unboxed, so a null value throws NullPointerException before construction.
    return provideCustomerVisitCounterRtRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideCustomerVisitCounterRtRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideCustomerVisitCounterRtRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static ICustomerVisitCounterRtRepository provideCustomerVisitCounterRtRepository(
      FirestoreRepositoryModule instance, FirebaseDatabase db, FirebaseDatabase dbServer,
      boolean isInternetOn) {
    // db and dbServer reach the repository in that order. Since new never yields null, the check
    // always returns the repository unchanged.
    return Preconditions.checkNotNull(new CustomerVisitCounterRtRepository(db, dbServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
