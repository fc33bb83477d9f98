/*
 * Fills the presenter's three public @Inject fields with values from the providers given to it.
 * Each injectMembers call takes one fresh value from every provider and assigns them in turn:
 * print logic, then display logic, then payroll logic. The static inject methods let each field be
 * set on its own.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary;

import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayrollSummaryPresenter_MembersInjector
    implements MembersInjector<PayrollSummaryPresenter> {

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;
  private final Provider<ThermalShowBl> thermalShowBlProvider;
  private final Provider<PayrollBl> payrollBlProvider;

  public PayrollSummaryPresenter_MembersInjector(
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<ThermalShowBl> thermalShowBlProvider,
      Provider<PayrollBl> payrollBlProvider) {
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.thermalShowBlProvider = thermalShowBlProvider;
    this.payrollBlProvider = payrollBlProvider;
  }

  /**
   * Static factory that only wraps the constructor with the same three providers.
   */
  public static MembersInjector<PayrollSummaryPresenter> create(
      Provider<ThermalPrintBl> thermalPrintBlProvider,
          Provider<ThermalShowBl> thermalShowBlProvider,
          Provider<PayrollBl> payrollBlProvider) {
    return new PayrollSummaryPresenter_MembersInjector(
        thermalPrintBlProvider, thermalShowBlProvider, payrollBlProvider);
  }

  @Override
  public void injectMembers(PayrollSummaryPresenter instance) {
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectThermalShowBl(instance, thermalShowBlProvider.get());
    injectPayrollBl(instance, payrollBlProvider.get());
  }

  public static void injectPayrollBl(PayrollSummaryPresenter instance, PayrollBl payrollBl){
    instance.payrollBl = payrollBl;
  }

  public static void injectThermalPrintBl(PayrollSummaryPresenter instance, ThermalPrintBl thermalPrintBl){
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectThermalShowBl(PayrollSummaryPresenter instance, ThermalShowBl thermalShowBl){
    instance.thermalShowBl = thermalShowBl;
  }
}
