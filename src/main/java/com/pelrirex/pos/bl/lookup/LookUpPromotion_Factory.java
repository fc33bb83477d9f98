/*
 * Dagger factory for LookUpPromotion: each get call takes a promotion repository from the held
 * provider and builds a new LookUpPromotion. create wraps a provider, and newInstance builds from
 * a repository already in hand.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IPromotionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LookUpPromotion_Factory implements Factory<LookUpPromotion> {
  // Read again on every get call.
  private final Provider<IPromotionRepository> promotionRepositoryProvider;

  public LookUpPromotion_Factory(Provider<IPromotionRepository> promotionRepositoryProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public LookUpPromotion get() {
    return newInstance(promotionRepositoryProvider.get());
  }

  public static LookUpPromotion_Factory create(
      Provider<IPromotionRepository> promotionRepositoryProvider) {
    return new LookUpPromotion_Factory(promotionRepositoryProvider);
  }

  public static LookUpPromotion newInstance(IPromotionRepository promotionRepository) {
    return new LookUpPromotion(promotionRepository);
  }
}
