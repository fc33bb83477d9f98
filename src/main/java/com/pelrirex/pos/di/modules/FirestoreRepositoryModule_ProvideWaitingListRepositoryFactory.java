/*
 * Builds an IWaitingListRepository from one FirebaseFirestore handle and a connectivity flag.
 * get() fetches both values and passes them to the static provide method, which creates a new
 * FirestoreWaitingListRepository per call. create() is a static equivalent of the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreWaitingListRepository;
import com.pelrirex.pos.repository.IWaitingListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideWaitingListRepositoryFactory implements Factory<IWaitingListRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideWaitingListRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IWaitingListRepository get() {
    // Both providers are consulted again on each call. A null Boolean throws NullPointerException
    // on unboxing, and the repository receives a copy of the flag as read now.
    return provideWaitingListRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideWaitingListRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideWaitingListRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IWaitingListRepository provideWaitingListRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // The check cannot fail because new never yields null, so the repository is returned as built.
    return Preconditions.checkNotNull(new FirestoreWaitingListRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
