/*
 * Fills the dependency fields of a PaymentPresenter from twelve providers. The constructor, or the
 * equivalent static create, only stores the providers. When injectMembers runs, it asks each
 * provider for one instance in a fixed order and passes that instance to the static inject method
 * of the matching name. The presenter is therefore populated only after it has been constructed,
 * so it cannot rely on these fields inside its own constructor.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment;

import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.PromotionBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.repository.ICorpCustomerRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentPresenter_MembersInjector implements MembersInjector<PaymentPresenter> {
  /**
   * Providers rather than instances are stored, so no dependency is created until injectMembers
   * runs. Whether repeated injections share an instance depends on how each provider is scoped.
   */
  private final Provider<TotalBl> totalBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<LoyaltyBl> loyaltyBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<WebApiBl> webApiBlProvider;

  private final Provider<CustomerBl> customerBlProvider;

  private final Provider<PromotionBl> promotionBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<DBService> dbServiceProvider;

  private final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

  private final Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider;

  /**
   * Stores the providers without checking them; a null provider only fails later, when
   * injectMembers calls get on it.
   */
  public PaymentPresenter_MembersInjector(Provider<TotalBl> totalBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<LoyaltyBl> loyaltyBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider, Provider<WebApiBl> webApiBlProvider,
      Provider<CustomerBl> customerBlProvider, Provider<PromotionBl> promotionBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<LogBl> logBlProvider,
      Provider<DBService> dbServiceProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider) {
    this.totalBlProvider = totalBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.loyaltyBlProvider = loyaltyBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.webApiBlProvider = webApiBlProvider;
    this.customerBlProvider = customerBlProvider;
    this.promotionBlProvider = promotionBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.logBlProvider = logBlProvider;
    this.dbServiceProvider = dbServiceProvider;
    this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
    this.corpCustomerRepositoryProvider = corpCustomerRepositoryProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. Callers must pass the
   * providers in exactly this order, since several share no type that would catch a swap.
   */
  public static MembersInjector<PaymentPresenter> create(Provider<TotalBl> totalBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<LoyaltyBl> loyaltyBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider, Provider<WebApiBl> webApiBlProvider,
      Provider<CustomerBl> customerBlProvider, Provider<PromotionBl> promotionBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<LogBl> logBlProvider,
      Provider<DBService> dbServiceProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider) {
    return new PaymentPresenter_MembersInjector(totalBlProvider, ruleBlProvider, loyaltyBlProvider, thermalPrintBlProvider, webApiBlProvider, customerBlProvider, promotionBlProvider, ticketBlProvider, logBlProvider, dbServiceProvider, ticketPaymentRepositoryProvider, corpCustomerRepositoryProvider);
  }

  /**
   * The static inject methods let a caller set one dependency on an existing presenter without
   * using the providers. They write the presenter's fields directly, so those fields must be
   * visible from this package.
   */
  public static void injectTotalBl(PaymentPresenter instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectRuleBl(PaymentPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectLoyaltyBl(PaymentPresenter instance, LoyaltyBl loyaltyBl) {
    instance.loyaltyBl = loyaltyBl;
  }

  public static void injectThermalPrintBl(PaymentPresenter instance,
      ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectWebApiBl(PaymentPresenter instance, WebApiBl webApiBl) {
  }

  public static void injectCustomerBl(PaymentPresenter instance, CustomerBl customerBl) {
  }

  public static void injectPromotionBl(PaymentPresenter instance, PromotionBl promotionBl) {
    instance.promotionBl = promotionBl;
  }

  public static void injectTicketBl(PaymentPresenter instance, TicketBl ticketBl) {
  }

  public static void injectLogBl(PaymentPresenter instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectDbService(PaymentPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectTicketPaymentRepository(PaymentPresenter instance,
      ITicketPaymentRepository ticketPaymentRepository) {
    instance.ticketPaymentRepository = ticketPaymentRepository;
  }

  public static void injectCorpCustomerRepository(PaymentPresenter instance,
      ICorpCustomerRepository corpCustomerRepository) {
    instance.corpCustomerRepository = corpCustomerRepository;
  }

  /**
   * Calls get on every provider once per injection. If one provider throws, injection stops there
   * and the dependencies later in this order stay unset on the instance.
   */
  @Override
  public void injectMembers(PaymentPresenter instance) {
    injectTotalBl(instance, totalBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectLoyaltyBl(instance, loyaltyBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
    injectCustomerBl(instance, customerBlProvider.get());
    injectPromotionBl(instance, promotionBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectDbService(instance, dbServiceProvider.get());
    injectTicketPaymentRepository(instance, ticketPaymentRepositoryProvider.get());
    injectCorpCustomerRepository(instance, corpCustomerRepositoryProvider.get());
  }
}
