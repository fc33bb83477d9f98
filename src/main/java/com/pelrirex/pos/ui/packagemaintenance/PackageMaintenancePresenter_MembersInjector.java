/*
 * Sets PackageMaintenancePresenter's ruleBl field from a provider. Each injectMembers call asks
 * the provider for a fresh instance and assigns it through the static injectRuleBl.
 */
package com.pelrirex.pos.ui.packagemaintenance;

import com.pelrirex.pos.bl.foh.RuleBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackageMaintenancePresenter_MembersInjector implements MembersInjector<PackageMaintenancePresenter> {
  private final Provider<RuleBl> ruleBlProvider;

  public PackageMaintenancePresenter_MembersInjector(Provider<RuleBl> ruleBlProvider) {
    this.ruleBlProvider = ruleBlProvider;
  }

  public static MembersInjector<PackageMaintenancePresenter> create(
      Provider<RuleBl> ruleBlProvider) {
    return new PackageMaintenancePresenter_MembersInjector(ruleBlProvider);
  }

  @Override
  public void injectMembers(PackageMaintenancePresenter instance) {
    injectRuleBl(instance, ruleBlProvider.get());
  }

  /**
   * Writes the public field directly, so it overwrites any earlier value.
   */
  public static void injectRuleBl(PackageMaintenancePresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }
}
