/*
 * Supplies an IGiftCardOrderRepository backed by Firestore. The factory keeps a FirebaseFirestore
 * provider and a connectivity-flag provider, resolving both only when get runs. The static
 * provideGiftCardOrderRepository then wraps the results in a new FirestoreGiftCardOrderRepository
 * on every call.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreGiftCardOrderRepository;
import com.pelrirex.pos.repository.IGiftCardOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideGiftCardOrderRepositoryFactory implements Factory<IGiftCardOrderRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideGiftCardOrderRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IGiftCardOrderRepository get() {
    // The database is resolved before the flag. The Boolean is unboxed here, so a null value
    // throws NullPointerException.
    return provideGiftCardOrderRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideGiftCardOrderRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    // Only captures the providers; nothing is fetched until get.
    return new FirestoreRepositoryModule_ProvideGiftCardOrderRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IGiftCardOrderRepository provideGiftCardOrderRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // The repository keeps the flag value from this moment, since primitives are copied and are
    // not re-read.
    return Preconditions.checkNotNull(new FirestoreGiftCardOrderRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
