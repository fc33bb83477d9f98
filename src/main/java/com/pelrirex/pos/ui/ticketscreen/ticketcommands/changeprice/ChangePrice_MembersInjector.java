/*
 * Assigns the three @Inject fields of ChangePrice from providers: injectMembers takes one instance
 * from each provider and writes it through the static inject methods. Those methods assign the
 * fields directly, so the fields must stay accessible from this package.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeprice;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePrice_MembersInjector implements MembersInjector<ChangePrice> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  public ChangePrice_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<RuleBl> ruleBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ruleBlProvider = ruleBlProvider;
  }

  public static MembersInjector<ChangePrice> create(
      Provider<DBService> dbServiceProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<RuleBl> ruleBlProvider) {
    return new ChangePrice_MembersInjector(
        dbServiceProvider, ticketBlProvider, ruleBlProvider);
  }

  /**
   * Each provider's get() is called at injection time, in the order DBService, TicketBl, RuleBl,
   * so each ChangePrice receives whatever its providers yield at that moment.
   */
  @Override
  public void injectMembers(ChangePrice instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
  }

  /**
   * Also callable on its own to set a single field without building an injector.
   */
  public static void injectDbService(ChangePrice instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectTicketBl(ChangePrice instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectRuleBl(ChangePrice instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }
}
