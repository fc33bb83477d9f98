/*
 * Binds ILoaderRepository to a LoaderRepository built from a FirebaseFirestore instance and a
 * connectivity flag. The container gets the factory through create, and each get call pulls both
 * dependencies from their providers and passes them to the static provide method. That method can
 * also be called directly with concrete values, bypassing the providers.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.ILoaderRepository;
import com.pelrirex.pos.repository.LoaderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideListenerRepositoryFactory implements Factory<ILoaderRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideListenerRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * Both providers are resolved per call, so whatever scoping they apply decides whether
   * repositories share one database instance.
   */
  @Override
  public ILoaderRepository get() {
    return provideListenerRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideListenerRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideListenerRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ILoaderRepository provideListenerRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // A flag of true at this moment stays true inside this LoaderRepository for its whole life.
    // checkNotNull cannot fail here because a constructor never returns null.
    return Preconditions.checkNotNull(new LoaderRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
