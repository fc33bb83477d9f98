/*
 * Produces FirestorePromotionClaimRepository instances for Dagger from an injected Firestore
 * database and online flag. Providers are captured at construction and only resolved inside get(),
 * which passes their current values through the static provide method.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestorePromotionClaimRepository;
import com.pelrirex.pos.repository.IPromotionClaimRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvidePromotionClaimRepositoryFactory implements Factory<IPromotionClaimRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvidePromotionClaimRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IPromotionClaimRepository get() {
    // The Firestore instance is fetched before the flag, following Java's left-to-right argument
    // order, and a new repository is returned on every call.
    return providePromotionClaimRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvidePromotionClaimRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    // This is equivalent to calling the constructor directly and does not validate the providers,
    // so a null provider only fails later, when get() dereferences it.
    return new FirestoreRepositoryModule_ProvidePromotionClaimRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IPromotionClaimRepository providePromotionClaimRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // A newly created object is never null, so this check passes on every call.
    return Preconditions.checkNotNull(new FirestorePromotionClaimRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
