/*
 * Fills a presenter's dependency fields from five providers. injectMembers takes a value from each
 * provider in a fixed order and hands it to a static setter. Three setters store into presenter
 * fields, while the ticket and total setters ignore their value. The static setters can also be
 * called directly to set one dependency alone.
 */
package com.pelrirex.pos.ui.fixticket;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FixTicketPresenter_MembersInjector implements MembersInjector<FixTicketPresenter> {
  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<TotalBl> totalBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<DBService> dbServiceProvider;

  public FixTicketPresenter_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<TotalBl> totalBlProvider, Provider<TicketBl> ticketBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<DBService> dbServiceProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.dbServiceProvider = dbServiceProvider;
  }

  /**
   * This factory is equivalent to the constructor and keeps the same provider order: dto maker,
   * total, ticket, rule, database service.
   */
  public static MembersInjector<FixTicketPresenter> create(
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<TotalBl> totalBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<DBService> dbServiceProvider) {
    return new FixTicketPresenter_MembersInjector(dtoMakerBlProvider, totalBlProvider, ticketBlProvider, ruleBlProvider, dbServiceProvider);
  }

  @Override
  public void injectMembers(FixTicketPresenter instance) {
    // All five providers are queried on each call, including the two whose values are discarded.
    // Any work or failure inside those providers still happens.
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectDbService(instance, dbServiceProvider.get());
  }

  /**
   * This writes straight into the presenter's field, so that field must be reachable from this
   * package.
   */
  public static void injectDbService(FixTicketPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDtoMakerBl(FixTicketPresenter instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectRuleBl(FixTicketPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTicketBl(FixTicketPresenter instance, TicketBl ticketBl) {
    // The presenter keeps no field for this dependency.
  }

  public static void injectTotalBl(FixTicketPresenter instance, TotalBl totalBl) {
    // The presenter keeps no field for this dependency.
  }
}
