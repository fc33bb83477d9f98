/*
 * Fills the presenter's two injected fields from providers. injectMembers takes one RuleBl and one
 * SwiperBl from their providers and writes them directly into the public fields, and the static
 * inject methods set each field on its own.
 */
package com.pelrirex.pos.ui.activatemembership;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivateMembershipPresenter_MembersInjector implements MembersInjector<ActivateMembershipPresenter> {
  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<SwiperBl> swiperBlProvider;

  public ActivateMembershipPresenter_MembersInjector(Provider<RuleBl> ruleBlProvider,
      Provider<SwiperBl> swiperBlProvider) {
    this.ruleBlProvider = ruleBlProvider;
    this.swiperBlProvider = swiperBlProvider;
  }

  public static MembersInjector<ActivateMembershipPresenter> create(
      Provider<RuleBl> ruleBlProvider, Provider<SwiperBl> swiperBlProvider) {
    return new ActivateMembershipPresenter_MembersInjector(ruleBlProvider, swiperBlProvider);
  }

  @Override
  public void injectMembers(ActivateMembershipPresenter instance) {
    // Each call asks the providers again; whether that yields new objects depends on how the
    // providers are scoped.
    injectRuleBl(instance, ruleBlProvider.get());
    injectSwiperBl(instance, swiperBlProvider.get());
  }

  public static void injectRuleBl(ActivateMembershipPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectSwiperBl(ActivateMembershipPresenter instance, SwiperBl swiperBl) {
    instance.swiperBl = swiperBl;
  }
}
