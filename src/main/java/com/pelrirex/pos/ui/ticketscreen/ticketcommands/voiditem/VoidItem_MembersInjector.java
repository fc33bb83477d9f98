/*
 * Fills the injectable fields of a VoidItem from eight providers. The constructor, or the
 * equivalent static create factory, keeps one provider per dependency. injectMembers later pulls a
 * value from each provider with get() and hands it to the matching static inject method, which
 * assigns the field directly. The static inject methods can also be called on their own to set one
 * field without going through the providers.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.voiditem;

import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector for VoidItem, with one provider field per dependency; the
 * providers are read only inside injectMembers, never at construction.
 */
public final class VoidItem_MembersInjector implements MembersInjector<VoidItem> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<TurnBl> turnBlProvider;

  private final Provider<TotalBl> totalBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<CustomerBl> customerBlProvider;

  public VoidItem_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<TurnBl> turnBlProvider,
      Provider<TotalBl> totalBlProvider, Provider<LogBl> logBlProvider,
      Provider<CustomerBl> customerBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.turnBlProvider = turnBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.logBlProvider = logBlProvider;
    this.customerBlProvider = customerBlProvider;
  }

  /**
   * Static factory with the same eight providers in the same order as the constructor; a provider
   * passed in the wrong slot would not compile, since each Provider is typed to its own
   * dependency.
   */
  public static MembersInjector<VoidItem> create(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider, Provider<TurnBl> turnBlProvider,
      Provider<TotalBl> totalBlProvider, Provider<LogBl> logBlProvider,
      Provider<CustomerBl> customerBlProvider) {
    return new VoidItem_MembersInjector(dbServiceProvider, dtoMakerBlProvider, ruleBlProvider,
        ticketBlProvider, turnBlProvider, totalBlProvider, logBlProvider, customerBlProvider);
  }

  /**
   * Each inject method writes straight to a VoidItem field, so those fields must stay non-private
   * and visible from this package for these assignments to compile.
   */
  public static void injectCustomerBl(VoidItem instance, CustomerBl customerBl) {
    instance.customerBl = customerBl;
  }

  public static void injectDbService(VoidItem instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDtoMakerBl(VoidItem instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectLogBl(VoidItem instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectRuleBl(VoidItem instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTicketBl(VoidItem instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectTotalBl(VoidItem instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectTurnBl(VoidItem instance, TurnBl turnBl) {
    instance.turnBl = turnBl;
  }

  @Override
  public void injectMembers(VoidItem instance) {
    // A value is fetched from each provider at injection time, once per field, in this fixed
    // order; whether get() yields a shared or a new object depends on how the provider is bound.
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectTurnBl(instance, turnBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectCustomerBl(instance, customerBlProvider.get());
  }
}
