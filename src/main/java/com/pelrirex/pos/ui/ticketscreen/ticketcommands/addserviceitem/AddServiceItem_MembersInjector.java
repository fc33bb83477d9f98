/*
 * Fills the four @Inject fields of an AddServiceItem from Providers. The constructor, or create,
 * stores one Provider per dependency, and injectMembers calls get on each one and writes the
 * result into the matching public field. The static inject methods each set a single field from a
 * given object, without going through a Provider.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addserviceitem;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddServiceItem_MembersInjector implements MembersInjector<AddServiceItem> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<TicketItemBl> ticketItemBlProvider;

  public AddServiceItem_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
  }

  public static MembersInjector<AddServiceItem> create(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider) {
    return new AddServiceItem_MembersInjector(dbServiceProvider, ruleBlProvider, ticketBlProvider, ticketItemBlProvider);
  }

  /**
   * get is called on every injection, so whether two AddServiceItem objects share a dependency
   * depends on each Provider's scope.
   */
  @Override
  public void injectMembers(AddServiceItem instance) {
    instance.dbService = dbServiceProvider.get();
    instance.ruleBl = ruleBlProvider.get();
    instance.ticketBl = ticketBlProvider.get();
    instance.ticketItemBl = ticketItemBlProvider.get();
  }

  /**
   * These setters overwrite the field with the given object, for example to place a chosen
   * DBService on one instance.
   */
  public static void injectDbService(AddServiceItem instance, DBService proxyInstance) {
    instance.dbService = proxyInstance;
  }

  public static void injectRuleBl(AddServiceItem instance, RuleBl proxyInstance) {
    instance.ruleBl = proxyInstance;
  }

  public static void injectTicketBl(AddServiceItem instance, TicketBl proxyInstance) {
    instance.ticketBl = proxyInstance;
  }

  public static void injectTicketItemBl(AddServiceItem instance, TicketItemBl proxyInstance) {
    instance.ticketItemBl = proxyInstance;
  }
}
