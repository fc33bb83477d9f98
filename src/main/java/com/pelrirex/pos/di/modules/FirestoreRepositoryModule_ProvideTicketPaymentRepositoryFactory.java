/*
 * Builds an ITicketPaymentRepository from a FirebaseFirestore handle and a connectivity flag.
 * get() fetches both values from their providers and forwards them to the static provide method,
 * which constructs a new FirestoreTicketPaymentRepository per call. create() is an alternative to
 * calling the constructor directly.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreTicketPaymentRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideTicketPaymentRepositoryFactory implements Factory<ITicketPaymentRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideTicketPaymentRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ITicketPaymentRepository get() {
    // The database is read before the flag because Java evaluates arguments left to right. The
    // flag is unboxed here, so a null value throws NullPointerException, and the repository only
    // ever sees the value read now.
    return provideTicketPaymentRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideTicketPaymentRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideTicketPaymentRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ITicketPaymentRepository provideTicketPaymentRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // Object creation never returns null, so the check passes and the repository is returned
    // unchanged.
    return Preconditions.checkNotNull(new FirestoreTicketPaymentRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
