/*
 * Fills NewTicket's five @Inject fields from Dagger Providers. The static create factory stores
 * one provider for each field. injectMembers calls get on each provider in field order (DBService,
 * DtoMakerBl, TicketBl, RuleBl, AttendanceBl) and passes each result to a static helper that
 * writes NewTicket's public field directly. Each call to injectMembers calls get again, so whether
 * instances are shared depends on how each provider is bound.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.newticket;

import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewTicket_MembersInjector implements MembersInjector<NewTicket> {
  /**
   * One provider for each injected field, kept for the injector's lifetime and read each time
   * injectMembers runs.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<AttendanceBl> attendanceBlProvider;

  public NewTicket_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<AttendanceBl> attendanceBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.attendanceBlProvider = attendanceBlProvider;
  }

  public static MembersInjector<NewTicket> create(
      Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<AttendanceBl> attendanceBlProvider) {
    return new NewTicket_MembersInjector(
        dbServiceProvider,
        dtoMakerBlProvider,
        ticketBlProvider,
        ruleBlProvider,
        attendanceBlProvider);
  }

  /**
   * NewTicket's constructor reaches this through the services component's inject call.
   */
  @Override
  public void injectMembers(NewTicket instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectAttendanceBl(instance, attendanceBlProvider.get());
  }

  /**
   * Static, so a field can be set without an injector instance; it writes the public field as
   * given, including null.
   */
  public static void injectDbService(NewTicket instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDtoMakerBl(NewTicket instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectTicketBl(NewTicket instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectRuleBl(NewTicket instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectAttendanceBl(NewTicket instance, AttendanceBl attendanceBl) {
    instance.attendanceBl = attendanceBl;
  }
}
