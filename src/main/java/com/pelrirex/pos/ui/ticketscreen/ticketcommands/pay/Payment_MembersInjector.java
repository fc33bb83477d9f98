/*
 * Dagger members injector for Payment that fills its thirteen service and repository fields. It
 * holds one Provider per field, all passed in by the constructor or by create. injectMembers asks
 * each provider for a value and passes it to the matching static inject method, which assigns the
 * field directly. The static methods can also be called on their own to set a single field.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoSaveRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Payment_MembersInjector implements MembersInjector<Payment> {
  /**
   * Each provider is asked for a value once per injectMembers call; whether that value is new or
   * shared depends on how it is bound, not on this class.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<LoyaltyBl> loyaltyBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<TicketItemBl> ticketItemBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<TotalBl> totalBlProvider;

  private final Provider<TicketPaymentBl> ticketPaymentBlProvider;

  private final Provider<WebApiBl> webApiBlProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  private final Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs, so building this
   * injector creates no service.
   */
  public Payment_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<LoyaltyBl> loyaltyBlProvider, Provider<TicketBl> ticketBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider, Provider<LogBl> logBlProvider,
      Provider<TotalBl> totalBlProvider, Provider<TicketPaymentBl> ticketPaymentBlProvider,
      Provider<WebApiBl> webApiBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.loyaltyBlProvider = loyaltyBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.logBlProvider = logBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.ticketPaymentBlProvider = ticketPaymentBlProvider;
    this.webApiBlProvider = webApiBlProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    this.ticketDtoSaveRepositoryProvider = ticketDtoSaveRepositoryProvider;
  }

  /**
   * Static factory that only forwards to the constructor and returns the result under the
   * MembersInjector interface.
   */
  public static MembersInjector<Payment> create(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<LoyaltyBl> loyaltyBlProvider, Provider<TicketBl> ticketBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider, Provider<LogBl> logBlProvider,
      Provider<TotalBl> totalBlProvider, Provider<TicketPaymentBl> ticketPaymentBlProvider,
      Provider<WebApiBl> webApiBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider) {
    return new Payment_MembersInjector(dbServiceProvider, dtoMakerBlProvider, ruleBlProvider, loyaltyBlProvider, ticketBlProvider, ticketItemBlProvider, logBlProvider, totalBlProvider, ticketPaymentBlProvider, webApiBlProvider, giftCardAccountRepositoryProvider, ticketDtoRepositoryProvider, ticketDtoSaveRepositoryProvider);
  }

  /**
   * Each inject method writes the field as given, with no null check, and overwrites any earlier
   * value; dbService is what the signature callbacks use to save their activity logs.
   */
  public static void injectDbService(Payment instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDtoMakerBl(Payment instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectRuleBl(Payment instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectLoyaltyBl(Payment instance, LoyaltyBl loyaltyBl) {
    instance.loyaltyBl = loyaltyBl;
  }

  public static void injectTicketBl(Payment instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectTicketItemBl(Payment instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }

  /**
   * logBl is what the signature-save callbacks use to build the activity log entry they add before
   * resaving.
   */
  public static void injectLogBl(Payment instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectTotalBl(Payment instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectTicketPaymentBl(Payment instance, TicketPaymentBl ticketPaymentBl) {
    instance.ticketPaymentBl = ticketPaymentBl;
  }

  public static void injectWebApiBl(Payment instance, WebApiBl webApiBl) {
    instance.webApiBl = webApiBl;
  }

  public static void injectGiftCardAccountRepository(Payment instance,
      IGiftCardAccountRepository giftCardAccountRepository) {
    instance.giftCardAccountRepository = giftCardAccountRepository;
  }

  public static void injectTicketDtoRepository(Payment instance,
      ITicketDtoRepository ticketDtoRepository) {
    instance.ticketDtoRepository = ticketDtoRepository;
  }

  public static void injectTicketDtoSaveRepository(Payment instance,
      ITicketDtoSaveRepository ticketDtoSaveRepository) {
    instance.ticketDtoSaveRepository = ticketDtoSaveRepository;
  }

  /**
   * Fetches and assigns all thirteen fields in the order listed; calling it again on the same
   * instance fetches fresh values and replaces the first set. If a provider throws, the fields
   * after it in this list are not assigned.
   */
  @Override
  public void injectMembers(Payment instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectLoyaltyBl(instance, loyaltyBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectTicketItemBl(instance, ticketItemBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
    injectTicketPaymentBl(instance, ticketPaymentBlProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
    injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
    injectTicketDtoSaveRepository(instance, ticketDtoSaveRepositoryProvider.get());
  }
}
