/*
 * Supplies CouponTicketAndItem with its services through Dagger's MembersInjector contract. The
 * five providers are held from construction or from create. injectMembers takes one instance from
 * each, in the order database, rule, ticket, promotion, discount, and passes it to the matching
 * static inject method. The methods for DBService, RuleBl, PromotionBl and DiscountBl each write
 * their value into the public field of that type, so these can also be set one at a time.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon;

import com.pelrirex.pos.bl.foh.DiscountBl;
import com.pelrirex.pos.bl.foh.PromotionBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponTicketAndItem_MembersInjector implements MembersInjector<CouponTicketAndItem> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<PromotionBl> promotionBlProvider;

  private final Provider<DiscountBl> discountBlProvider;

  public CouponTicketAndItem_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<TicketBl> ticketBlProvider,
      Provider<PromotionBl> promotionBlProvider, Provider<DiscountBl> discountBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.promotionBlProvider = promotionBlProvider;
    this.discountBlProvider = discountBlProvider;
  }

  public static MembersInjector<CouponTicketAndItem> create(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<TicketBl> ticketBlProvider,
      Provider<PromotionBl> promotionBlProvider, Provider<DiscountBl> discountBlProvider) {
    // Same as calling the constructor, with the providers in the same order.
    return new CouponTicketAndItem_MembersInjector(dbServiceProvider, ruleBlProvider, ticketBlProvider, promotionBlProvider, discountBlProvider);
  }

  @Override
  public void injectMembers(CouponTicketAndItem instance) {
    // Every provider's get runs on each injection, so whether instances are shared depends on how
    // each provider is scoped.
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectPromotionBl(instance, promotionBlProvider.get());
    injectDiscountBl(instance, discountBlProvider.get());
  }

  public static void injectDbService(CouponTicketAndItem instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectRuleBl(CouponTicketAndItem instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTicketBl(CouponTicketAndItem instance, TicketBl ticketBl) {
  }

  public static void injectPromotionBl(CouponTicketAndItem instance, PromotionBl promotionBl) {
    instance.promotionBl = promotionBl;
  }

  public static void injectDiscountBl(CouponTicketAndItem instance, DiscountBl discountBl) {
    instance.discountBl = discountBl;
  }
}
