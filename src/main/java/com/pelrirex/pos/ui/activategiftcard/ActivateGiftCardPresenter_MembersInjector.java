/*
 * Fills ActivateGiftCardPresenter's two @Inject fields, ruleBl and swiperBl, from providers given
 * at construction. The static inject methods assign a single field directly, and injectMembers
 * uses both.
 */
package com.pelrirex.pos.ui.activategiftcard;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivateGiftCardPresenter_MembersInjector implements MembersInjector<ActivateGiftCardPresenter> {
  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<SwiperBl> swiperBlProvider;

  public ActivateGiftCardPresenter_MembersInjector(Provider<RuleBl> ruleBlProvider,
      Provider<SwiperBl> swiperBlProvider) {
    this.ruleBlProvider = ruleBlProvider;
    this.swiperBlProvider = swiperBlProvider;
  }

  public static MembersInjector<ActivateGiftCardPresenter> create(Provider<RuleBl> ruleBlProvider,
      Provider<SwiperBl> swiperBlProvider) {
    return new ActivateGiftCardPresenter_MembersInjector(ruleBlProvider, swiperBlProvider);
  }

  @Override
  public void injectMembers(ActivateGiftCardPresenter instance) {
    // Each call asks both providers for a value, then assigns the fields in order.
    injectRuleBl(instance, ruleBlProvider.get());
    injectSwiperBl(instance, swiperBlProvider.get());
  }

  public static void injectRuleBl(ActivateGiftCardPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectSwiperBl(ActivateGiftCardPresenter instance, SwiperBl swiperBl) {
    instance.swiperBl = swiperBl;
  }
}
