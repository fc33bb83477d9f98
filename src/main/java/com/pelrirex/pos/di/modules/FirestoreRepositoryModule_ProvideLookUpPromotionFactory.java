/*
 * Builds LookUpPromotion objects for dependency injection from a Provider of IPromotionRepository.
 * get() resolves one repository and passes it, with the stored module, to provideLookUpPromotion,
 * which creates the lookup and null-checks it. Wiring through create() or the constructor defers
 * all repository resolution to get().
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpPromotion;
import com.pelrirex.pos.repository.IPromotionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpPromotionFactory implements Factory<LookUpPromotion> {
  private final FirestoreRepositoryModule module;

  private final Provider<IPromotionRepository> promotionRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpPromotionFactory(FirestoreRepositoryModule module,
      Provider<IPromotionRepository> promotionRepositoryProvider) {
    this.module = module;
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public LookUpPromotion get() {
    return provideLookUpPromotion(module, promotionRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpPromotionFactory create(
      FirestoreRepositoryModule module,
      Provider<IPromotionRepository> promotionRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpPromotionFactory(module, promotionRepositoryProvider);
  }

  public static LookUpPromotion provideLookUpPromotion(FirestoreRepositoryModule instance,
      IPromotionRepository promotionRepository) {
    // The static form lets a caller that already has an IPromotionRepository obtain a
    // LookUpPromotion directly. checkNotNull hands back the object, or would raise
    // NullPointerException with the message.
    return Preconditions.checkNotNull(new LookUpPromotion(promotionRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
