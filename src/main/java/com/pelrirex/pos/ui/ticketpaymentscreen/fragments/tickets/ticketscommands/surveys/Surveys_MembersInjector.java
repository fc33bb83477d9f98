/*
 * Fills six dependency fields of a Surveys object from Dagger providers. The constructor or create
 * stores one Provider per dependency. injectMembers then calls get on each provider in a fixed
 * order and hands the result to a matching static setter that assigns the field directly, so those
 * fields cannot be private. The static inject methods can also be called on their own to set a
 * single field.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.surveys;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.repository.ITicketRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Surveys_MembersInjector implements MembersInjector<Surveys> {
  /**
   * Providers are held rather than values, and get is called on every injectMembers call, so
   * whether two Surveys objects share an instance depends on each provider.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<ThermalShowBl> thermalShowBlProvider;

  private final Provider<ITicketRepository> ticketRepositoryProvider;

  /**
   * Arguments are stored as given with no null checks; a null provider fails only when
   * injectMembers calls get on it.
   */
  public Surveys_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<ThermalShowBl> thermalShowBlProvider,
      Provider<ITicketRepository> ticketRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.thermalShowBlProvider = thermalShowBlProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<Surveys> create(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<ThermalShowBl> thermalShowBlProvider,
      Provider<ITicketRepository> ticketRepositoryProvider) {
    return new Surveys_MembersInjector(dbServiceProvider, dtoMakerBlProvider, ruleBlProvider, ticketBlProvider, thermalShowBlProvider, ticketRepositoryProvider);
  }

  @Override
  public void injectMembers(Surveys instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectThermalShowBl(instance, thermalShowBlProvider.get());
    injectTicketRepository(instance, ticketRepositoryProvider.get());
  }

  public static void injectDbService(Surveys instance, DBService dbService) {
    instance.dbService = dbService;
  }

  /**
   * The value lands in the field named dtoMaker, not dtoMakerBl.
   */
  public static void injectDtoMakerBl(Surveys instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMaker = dtoMakerBl;
  }

  public static void injectRuleBl(Surveys instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTicketBl(Surveys instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  /**
   * The value lands in the field named thermalShow.
   */
  public static void injectThermalShowBl(Surveys instance, ThermalShowBl thermalShowBl) {
    instance.thermalShow = thermalShowBl;
  }

  public static void injectTicketRepository(Surveys instance,
      ITicketRepository ticketRepository) {
    instance.ticketRepository = ticketRepository;
  }
}
