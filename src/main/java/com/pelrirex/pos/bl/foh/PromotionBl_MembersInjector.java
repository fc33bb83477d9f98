/*
 * Injects a PromotionBl with a TotalBl and three repositories, for promotion claims, claim logs
 * and miscellaneous data, by holding one Provider per dependency and copying each provider's
 * result into the target's field. create and the constructor only store the four providers, and
 * the work happens when injectMembers is called on an existing instance. The static inject methods
 * write one field each and take no part in choosing the value, so other code can use them to set a
 * single field directly.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.IPromotionClaimRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionBl_MembersInjector implements MembersInjector<PromotionBl> {
  public final Provider<TotalBl> totalBlProvider;

  public final Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider;

  public final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

  public final Provider<IMiscRepository> miscRepositoryProvider;

  public PromotionBl_MembersInjector(Provider<TotalBl> totalBlProvider,
      Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider) {
    this.totalBlProvider = totalBlProvider;
    this.promotionClaimRepositoryProvider = promotionClaimRepositoryProvider;
    this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
  }

  public static MembersInjector<PromotionBl> create(Provider<TotalBl> totalBlProvider,
      Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider) {
    return new PromotionBl_MembersInjector(totalBlProvider, promotionClaimRepositoryProvider, promotionClaimLogRepositoryProvider, miscRepositoryProvider);
  }

  @Override
  public void injectMembers(PromotionBl instance) {
    // TotalBl is fetched first and the misc repository last. Since each get happens just before
    // its write, an exception from a later provider still leaves earlier fields assigned.
    injectTotalBl(instance, totalBlProvider.get());
    injectPromotionClaimRepository(instance, promotionClaimRepositoryProvider.get());
    injectPromotionClaimLogRepository(instance, promotionClaimLogRepositoryProvider.get());
    injectMiscRepository(instance, miscRepositoryProvider.get());
  }

  public static void injectTotalBl(PromotionBl instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectPromotionClaimRepository(PromotionBl instance,
      IPromotionClaimRepository promotionClaimRepository) {
    instance.promotionClaimRepository = promotionClaimRepository;
  }

  public static void injectPromotionClaimLogRepository(PromotionBl instance,
      IPromotionClaimLogRepository promotionClaimLogRepository) {
    instance.promotionClaimLogRepository = promotionClaimLogRepository;
  }

  /**
   * Overwrites any value already in the field, and calling it with null clears it.
   */
  public static void injectMiscRepository(PromotionBl instance, IMiscRepository miscRepository) {
    instance.miscRepository = miscRepository;
  }
}
