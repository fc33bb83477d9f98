/*
 * Completes a ThermalPrintBl by assigning a RuleBl and a LoyaltyBl taken from two stored
 * providers, the rule first and the loyalty second.
 */
package com.pelrirex.pos.bl.foh;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThermalPrintBl_MembersInjector implements MembersInjector<ThermalPrintBl> {
  public final Provider<RuleBl> ruleBlProvider;

  public final Provider<LoyaltyBl> loyaltyBlProvider;

  public ThermalPrintBl_MembersInjector(Provider<RuleBl> ruleBlProvider,
      Provider<LoyaltyBl> loyaltyBlProvider) {
    this.ruleBlProvider = ruleBlProvider;
    this.loyaltyBlProvider = loyaltyBlProvider;
  }

  public static MembersInjector<ThermalPrintBl> create(Provider<RuleBl> ruleBlProvider,
      Provider<LoyaltyBl> loyaltyBlProvider) {
    return new ThermalPrintBl_MembersInjector(ruleBlProvider, loyaltyBlProvider);
  }

  @Override
  public void injectMembers(ThermalPrintBl instance) {
    // If loyaltyBlProvider throws, ruleBl is already set. Calling injectMembers again repeats both
    // gets and overwrites both fields.
    injectRuleBl(instance, ruleBlProvider.get());
    injectLoyaltyBl(instance, loyaltyBlProvider.get());
  }

  public static void injectRuleBl(ThermalPrintBl instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectLoyaltyBl(ThermalPrintBl instance, LoyaltyBl loyaltyBl) {
    instance.loyaltyBl = loyaltyBl;
  }
}
