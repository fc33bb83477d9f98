/*
 * Fills the injectable fields of a VoidTicket instance through Dagger's MembersInjector contract.
 * Eleven javax.inject Providers, covering business-logic classes, a ticket item repository and
 * DBService, are captured when the injector is built, either directly or through create, and none
 * of them is asked for a value at that point. Each call to injectMembers calls get on every
 * provider once and passes the result to the matching static inject method, which assigns it to
 * the target's field. The static inject methods can also be called on their own to set one
 * dependency without a provider.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.DiscountBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoidTicket_MembersInjector implements MembersInjector<VoidTicket> {
  /**
   * Providers are kept instead of resolved values, so each injectMembers call asks for every
   * dependency again; whether get returns a shared object or a new one depends on the provider
   * that was supplied.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<WaitingListBl> waitingListBlProvider;

  private final Provider<TicketItemBl> ticketItemBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<CustomerBl> customerBlProvider;

  private final Provider<DiscountBl> discountBlProvider;

  private final Provider<ITicketItemRepository> ticketItemRepositoryProvider;

  /**
   * Only stores the providers and calls no get, so building the injector cannot fail on a missing
   * dependency; a null provider is accepted here and only fails with a NullPointerException when
   * injectMembers reaches it.
   */
  public VoidTicket_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<AppointmentBl> appointmentBlProvider,
      Provider<WaitingListBl> waitingListBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider,
      Provider<LogBl> logBlProvider,
      Provider<CustomerBl> customerBlProvider,
      Provider<DiscountBl> discountBlProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.waitingListBlProvider = waitingListBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.logBlProvider = logBlProvider;
    this.customerBlProvider = customerBlProvider;
    this.discountBlProvider = discountBlProvider;
    this.ticketItemRepositoryProvider = ticketItemRepositoryProvider;
  }

  /**
   * Static factory that returns the same injector the constructor builds, typed as the
   * MembersInjector interface so callers rely only on injectMembers.
   */
  public static MembersInjector<VoidTicket> create(
      Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<AppointmentBl> appointmentBlProvider,
      Provider<WaitingListBl> waitingListBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider,
      Provider<LogBl> logBlProvider,
      Provider<CustomerBl> customerBlProvider,
      Provider<DiscountBl> discountBlProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider) {
    return new VoidTicket_MembersInjector(dbServiceProvider, dtoMakerBlProvider, ruleBlProvider, ticketBlProvider, appointmentBlProvider, waitingListBlProvider, ticketItemBlProvider, logBlProvider, customerBlProvider, discountBlProvider, ticketItemRepositoryProvider);
  }

  /**
   * Each static inject method is a plain field assignment with no null check, so passing null
   * clears that field; it compiles only because VoidTicket makes these fields visible within this
   * package.
   */
  public static void injectAppointmentBl(VoidTicket instance, AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }

  public static void injectCustomerBl(VoidTicket instance, CustomerBl customerBl) {
    instance.customerBl = customerBl;
  }

  public static void injectDbService(VoidTicket instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDiscountBl(VoidTicket instance, DiscountBl discountBl) {
    instance.discountBl = discountBl;
  }

  public static void injectDtoMakerBl(VoidTicket instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectLogBl(VoidTicket instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectRuleBl(VoidTicket instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTicketBl(VoidTicket instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectTicketItemBl(VoidTicket instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }

  public static void injectTicketItemRepository(VoidTicket instance,
      ITicketItemRepository ticketItemRepository) {
    instance.ticketItemRepository = ticketItemRepository;
  }

  public static void injectWaitingListBl(VoidTicket instance, WaitingListBl waitingListBl) {
    instance.waitingListBl = waitingListBl;
  }

  /**
   * Resolves and assigns all eleven dependencies in the fixed order below; if any get throws, the
   * sequence stops there, leaving the earlier fields set and the later ones at whatever they held
   * before.
   */
  @Override
  public void injectMembers(VoidTicket instance) {
    // No assignment reads another field, so the order matters only when a provider fails; for
    // example, if discountBlProvider throws, the first nine fields are already set while
    // discountBl and ticketItemRepository keep their previous values.
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectWaitingListBl(instance, waitingListBlProvider.get());
    injectTicketItemBl(instance, ticketItemBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectCustomerBl(instance, customerBlProvider.get());
    injectDiscountBl(instance, discountBlProvider.get());
    injectTicketItemRepository(instance, ticketItemRepositoryProvider.get());
  }
}
