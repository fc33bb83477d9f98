/*
 * Supplies LoanRtRepository instances for ILoanRtRepository from two FirebaseDatabase handles plus
 * a connectivity flag. The providers are stored by create or the constructor without being called.
 * Later, each get call resolves them in a fixed order and passes the values to the static provide
 * method, which builds one new repository per call.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.ILoanRtRepository;
import com.pelrirex.pos.repository.LoanRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLoanRtRepositoryFactory implements Factory<ILoanRtRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Shares the FirebaseDatabase type with realtimeDatabaseProvider, so the compiler cannot catch a
   * mix-up between the two; argument position is the only safeguard.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideLoanRtRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * The order of the three provider calls mirrors the provide method's parameters: first database,
   * second database, then the flag. Nothing is cached, so each call builds a separate
   * LoanRtRepository.
   */
  @Override
  public ILoanRtRepository get() {
    return provideLoanRtRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLoanRtRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideLoanRtRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static ILoanRtRepository provideLoanRtRepository(FirestoreRepositoryModule instance,
      FirebaseDatabase realtimeDatabase, FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    // The boolean is fixed at construction: a repository built with false keeps false even if
    // connectivity changes later. The null check never triggers for a constructor result.
    return Preconditions.checkNotNull(new LoanRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
