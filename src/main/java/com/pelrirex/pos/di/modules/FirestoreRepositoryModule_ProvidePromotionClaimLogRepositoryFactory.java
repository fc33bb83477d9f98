/*
 * Creates the promotion claim log repository for dependency injection by combining a
 * FirebaseFirestore handle with an internet-availability flag. create() returns this factory, and
 * get() is then called whenever the repository is needed. get() resolves both providers and
 * forwards their values to the static provide method.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestorePromotionClaimLogRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvidePromotionClaimLogRepositoryFactory implements Factory<IPromotionClaimLogRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvidePromotionClaimLogRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IPromotionClaimLogRepository get() {
    // Nothing is cached in this class: every call resolves the providers again and constructs a
    // new FirestorePromotionClaimLogRepository. Whether the flag reflects the current state
    // therefore depends on what isInternetOnProvider returns at that moment.
    return providePromotionClaimLogRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvidePromotionClaimLogRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvidePromotionClaimLogRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IPromotionClaimLogRepository providePromotionClaimLogRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    return Preconditions.checkNotNull(new FirestorePromotionClaimLogRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
