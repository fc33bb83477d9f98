/*
 * Fills the injectable fields of an already built SelectCouponPresenter for Dagger. The two
 * providers are captured when the injector is built, and injectMembers asks each one for an
 * instance and hands it to the matching static inject method. Only the PromotionBl is stored,
 * written straight into the presenter's promotionBl field, so that field must stay reachable from
 * this package.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon;

import com.pelrirex.pos.bl.foh.PromotionBl;
import com.pelrirex.pos.bl.foh.RuleBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCouponPresenter_MembersInjector implements MembersInjector<SelectCouponPresenter> {
  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<PromotionBl> promotionBlProvider;

  public SelectCouponPresenter_MembersInjector(Provider<RuleBl> ruleBlProvider,
      Provider<PromotionBl> promotionBlProvider) {
    this.ruleBlProvider = ruleBlProvider;
    this.promotionBlProvider = promotionBlProvider;
  }

  public static MembersInjector<SelectCouponPresenter> create(Provider<RuleBl> ruleBlProvider,
      Provider<PromotionBl> promotionBlProvider) {
    return new SelectCouponPresenter_MembersInjector(ruleBlProvider, promotionBlProvider);
  }

  @Override
  public void injectMembers(SelectCouponPresenter instance) {
    // The RuleBl goes in first and the PromotionBl second, and each get() call asks its provider
    // again, so any instance sharing is up to the providers.
    injectRuleBl(instance, ruleBlProvider.get());
    injectPromotionBl(instance, promotionBlProvider.get());
  }

  public static void injectRuleBl(SelectCouponPresenter instance, RuleBl ruleBl) {
    // The presenter keeps no RuleBl reference.
  }

  public static void injectPromotionBl(SelectCouponPresenter instance, PromotionBl promotionBl) {
    instance.promotionBl = promotionBl;
  }
}
