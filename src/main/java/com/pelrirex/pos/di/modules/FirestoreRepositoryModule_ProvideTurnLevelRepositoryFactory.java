/*
 * Builds an ITurnLevelRepository from a FirebaseFirestore handle and a connectivity flag. get()
 * takes one value from each provider and hands them to the static provide method, which returns a
 * new FirestoreTurnLevelRepository. create() is a static shortcut to the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreTurnLevelRepository;
import com.pelrirex.pos.repository.ITurnLevelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideTurnLevelRepositoryFactory implements Factory<ITurnLevelRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideTurnLevelRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ITurnLevelRepository get() {
    // The flag is captured by value at this call after being unboxed. A null from
    // isInternetOnProvider therefore raises NullPointerException before construction.
    return provideTurnLevelRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideTurnLevelRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideTurnLevelRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ITurnLevelRepository provideTurnLevelRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // Because new never yields null, this check always passes. Failures can only originate inside
    // the repository constructor.
    return Preconditions.checkNotNull(new FirestoreTurnLevelRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
