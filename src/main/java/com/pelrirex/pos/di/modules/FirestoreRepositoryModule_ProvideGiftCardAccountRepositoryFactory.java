/*
 * Supplies an IGiftCardAccountRepository backed by Firestore. A FirebaseFirestore provider and a
 * connectivity-flag provider are stored at construction and resolved only inside get. The static
 * provideGiftCardAccountRepository then combines the two values into a new
 * FirestoreGiftCardAccountRepository.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideGiftCardAccountRepositoryFactory implements Factory<IGiftCardAccountRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideGiftCardAccountRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IGiftCardAccountRepository get() {
    // Each call fetches both values again and yields a new repository. If the flag provider
    // returns null, unboxing throws NullPointerException.
    return provideGiftCardAccountRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideGiftCardAccountRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    // Stores the providers only; no database access happens here.
    return new FirestoreRepositoryModule_ProvideGiftCardAccountRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IGiftCardAccountRepository provideGiftCardAccountRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // The boolean is a copy, so this repository keeps the connectivity state from the moment it
    // was built.
    return Preconditions.checkNotNull(new FirestoreGiftCardAccountRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
