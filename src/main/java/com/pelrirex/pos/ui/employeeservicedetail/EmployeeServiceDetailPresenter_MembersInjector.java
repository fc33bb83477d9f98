/*
 * Fills the presenter's dtoMakerBl and thermalPrintBl fields from two providers. injectMembers
 * asks each provider for a value on every call, first dtoMakerBl and then thermalPrintBl. The
 * static inject methods let a caller assign an instance it already has without going through a
 * provider.
 */
package com.pelrirex.pos.ui.employeeservicedetail;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmployeeServiceDetailPresenter_MembersInjector implements MembersInjector<EmployeeServiceDetailPresenter> {
  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  public EmployeeServiceDetailPresenter_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
  }

  public static MembersInjector<EmployeeServiceDetailPresenter> create(
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<ThermalPrintBl> thermalPrintBlProvider) {
    return new EmployeeServiceDetailPresenter_MembersInjector(dtoMakerBlProvider, thermalPrintBlProvider);
  }

  @Override
  public void injectMembers(EmployeeServiceDetailPresenter instance) {
    // Whether repeated injections share one instance depends on how each provider is scoped, since
    // get is called afresh every time.
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
  }

  public static void injectDtoMakerBl(EmployeeServiceDetailPresenter instance,
      DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectThermalPrintBl(EmployeeServiceDetailPresenter instance,
      ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }
}
