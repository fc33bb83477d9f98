/*
 * Sets the four service fields of an ItemDiscount from javax.inject providers, implementing
 * Dagger's MembersInjector. The providers are kept from construction; create builds the same
 * object. injectMembers calls get() on each provider and hands the result to one static setter per
 * field. The static setters write straight into ItemDiscount's fields, so those fields must stay
 * visible to this package. The setters can also be called one at a time to set a single field
 * without touching the others.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount;

import com.pelrirex.pos.bl.foh.DiscountBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDiscount_MembersInjector implements MembersInjector<ItemDiscount> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<DiscountBl> discountBlProvider;

  public ItemDiscount_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<DiscountBl> discountBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.discountBlProvider = discountBlProvider;
  }

  public static MembersInjector<ItemDiscount> create(
      Provider<DBService> dbServiceProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<DiscountBl> discountBlProvider) {
    return new ItemDiscount_MembersInjector(
        dbServiceProvider, ticketBlProvider, ruleBlProvider, discountBlProvider);
  }

  /**
   * Calls get() on every provider on each call, so each injection receives whatever instance its
   * provider returns at that moment. Fields are set in the order database service, ticket, rule,
   * discount.
   */
  @Override
  public void injectMembers(ItemDiscount instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectDiscountBl(instance, discountBlProvider.get());
  }

  public static void injectDbService(ItemDiscount instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectTicketBl(ItemDiscount instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectRuleBl(ItemDiscount instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectDiscountBl(ItemDiscount instance, DiscountBl discountBl) {
    instance.discountBl = discountBl;
  }
}
