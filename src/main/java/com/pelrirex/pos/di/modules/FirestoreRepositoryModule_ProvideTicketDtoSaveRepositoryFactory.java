/*
 * Builds an ITicketDtoSaveRepository from one FirebaseFirestore handle and a connectivity flag.
 * get() reads both providers and hands them to the static provide method, which creates a new
 * FirestoreTicketDtoSaveRepository each time. create() is only a static path to the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreTicketDtoSaveRepository;
import com.pelrirex.pos.repository.ITicketDtoSaveRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideTicketDtoSaveRepositoryFactory implements Factory<ITicketDtoSaveRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideTicketDtoSaveRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ITicketDtoSaveRepository get() {
    // The repository receives the flag's value as read at this moment, not the provider. Unboxing
    // a null Boolean here throws NullPointerException.
    return provideTicketDtoSaveRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideTicketDtoSaveRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideTicketDtoSaveRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ITicketDtoSaveRepository provideTicketDtoSaveRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // new never yields null, so this check cannot fail. Any exception here comes from the
    // repository constructor.
    return Preconditions.checkNotNull(new FirestoreTicketDtoSaveRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
