/*
 * Supplies an ICategoryRepository to Dagger by building a FirestoreCategoryRepository from a
 * Firestore database and an internet-on flag. get() reads both providers and hands the values to
 * the static provideCategoryRepository, which builds a new repository each call.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreCategoryRepository;
import com.pelrirex.pos.repository.ICategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideCategoryRepositoryFactory
    implements Factory<ICategoryRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideCategoryRepositoryFactory(
      FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * The flag is unboxed here, so a null from isInternetOnProvider throws NullPointerException.
   * Later changes to the provider's value do not reach an already built repository.
   */
  @Override
  public ICategoryRepository get() {
    return provideCategoryRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideCategoryRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideCategoryRepositoryFactory(
        module, databaseProvider, isInternetOnProvider);
  }

  /**
   * checkNotNull returns its argument when not null and throws NullPointerException with the
   * message otherwise.
   */
  public static ICategoryRepository provideCategoryRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    return Preconditions.checkNotNull(
        new FirestoreCategoryRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
