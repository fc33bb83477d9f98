/*
 * Supplies DiscountBl instances to Dagger from four providers: ticket item logic, total logic, log
 * logic and the promotion claim log repository. The constructor only stores the providers. get()
 * resolves them and builds a DiscountBl. create() wraps providers into a factory, and
 * newInstance() builds from dependencies that are already resolved.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IPromotionClaimLogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscountBl_Factory implements Factory<DiscountBl> {
  private final Provider<ITicketItemBl> ticketItemBlProvider;

  private final Provider<ITotalBl> totalBlProvider;

  private final Provider<ILogBl> logBlProvider;

  private final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

  public DiscountBl_Factory(Provider<ITicketItemBl> ticketItemBlProvider,
      Provider<ITotalBl> totalBlProvider, Provider<ILogBl> logBlProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider) {
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.logBlProvider = logBlProvider;
    this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
  }

  @Override
  public DiscountBl get() {
    // Each call resolves every provider again and constructs a new DiscountBl, so whether
    // dependencies are shared depends on how the providers are scoped. The argument order must
    // match the DiscountBl constructor.
    return new DiscountBl(ticketItemBlProvider.get(), totalBlProvider.get(), logBlProvider.get(), promotionClaimLogRepositoryProvider.get());
  }

  public static DiscountBl_Factory create(Provider<ITicketItemBl> ticketItemBlProvider,
      Provider<ITotalBl> totalBlProvider, Provider<ILogBl> logBlProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider) {
    return new DiscountBl_Factory(ticketItemBlProvider, totalBlProvider, logBlProvider, promotionClaimLogRepositoryProvider);
  }

  public static DiscountBl newInstance(ITicketItemBl ticketItemBl, ITotalBl totalBl,
      ILogBl logBl, IPromotionClaimLogRepository promotionClaimLogRepository) {
    return new DiscountBl(ticketItemBl, totalBl, logBl, promotionClaimLogRepository);
  }
}
