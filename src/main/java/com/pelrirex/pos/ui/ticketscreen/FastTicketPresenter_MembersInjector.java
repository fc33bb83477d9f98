/*
 * Fills the dependency fields of an existing FastTicketPresenter for Dagger. The six providers are
 * stored once, through either the constructor or create. Each injectMembers call then pulls one
 * value from every provider and hands it to the matching static inject method. The static methods
 * take the instance and the value directly, so one dependency can be set without going through the
 * providers. This class never constructs the presenter; the caller must pass one in.
 */
package com.pelrirex.pos.ui.ticketscreen;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FastTicketPresenter_MembersInjector
    implements MembersInjector<FastTicketPresenter> {
  /**
   * Providers are kept instead of values, so every injectMembers call asks each one for get()
   * again. Whether that returns a new object or a shared one depends on how the binding is scoped.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<TotalBl> totalBlProvider;

  private final Provider<TurnBl> turnBlProvider;

  private final Provider<WebApiBl> webApiBlProvider;

  public FastTicketPresenter_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<TotalBl> totalBlProvider,
      Provider<TurnBl> turnBlProvider,
      Provider<WebApiBl> webApiBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.turnBlProvider = turnBlProvider;
    this.webApiBlProvider = webApiBlProvider;
  }

  /**
   * Static factory with the same arguments as the constructor, returned as the MembersInjector
   * interface so callers need not name this class.
   */
  public static MembersInjector<FastTicketPresenter> create(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<TotalBl> totalBlProvider,
      Provider<TurnBl> turnBlProvider,
      Provider<WebApiBl> webApiBlProvider) {
    return new FastTicketPresenter_MembersInjector(
        dbServiceProvider,
        ruleBlProvider,
        ticketBlProvider,
        totalBlProvider,
        turnBlProvider,
        webApiBlProvider);
  }

  @Override
  public void injectMembers(FastTicketPresenter instance) {
    // Each provider's get() runs exactly once per injectMembers call, including webApiBlProvider,
    // whose value is then passed to injectWebApiBl.
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
    injectTurnBl(instance, turnBlProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
  }

  public static void injectDbService(FastTicketPresenter instance, DBService dbService) {
    // The field is assigned directly, so FastTicketPresenter must declare dbService, ruleBl,
    // ticketBl, totalBl and turnBl as fields visible in this package. A null argument is stored as
    // is.
    instance.dbService = dbService;
  }

  public static void injectRuleBl(FastTicketPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTicketBl(FastTicketPresenter instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectTotalBl(FastTicketPresenter instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectTurnBl(FastTicketPresenter instance, TurnBl turnBl) {
    instance.turnBl = turnBl;
  }

  public static void injectWebApiBl(FastTicketPresenter instance, WebApiBl webApiBl) {
    // The presenter keeps no WebApiBl field.
  }
}
