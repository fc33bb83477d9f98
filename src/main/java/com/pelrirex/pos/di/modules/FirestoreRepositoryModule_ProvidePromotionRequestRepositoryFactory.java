/*
 * Supplies the promotion request repository to the injection graph, pairing a Firestore database
 * with a flag that tells whether internet access is on. The static create method builds this
 * factory. get() resolves both providers on each call and lets the static provide method construct
 * FirestorePromotionRequestRepository.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestorePromotionRequestRepository;
import com.pelrirex.pos.repository.IPromotionRequestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvidePromotionRequestRepositoryFactory implements Factory<IPromotionRequestRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvidePromotionRequestRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    // Only references are stored and no provider is invoked until get(), so building the factory
    // does not touch Firestore.
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IPromotionRequestRepository get() {
    // Unboxing the provider's Boolean to the boolean parameter throws NullPointerException if it
    // yields null.
    return providePromotionRequestRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvidePromotionRequestRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvidePromotionRequestRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IPromotionRequestRepository providePromotionRequestRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    return Preconditions.checkNotNull(new FirestorePromotionRequestRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
