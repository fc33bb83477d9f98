/*
 * Sets EodReportPresenter.thermalPrintBl from a Provider. create builds the injector. Each
 * injectMembers call takes one value from the provider and assigns it through the static
 * injectThermalPrintBl, which needs the field to stay non-private.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports;

import com.pelrirex.pos.bl.foh.ThermalPrintBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EodReportPresenter_MembersInjector implements MembersInjector<EodReportPresenter> {
  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  public EodReportPresenter_MembersInjector(Provider<ThermalPrintBl> thermalPrintBlProvider) {
    this.thermalPrintBlProvider = thermalPrintBlProvider;
  }

  public static MembersInjector<EodReportPresenter> create(
      Provider<ThermalPrintBl> thermalPrintBlProvider) {
    return new EodReportPresenter_MembersInjector(thermalPrintBlProvider);
  }

  @Override
  public void injectMembers(EodReportPresenter instance) {
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
  }

  public static void injectThermalPrintBl(EodReportPresenter instance,
      ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }
}
