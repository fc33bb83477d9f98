/*
 * Fills the three public injected fields of DiscountTicket, the database service, rule logic and
 * discount logic, from Dagger providers. injectMembers asks each provider for a value and assigns
 * it in a fixed order. The static inject methods let a component set a single field directly.
 * DiscountTicket asks for injection at the end of its constructor.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket;

import com.pelrirex.pos.bl.foh.DiscountBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscountTicket_MembersInjector implements MembersInjector<DiscountTicket> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<DiscountBl> discountBlProvider;

  public DiscountTicket_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<DiscountBl> discountBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.discountBlProvider = discountBlProvider;
  }

  public static MembersInjector<DiscountTicket> create(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<DiscountBl> discountBlProvider) {
    return new DiscountTicket_MembersInjector(dbServiceProvider, ruleBlProvider, discountBlProvider);
  }

  /**
   * The providers are queried on every call, so injecting the same instance twice replaces all
   * three fields with whatever the providers return then.
   */
  @Override
  public void injectMembers(DiscountTicket instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectDiscountBl(instance, discountBlProvider.get());
  }

  public static void injectDbService(DiscountTicket instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectRuleBl(DiscountTicket instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectDiscountBl(DiscountTicket instance, DiscountBl discountBl) {
    instance.discountBl = discountBl;
  }
}
