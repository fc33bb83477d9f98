/*
 * Builds an ITicketRepository from one FirebaseFirestore handle and a connectivity flag. get()
 * asks each provider for a value and passes both to the static provide method, which creates a new
 * FirestoreTicketRepository every time. create() just calls the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreTicketRepository;
import com.pelrirex.pos.repository.ITicketRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideTicketRepositoryFactory implements Factory<ITicketRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideTicketRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ITicketRepository get() {
    // Each call re-reads the providers. The Boolean is converted to a primitive here, so a null
    // flag stops with NullPointerException, and later changes to the flag do not reach this
    // instance's argument.
    return provideTicketRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideTicketRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideTicketRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ITicketRepository provideTicketRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // checkNotNull cannot fail on a just-built object, so the new repository is returned as is.
    return Preconditions.checkNotNull(new FirestoreTicketRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
