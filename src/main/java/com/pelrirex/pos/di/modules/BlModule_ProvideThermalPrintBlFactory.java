/*
 * Supplies IThermalPrintBl instances built from a rule component and a loyalty component. The
 * factory holds both providers. On every get() it resolves the rule component first, then the
 * loyalty component, and passes them to the static provideThermalPrintBl, which constructs a new
 * ThermalPrintBl and checks it for null.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.ILoyaltyBl;
import com.pelrirex.pos.bl.foh.IRuleBl;
import com.pelrirex.pos.bl.foh.IThermalPrintBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideThermalPrintBlFactory
    implements Factory<IThermalPrintBl> {
  private final BlModule module;

  private final Provider<IRuleBl> ruleBlProvider;

  private final Provider<ILoyaltyBl> loyaltyBlProvider;

  public BlModule_ProvideThermalPrintBlFactory(
      BlModule module, Provider<IRuleBl> ruleBlProvider, Provider<ILoyaltyBl> loyaltyBlProvider) {
    this.module = module;
    this.ruleBlProvider = ruleBlProvider;
    this.loyaltyBlProvider = loyaltyBlProvider;
  }

  @Override
  public IThermalPrintBl get() {
    // The rule provider is resolved before the loyalty provider because of Java's left-to-right
    // argument evaluation. A failure in the rule provider means the loyalty provider is never
    // called.
    return provideThermalPrintBl(module, ruleBlProvider.get(), loyaltyBlProvider.get());
  }

  public static BlModule_ProvideThermalPrintBlFactory create(
      BlModule module, Provider<IRuleBl> ruleBlProvider, Provider<ILoyaltyBl> loyaltyBlProvider) {
    return new BlModule_ProvideThermalPrintBlFactory(module, ruleBlProvider, loyaltyBlProvider);
  }

  public static IThermalPrintBl provideThermalPrintBl(
      BlModule instance, IRuleBl ruleBl, ILoyaltyBl loyaltyBl) {
    // The argument order follows ThermalPrintBl's constructor, which takes the rule component
    // first and the loyalty component second.
    return Preconditions.checkNotNull(
        new ThermalPrintBl(ruleBl, loyaltyBl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
