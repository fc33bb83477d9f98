/*
 * Builds FirestoreProductRepository instances for Dagger from a Firestore handle and an online
 * flag. get() reads both providers and hands the values to the static provide method, which wraps
 * the new repository in Dagger's non-null check.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreProductRepository;
import com.pelrirex.pos.repository.IProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideProductRepositoryFactory implements Factory<IProductRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideProductRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IProductRepository get() {
    // No instance is kept here, so each call yields a separate repository; a null from
    // isInternetOnProvider fails on unboxing to boolean before construction.
    return provideProductRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideProductRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideProductRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IProductRepository provideProductRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // Because the value checked is a fresh object, the non-null check cannot throw on this path.
    return Preconditions.checkNotNull(new FirestoreProductRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
