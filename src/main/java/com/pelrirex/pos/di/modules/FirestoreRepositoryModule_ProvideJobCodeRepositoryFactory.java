/*
 * Builds FirestoreJobCodeRepository instances for Dagger requests of IJobCodeRepository by
 * combining a FirebaseFirestore instance with the current connectivity flag. create and the
 * constructor only store the module and the two providers. No value is fetched until get runs,
 * which resolves both providers and delegates to the static provide method.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreJobCodeRepository;
import com.pelrirex.pos.repository.IJobCodeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideJobCodeRepositoryFactory implements Factory<IJobCodeRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideJobCodeRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * Provider results are passed in the order of the provide method's parameters, database first
   * and flag second, and every call yields a new repository.
   */
  @Override
  public IJobCodeRepository get() {
    return provideJobCodeRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideJobCodeRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideJobCodeRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IJobCodeRepository provideJobCodeRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // The flag reaches the repository as a plain boolean, so this instance does not see later
    // connectivity changes. The null check passes the new object through unchanged.
    return Preconditions.checkNotNull(new FirestoreJobCodeRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
