/*
 * Supplies an IGiftCardPriceRepository backed by Firestore. A FirebaseFirestore provider and a
 * connectivity-flag provider are kept and queried on each get. Their values go to the static
 * provideGiftCardPriceRepository, which constructs a new FirestoreGiftCardPriceRepository every
 * call.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreGiftCardPriceRepository;
import com.pelrirex.pos.repository.IGiftCardPriceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideGiftCardPriceRepositoryFactory implements Factory<IGiftCardPriceRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideGiftCardPriceRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IGiftCardPriceRepository get() {
    // Fresh values are fetched per call, so later repositories see the current flag. A null
    // Boolean throws NullPointerException on unboxing.
    return provideGiftCardPriceRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideGiftCardPriceRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    // Wraps the arguments without resolving them.
    return new FirestoreRepositoryModule_ProvideGiftCardPriceRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IGiftCardPriceRepository provideGiftCardPriceRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // The flag is copied in at construction, so this repository keeps the connectivity state from
    // the moment it was built.
    return Preconditions.checkNotNull(new FirestoreGiftCardPriceRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
