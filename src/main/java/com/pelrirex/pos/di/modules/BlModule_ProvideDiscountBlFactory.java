/*
 * Produces IDiscountBl instances. get() resolves ticket item logic, totals logic, log logic and a
 * promotion claim log repository from their providers and passes them to provideDiscountBl. That
 * method builds a new DiscountBl with the four values in the same order and null-checks it. No
 * state beyond the providers is kept, so each get() yields a distinct DiscountBl and queries every
 * provider again.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.DiscountBl;
import com.pelrirex.pos.bl.foh.IDiscountBl;
import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.bl.foh.ITicketItemBl;
import com.pelrirex.pos.bl.foh.ITotalBl;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideDiscountBlFactory implements Factory<IDiscountBl> {
  private final BlModule module;

  /**
   * Held as providers so that each DiscountBl receives whatever its provider hands out at the
   * moment get() runs.
   */
  private final Provider<ITicketItemBl> ticketItemBlProvider;

  private final Provider<ITotalBl> totalBlProvider;

  private final Provider<ILogBl> logBlProvider;

  private final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

  public BlModule_ProvideDiscountBlFactory(BlModule module,
      Provider<ITicketItemBl> ticketItemBlProvider, Provider<ITotalBl> totalBlProvider,
      Provider<ILogBl> logBlProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider) {
    this.module = module;
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.logBlProvider = logBlProvider;
    this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
  }

  @Override
  public IDiscountBl get() {
    // The four provider calls run left to right before construction; any exception aborts the call
    // before a DiscountBl is built.
    return provideDiscountBl(module, ticketItemBlProvider.get(), totalBlProvider.get(), logBlProvider.get(), promotionClaimLogRepositoryProvider.get());
  }

  public static BlModule_ProvideDiscountBlFactory create(BlModule module,
      Provider<ITicketItemBl> ticketItemBlProvider, Provider<ITotalBl> totalBlProvider,
      Provider<ILogBl> logBlProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider) {
    return new BlModule_ProvideDiscountBlFactory(module, ticketItemBlProvider, totalBlProvider, logBlProvider, promotionClaimLogRepositoryProvider);
  }

  public static IDiscountBl provideDiscountBl(BlModule instance, ITicketItemBl ticketItemBl,
      ITotalBl totalBl, ILogBl logBl,
      IPromotionClaimLogRepository promotionClaimLogRepository) {
    // The module argument goes unused.
    return Preconditions.checkNotNull(new DiscountBl(ticketItemBl, totalBl, logBl, promotionClaimLogRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
