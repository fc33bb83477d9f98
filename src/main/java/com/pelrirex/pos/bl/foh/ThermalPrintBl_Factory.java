/*
 * Dagger factory that builds ThermalPrintBl from its IRuleBl and ILoyaltyBl dependencies. get asks
 * both providers for an instance on every call, newInstance takes dependencies that are already
 * built, and create only stores the providers.
 */
package com.pelrirex.pos.bl.foh;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThermalPrintBl_Factory implements Factory<ThermalPrintBl> {
  private final Provider<IRuleBl> ruleBlProvider;

  private final Provider<ILoyaltyBl> loyaltyBlProvider;

  public ThermalPrintBl_Factory(
      Provider<IRuleBl> ruleBlProvider, Provider<ILoyaltyBl> loyaltyBlProvider) {
    this.ruleBlProvider = ruleBlProvider;
    this.loyaltyBlProvider = loyaltyBlProvider;
  }

  @Override
  public ThermalPrintBl get() {
    return new ThermalPrintBl(ruleBlProvider.get(), loyaltyBlProvider.get());
  }

  public static ThermalPrintBl_Factory create(
      Provider<IRuleBl> ruleBlProvider, Provider<ILoyaltyBl> loyaltyBlProvider) {
    return new ThermalPrintBl_Factory(ruleBlProvider, loyaltyBlProvider);
  }

  public static ThermalPrintBl newInstance(IRuleBl ruleBl, ILoyaltyBl loyaltyBl) {
    return new ThermalPrintBl(ruleBl, loyaltyBl);
  }
}
