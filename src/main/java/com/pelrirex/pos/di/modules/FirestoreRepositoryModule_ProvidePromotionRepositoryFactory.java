/*
 * Hands Dagger a FirestorePromotionRepository built from a Firestore instance and a boolean online
 * flag. get() obtains both values from their providers. The static provide method then constructs
 * the repository and applies Dagger's non-null check before returning it typed as
 * IPromotionRepository.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestorePromotionRepository;
import com.pelrirex.pos.repository.IPromotionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvidePromotionRepositoryFactory implements Factory<IPromotionRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvidePromotionRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IPromotionRepository get() {
    // Firestore is requested before the flag because Java evaluates arguments left to right; each
    // call produces a new repository rather than reusing one.
    return providePromotionRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvidePromotionRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvidePromotionRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IPromotionRepository providePromotionRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // The result is returned through the interface type, so callers depend on
    // IPromotionRepository, not on the Firestore class.
    return Preconditions.checkNotNull(new FirestorePromotionRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
