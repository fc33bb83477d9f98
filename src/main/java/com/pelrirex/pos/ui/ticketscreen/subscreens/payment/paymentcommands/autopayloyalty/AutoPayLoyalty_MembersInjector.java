/*
 * Supplies AutoPayLoyalty with its LoyaltyBl and ThermalShowBl through Dagger's MembersInjector
 * contract. The providers are held from construction or from create. injectMembers asks each
 * provider for an instance and writes it into the matching public field. The static inject methods
 * allow the same assignment one field at a time.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.autopayloyalty;

import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoPayLoyalty_MembersInjector implements MembersInjector<AutoPayLoyalty> {
  private final Provider<LoyaltyBl> loyaltyBlProvider;

  private final Provider<ThermalShowBl> thermalShowBlProvider;

  public AutoPayLoyalty_MembersInjector(
      Provider<LoyaltyBl> loyaltyBlProvider, Provider<ThermalShowBl> thermalShowBlProvider) {
    this.loyaltyBlProvider = loyaltyBlProvider;
    this.thermalShowBlProvider = thermalShowBlProvider;
  }

  public static MembersInjector<AutoPayLoyalty> create(
      Provider<LoyaltyBl> loyaltyBlProvider, Provider<ThermalShowBl> thermalShowBlProvider) {
    return new AutoPayLoyalty_MembersInjector(loyaltyBlProvider, thermalShowBlProvider);
  }

  @Override
  public void injectMembers(AutoPayLoyalty instance) {
    // Provider.get runs on every injection, so whether instances are shared depends on how each
    // provider is scoped.
    injectLoyaltyBl(instance, loyaltyBlProvider.get());
    injectThermalShowBl(instance, thermalShowBlProvider.get());
  }

  public static void injectLoyaltyBl(AutoPayLoyalty instance, LoyaltyBl loyaltyBl) {
    instance.loyaltyBl = loyaltyBl;
  }

  public static void injectThermalShowBl(AutoPayLoyalty instance, ThermalShowBl thermalShowBl) {
    instance.thermalShowBl = thermalShowBl;
  }
}
