/*
 * Supplies an IDiscountRepository backed by Firestore. The factory keeps a FirebaseFirestore
 * provider and a connectivity-flag provider and resolves them only when get runs. The static
 * provideDiscountRepository then builds a FirestoreDiscountRepository from the two values.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreDiscountRepository;
import com.pelrirex.pos.repository.IDiscountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideDiscountRepositoryFactory implements Factory<IDiscountRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideDiscountRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IDiscountRepository get() {
    // The database is resolved before the flag. The flag is unboxed, so a null Boolean throws
    // NullPointerException, and each call builds a fresh repository.
    return provideDiscountRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  /**
   * Only stores the providers, so it is cheap to call before Firestore or connectivity is
   * available.
   */
  public static FirestoreRepositoryModule_ProvideDiscountRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideDiscountRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IDiscountRepository provideDiscountRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // The boolean is passed by value, so the repository holds the connectivity state seen at this
    // call.
    return Preconditions.checkNotNull(new FirestoreDiscountRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
