/*
 * Dagger factory that builds PromotionBl from four injected providers: the totals logic, the
 * promotion claim and claim log repositories, and the misc repository. create wraps the providers.
 * get resolves each provider at call time and passes the results to newInstance, which calls the
 * PromotionBl constructor in that fixed argument order.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.IPromotionClaimRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionBl_Factory implements Factory<PromotionBl> {
  private final Provider<ITotalBl> totalBlProvider;

  private final Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider;

  private final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

  private final Provider<IMiscRepository> miscRepositoryProvider;

  public PromotionBl_Factory(
      Provider<ITotalBl> totalBlProvider,
      Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider) {
    this.totalBlProvider = totalBlProvider;
    this.promotionClaimRepositoryProvider = promotionClaimRepositoryProvider;
    this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
  }

  @Override
  public PromotionBl get() {
    // Each call asks every provider again and builds a new PromotionBl, so whether the
    // dependencies are shared between instances depends only on how the providers themselves are
    // scoped.
    return newInstance(
        totalBlProvider.get(),
        promotionClaimRepositoryProvider.get(),
        promotionClaimLogRepositoryProvider.get(),
        miscRepositoryProvider.get());
  }

  public static PromotionBl_Factory create(
      Provider<ITotalBl> totalBlProvider,
      Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider) {
    return new PromotionBl_Factory(
        totalBlProvider,
        promotionClaimRepositoryProvider,
        promotionClaimLogRepositoryProvider,
        miscRepositoryProvider);
  }

  /**
   * Builds a PromotionBl from dependencies that are already resolved, without providers; the
   * arguments go to the constructor in the same order.
   */
  public static PromotionBl newInstance(
      ITotalBl totalBl,
      IPromotionClaimRepository promotionClaimRepository,
      IPromotionClaimLogRepository promotionClaimLogRepository,
      IMiscRepository miscRepository) {
    return new PromotionBl(
        totalBl, promotionClaimRepository, promotionClaimLogRepository, miscRepository);
  }
}
