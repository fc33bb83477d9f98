/*
 * Assembles FixTicketBl, which takes eleven collaborators: DTO building, logging, customer,
 * loyalty, totals, tickets, payments and ticket items, plus the gift card log, gift card account
 * and promotion claim log repositories. The constructor only stores providers, and nothing is
 * resolved until get() runs, so each provider decides when its dependency is created. create() is
 * the static entry point taking the same providers, while newInstance() skips providers and takes
 * resolved objects.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FixTicketBl_Factory implements Factory<FixTicketBl> {
  /**
   * Each field holds a provider rather than the dependency itself, and is set once in the
   * constructor.
   */
  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<ILogBl> logBlProvider;

  private final Provider<ICustomerBl> customerBlProvider;

  private final Provider<ILoyaltyBl> loyaltyBlProvider;

  private final Provider<ITotalBl> totalBlProvider;

  private final Provider<ITicketBl> ticketBlProvider;

  private final Provider<ITicketPaymentBl> ticketPaymentBlProvider;

  private final Provider<ITicketItemBl> ticketItemBlProvider;

  /**
   * These last three providers are for data access types from the repository package, unlike the
   * business logic interfaces above.
   */
  private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  private final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

  public FixTicketBl_Factory(Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ILogBl> logBlProvider, Provider<ICustomerBl> customerBlProvider,
      Provider<ILoyaltyBl> loyaltyBlProvider, Provider<ITotalBl> totalBlProvider,
      Provider<ITicketBl> ticketBlProvider, Provider<ITicketPaymentBl> ticketPaymentBlProvider,
      Provider<ITicketItemBl> ticketItemBlProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.logBlProvider = logBlProvider;
    this.customerBlProvider = customerBlProvider;
    this.loyaltyBlProvider = loyaltyBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ticketPaymentBlProvider = ticketPaymentBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
  }

  @Override
  public FixTicketBl get() {
    // Resolves all eleven providers in constructor order and passes them by position. Adding or
    // reordering a FixTicketBl constructor parameter needs matching edits here, in create() and in
    // newInstance().
    return new FixTicketBl(dtoMakerBlProvider.get(), logBlProvider.get(), customerBlProvider.get(), loyaltyBlProvider.get(), totalBlProvider.get(), ticketBlProvider.get(), ticketPaymentBlProvider.get(), ticketItemBlProvider.get(), giftCardLogRtRepositoryProvider.get(), giftCardAccountRepositoryProvider.get(), promotionClaimLogRepositoryProvider.get());
  }

  public static FixTicketBl_Factory create(Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ILogBl> logBlProvider, Provider<ICustomerBl> customerBlProvider,
      Provider<ILoyaltyBl> loyaltyBlProvider, Provider<ITotalBl> totalBlProvider,
      Provider<ITicketBl> ticketBlProvider, Provider<ITicketPaymentBl> ticketPaymentBlProvider,
      Provider<ITicketItemBl> ticketItemBlProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider) {
    return new FixTicketBl_Factory(dtoMakerBlProvider, logBlProvider, customerBlProvider, loyaltyBlProvider, totalBlProvider, ticketBlProvider, ticketPaymentBlProvider, ticketItemBlProvider, giftCardLogRtRepositoryProvider, giftCardAccountRepositoryProvider, promotionClaimLogRepositoryProvider);
  }

  /**
   * Builds a FixTicketBl straight from eleven resolved dependencies, with no provider lookups, in
   * the same argument order as get().
   */
  public static FixTicketBl newInstance(IDtoMakerBl dtoMakerBl, ILogBl logBl,
      ICustomerBl customerBl, ILoyaltyBl loyaltyBl, ITotalBl totalBl, ITicketBl ticketBl,
      ITicketPaymentBl ticketPaymentBl, ITicketItemBl ticketItemBl,
      IGiftCardLogRtRepository giftCardLogRtRepository,
      IGiftCardAccountRepository giftCardAccountRepository,
      IPromotionClaimLogRepository promotionClaimLogRepository) {
    return new FixTicketBl(dtoMakerBl, logBl, customerBl, loyaltyBl, totalBl, ticketBl, ticketPaymentBl, ticketItemBl, giftCardLogRtRepository, giftCardAccountRepository, promotionClaimLogRepository);
  }
}
