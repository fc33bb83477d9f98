/*
 * Dagger members injector for CheckInAppointment. It holds one Provider per injected field, and on
 * injectMembers it takes an instance from each one and writes it into the matching field. The
 * static create factory and the per-field inject methods let callers build it or set a single
 * field. Those methods assign the fields directly from another class, so the target fields must
 * not be private.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.appointments;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckInAppointment_MembersInjector implements MembersInjector<CheckInAppointment> {
  /**
   * Providers are stored rather than their values, so each injectMembers call asks them again;
   * whether that yields a fresh or a shared object depends on the binding's scope.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<WaitingListBl> waitingListBlProvider;

  public CheckInAppointment_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<TicketBl> ticketBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<AppointmentBl> appointmentBlProvider,
      Provider<WaitingListBl> waitingListBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.waitingListBlProvider = waitingListBlProvider;
  }

  /**
   * Takes the same argument order as the constructor; every provider type differs, so a wrong
   * order fails to compile.
   */
  public static MembersInjector<CheckInAppointment> create(
      Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<AppointmentBl> appointmentBlProvider,
      Provider<WaitingListBl> waitingListBlProvider) {
    return new CheckInAppointment_MembersInjector(
      dbServiceProvider,
      dtoMakerBlProvider,
      ticketBlProvider,
      ruleBlProvider,
      appointmentBlProvider,
      waitingListBlProvider);
  }

  /**
   * Fills the fields in this fixed order; a provider that throws leaves the later fields unset,
   * which is null on a new instance.
   */
  @Override
  public void injectMembers(CheckInAppointment instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectWaitingListBl(instance, waitingListBlProvider.get());
  }

  /**
   * No null check here: a null from a provider is stored as it is.
   */
  public static void injectDbService(CheckInAppointment instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDtoMakerBl(CheckInAppointment instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectTicketBl(CheckInAppointment instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectRuleBl(CheckInAppointment instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectAppointmentBl(
      CheckInAppointment instance, AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }

  public static void injectWaitingListBl(
      CheckInAppointment instance, WaitingListBl waitingListBl) {
    instance.waitingListBl = waitingListBl;
  }
}
