/*
 * Supplies ICommandRepository objects by resolving a FirebaseFirestore and a connectivity flag
 * from their providers and passing both to FirestoreCommandRepository. Each get() resolves both
 * providers again and builds a new repository, so this factory holds no instance between calls.
 * create and the public constructor are two equivalent ways to build the factory, and the static
 * provideCommandRepository lets callers skip the providers when they already have the values.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreCommandRepository;
import com.pelrirex.pos.repository.ICommandRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideCommandRepositoryFactory implements Factory<ICommandRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideCommandRepositoryFactory(FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ICommandRepository get() {
    // Java evaluates arguments left to right, so the database is fetched before the flag. The
    // Boolean from isInternetOnProvider is unboxed into the primitive parameter, so a null flag
    // throws NullPointerException before any repository is built.
    return provideCommandRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideCommandRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideCommandRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ICommandRepository provideCommandRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore db, boolean isInternetOn) {
    // A new expression never yields null, so this check always passes and simply returns the fresh
    // repository.
    return Preconditions.checkNotNull(new FirestoreCommandRepository(db, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
