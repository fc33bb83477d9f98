/*
 * Dagger members injector that supplies a DiscountBl with ticket-item logic, total logic, log
 * logic and the promotion-claim log repository. create() keeps one Provider per dependency.
 * injectMembers resolves them in that order and hands each value to a public static setter that
 * writes the matching field directly, so those fields must be visible within the package.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IPromotionClaimLogRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscountBl_MembersInjector implements MembersInjector<DiscountBl> {
  public final Provider<TicketItemBl> ticketItemBlProvider;

  public final Provider<TotalBl> totalBlProvider;

  public final Provider<LogBl> logBlProvider;

  public final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

  public DiscountBl_MembersInjector(Provider<TicketItemBl> ticketItemBlProvider,
      Provider<TotalBl> totalBlProvider, Provider<LogBl> logBlProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider) {
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.logBlProvider = logBlProvider;
    this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
  }

  public static MembersInjector<DiscountBl> create(Provider<TicketItemBl> ticketItemBlProvider,
      Provider<TotalBl> totalBlProvider, Provider<LogBl> logBlProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider) {
    return new DiscountBl_MembersInjector(ticketItemBlProvider, totalBlProvider, logBlProvider, promotionClaimLogRepositoryProvider);
  }

  @Override
  public void injectMembers(DiscountBl instance) {
    injectTicketItemBl(instance, ticketItemBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectPromotionClaimLogRepository(instance, promotionClaimLogRepositoryProvider.get());
  }

  public static void injectTicketItemBl(DiscountBl instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }

  /**
   * Stores the given TotalBl reference as is, with no copy or null check.
   */
  public static void injectTotalBl(DiscountBl instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectLogBl(DiscountBl instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectPromotionClaimLogRepository(DiscountBl instance,
      IPromotionClaimLogRepository promotionClaimLogRepository) {
    instance.promotionClaimLogRepository = promotionClaimLogRepository;
  }
}
