/*
 * Fills the five @Inject fields of SplitItem from Dagger providers. create builds the injector
 * from one provider per field, and injectMembers asks each provider for a value and assigns it
 * through the matching static setter. The static setters also let a single field be set on its
 * own.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.splititem;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplitItem_MembersInjector implements MembersInjector<SplitItem> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<TicketItemBl> ticketItemBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TotalBl> totalBlProvider;

  public SplitItem_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TotalBl> totalBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.totalBlProvider = totalBlProvider;
  }

  public static MembersInjector<SplitItem> create(
      Provider<DBService> dbServiceProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TotalBl> totalBlProvider) {
    return new SplitItem_MembersInjector(dbServiceProvider, ticketBlProvider, ticketItemBlProvider, ruleBlProvider, totalBlProvider);
  }

  @Override
  public void injectMembers(SplitItem instance) {
    // Fields are set in declaration order; whether a provider hands out a shared or a new instance
    // depends on its binding.
    injectDbService(instance, dbServiceProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectTicketItemBl(instance, ticketItemBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
  }

  public static void injectDbService(SplitItem instance, DBService dbService) {
    // Plain field assignment, which is why SplitItem's injected fields must be non-private and
    // non-final.
    instance.dbService = dbService;
  }

  public static void injectTicketBl(SplitItem instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectTicketItemBl(SplitItem instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }

  public static void injectRuleBl(SplitItem instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTotalBl(SplitItem instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }
}
