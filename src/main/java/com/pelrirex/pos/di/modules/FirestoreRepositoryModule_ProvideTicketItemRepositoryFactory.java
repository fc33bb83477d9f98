/*
 * Builds an ITicketItemRepository from one FirebaseFirestore handle and a connectivity flag. Each
 * get() reads both providers and passes the values to the static provide method, which returns a
 * new FirestoreTicketItemRepository. create() merely wraps the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreTicketItemRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideTicketItemRepositoryFactory implements Factory<ITicketItemRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideTicketItemRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ITicketItemRepository get() {
    // Both providers are queried again on every call. The boolean passed on is a copy of the flag
    // at that instant, and a null Boolean fails with NullPointerException during unboxing.
    return provideTicketItemRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideTicketItemRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideTicketItemRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ITicketItemRepository provideTicketItemRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // The constructor's result is never null, so checkNotNull hands it straight back.
    return Preconditions.checkNotNull(new FirestoreTicketItemRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
