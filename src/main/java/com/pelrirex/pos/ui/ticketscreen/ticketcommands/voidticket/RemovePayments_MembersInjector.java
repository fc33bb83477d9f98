/*
 * Fills the injectable fields of a RemovePayments instance through Dagger's MembersInjector
 * contract. Nine javax.inject Providers are captured when the injector is built, either directly
 * or through create, and none of them is asked for a value at that point. Each call to
 * injectMembers calls get on every provider once and passes the result to the matching static
 * inject method, which writes it straight into the target's field. The static inject methods can
 * also be called on their own to set a single dependency without going through a provider.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemovePayments_MembersInjector implements MembersInjector<RemovePayments> {
  /**
   * Providers are kept instead of resolved values, so every injectMembers call asks for each
   * dependency again; whether get hands back a shared object or a new one depends on the provider
   * that was passed in.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<LoyaltyBl> loyaltyBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<TotalBl> totalBlProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  private final Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider;

  private final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

  /**
   * Only stores the providers and calls no get, so building the injector cannot fail on a missing
   * dependency; a null provider is accepted here and only fails with a NullPointerException once
   * injectMembers calls get on it.
   */
  public RemovePayments_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<LoyaltyBl> loyaltyBlProvider,
      Provider<LogBl> logBlProvider,
      Provider<TotalBl> totalBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.loyaltyBlProvider = loyaltyBlProvider;
    this.logBlProvider = logBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    this.activityLogRtRepositoryProvider = activityLogRtRepositoryProvider;
    this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
  }

  /**
   * Static factory that returns the same injector the constructor builds, typed as the
   * MembersInjector interface so callers rely only on injectMembers.
   */
  public static MembersInjector<RemovePayments> create(
      Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<LoyaltyBl> loyaltyBlProvider,
      Provider<LogBl> logBlProvider,
      Provider<TotalBl> totalBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider) {
    return new RemovePayments_MembersInjector(dbServiceProvider, dtoMakerBlProvider, loyaltyBlProvider, logBlProvider, totalBlProvider, giftCardAccountRepositoryProvider, ticketDtoRepositoryProvider, activityLogRtRepositoryProvider, ticketPaymentRepositoryProvider);
  }

  /**
   * Each static inject method is a bare field assignment with no null check, so passing null
   * clears the field; this compiles only because RemovePayments makes these fields visible within
   * this package.
   */
  public static void injectActivityLogRtRepository(RemovePayments instance,
      IActivityLogRtRepository activityLogRtRepository) {
    instance.activityLogRtRepository = activityLogRtRepository;
  }

  public static void injectDbService(RemovePayments instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDtoMakerBl(RemovePayments instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectGiftCardAccountRepository(RemovePayments instance,
      IGiftCardAccountRepository giftCardAccountRepository) {
    instance.giftCardAccountRepository = giftCardAccountRepository;
  }

  public static void injectLogBl(RemovePayments instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectLoyaltyBl(RemovePayments instance, LoyaltyBl loyaltyBl) {
    instance.loyaltyBl = loyaltyBl;
  }

  public static void injectTicketDtoRepository(RemovePayments instance,
      ITicketDtoRepository ticketDtoRepository) {
    instance.ticketDtoRepository = ticketDtoRepository;
  }

  public static void injectTicketPaymentRepository(RemovePayments instance,
      ITicketPaymentRepository ticketPaymentRepository) {
    instance.ticketPaymentRepository = ticketPaymentRepository;
  }

  public static void injectTotalBl(RemovePayments instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  /**
   * Resolves and assigns all nine dependencies in the fixed order below; if any get throws, the
   * sequence stops there, leaving the earlier fields set and the later ones at whatever they held
   * before.
   */
  @Override
  public void injectMembers(RemovePayments instance) {
    // No assignment reads another field, so the order matters only for which fields are already
    // filled when a later provider fails; for example, a failure in totalBlProvider leaves
    // dbService through logBl set and the four repository fields untouched.
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectLoyaltyBl(instance, loyaltyBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
    injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
    injectActivityLogRtRepository(instance, activityLogRtRepositoryProvider.get());
    injectTicketPaymentRepository(instance, ticketPaymentRepositoryProvider.get());
  }
}
