/*
 * Dagger members injector that fills twelve dependency fields of a FixTicketBl. Nine are logic
 * collaborators: DTO maker, log, customer, loyalty, total, ticket, ticket payment, ticket item and
 * gift-card account. Three are repositories for gift-card logs, gift-card accounts and
 * promotion-claim logs. The container calls create() with twelve Providers, which the constructor
 * keeps in final fields. injectMembers resolves each provider once per call and passes the result
 * to a public static setter that assigns the field by direct access, so all twelve target fields
 * must be non-private.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FixTicketBl_MembersInjector implements MembersInjector<FixTicketBl> {
  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public final Provider<LogBl> logBlProvider;

  public final Provider<CustomerBl> customerBlProvider;

  public final Provider<LoyaltyBl> loyaltyBlProvider;

  public final Provider<TotalBl> totalBlProvider;

  public final Provider<TicketBl> ticketBlProvider;

  public final Provider<TicketPaymentBl> ticketPaymentBlProvider;

  public final Provider<TicketItemBl> ticketItemBlProvider;

  public final Provider<GiftCardAccountBl> giftCardAccountBlProvider;

  public final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  public final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  public final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

  /**
   * Each parameter has a distinct Provider type, so passing two in swapped positions fails to
   * compile rather than wiring the wrong object.
   */
  public FixTicketBl_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<LogBl> logBlProvider, Provider<CustomerBl> customerBlProvider,
      Provider<LoyaltyBl> loyaltyBlProvider, Provider<TotalBl> totalBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<TicketPaymentBl> ticketPaymentBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider,
      Provider<GiftCardAccountBl> giftCardAccountBlProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider) {
    // Providers are only stored here and none is resolved, so building the injector obtains no
    // dependencies.
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.logBlProvider = logBlProvider;
    this.customerBlProvider = customerBlProvider;
    this.loyaltyBlProvider = loyaltyBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ticketPaymentBlProvider = ticketPaymentBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.giftCardAccountBlProvider = giftCardAccountBlProvider;
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
  }

  /**
   * Static factory that only forwards to the constructor; it returns the MembersInjector interface
   * type, so callers see just injectMembers.
   */
  public static MembersInjector<FixTicketBl> create(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<LogBl> logBlProvider, Provider<CustomerBl> customerBlProvider,
      Provider<LoyaltyBl> loyaltyBlProvider, Provider<TotalBl> totalBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<TicketPaymentBl> ticketPaymentBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider,
      Provider<GiftCardAccountBl> giftCardAccountBlProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider) {
    return new FixTicketBl_MembersInjector(dtoMakerBlProvider, logBlProvider, customerBlProvider, loyaltyBlProvider, totalBlProvider, ticketBlProvider, ticketPaymentBlProvider, ticketItemBlProvider, giftCardAccountBlProvider, giftCardLogRtRepositoryProvider, giftCardAccountRepositoryProvider, promotionClaimLogRepositoryProvider);
  }

  @Override
  public void injectMembers(FixTicketBl instance) {
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectCustomerBl(instance, customerBlProvider.get());
    injectLoyaltyBl(instance, loyaltyBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectTicketPaymentBl(instance, ticketPaymentBlProvider.get());
    injectTicketItemBl(instance, ticketItemBlProvider.get());
    injectGiftCardAccountBl(instance, giftCardAccountBlProvider.get());
    injectGiftCardLogRtRepository(instance, giftCardLogRtRepositoryProvider.get());
    injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
    injectPromotionClaimLogRepository(instance, promotionClaimLogRepositoryProvider.get());
  }

  /**
   * Each static setter performs one plain field write with no validation; it can be called alone
   * to replace a single dependency, and a null argument is stored as null.
   */
  public static void injectDtoMakerBl(FixTicketBl instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectLogBl(FixTicketBl instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectCustomerBl(FixTicketBl instance, CustomerBl customerBl) {
    instance.customerBl = customerBl;
  }

  public static void injectLoyaltyBl(FixTicketBl instance, LoyaltyBl loyaltyBl) {
    instance.loyaltyBl = loyaltyBl;
  }

  public static void injectTotalBl(FixTicketBl instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectTicketBl(FixTicketBl instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectTicketPaymentBl(FixTicketBl instance,
      TicketPaymentBl ticketPaymentBl) {
    instance.ticketPaymentBl = ticketPaymentBl;
  }

  public static void injectTicketItemBl(FixTicketBl instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }

  /**
   * Gift-card handling reaches FixTicketBl by two routes: this logic object and, separately, the
   * gift-card account repository set below.
   */
  public static void injectGiftCardAccountBl(FixTicketBl instance,
      GiftCardAccountBl giftCardAccountBl) {
    instance.giftCardAccountBl = giftCardAccountBl;
  }

  public static void injectGiftCardLogRtRepository(FixTicketBl instance,
      IGiftCardLogRtRepository giftCardLogRtRepository) {
    instance.giftCardLogRtRepository = giftCardLogRtRepository;
  }

  public static void injectGiftCardAccountRepository(FixTicketBl instance,
      IGiftCardAccountRepository giftCardAccountRepository) {
    instance.giftCardAccountRepository = giftCardAccountRepository;
  }

  /**
   * Last setter in the injection sequence; once it returns, injectMembers has set every field this
   * injector handles.
   */
  public static void injectPromotionClaimLogRepository(FixTicketBl instance,
      IPromotionClaimLogRepository promotionClaimLogRepository) {
    instance.promotionClaimLogRepository = promotionClaimLogRepository;
  }
}
