/*
 * Sets the four injected service fields of a QuickPayrollPresenter from Dagger providers.
 * injectMembers asks each provider for an instance at injection time. It assigns the payroll,
 * thermal-print, work-hour and ticket repository services in that order through static setters,
 * which a component can also call directly with ready instances. The setters write the presenter's
 * public fields, so its services are usable only after this has run.
 */
package com.pelrirex.pos.ui.payrollquickscreen;

import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.workhours.WorkHourBl;
import com.pelrirex.pos.repository.ITicketDtoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickPayrollPresenter_MembersInjector implements MembersInjector<QuickPayrollPresenter> {
  private final Provider<PayrollBl> payrollBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<WorkHourBl> workHourBlProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  public QuickPayrollPresenter_MembersInjector(Provider<PayrollBl> payrollBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<WorkHourBl> workHourBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    this.payrollBlProvider = payrollBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.workHourBlProvider = workHourBlProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
  }

  /**
   * Only wraps the providers; no instance is requested until injectMembers runs.
   */
  public static MembersInjector<QuickPayrollPresenter> create(
      Provider<PayrollBl> payrollBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<WorkHourBl> workHourBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    return new QuickPayrollPresenter_MembersInjector(
        payrollBlProvider, thermalPrintBlProvider, workHourBlProvider, ticketDtoRepositoryProvider);
  }

  /**
   * get is called on every provider for each injection, so whether instances are shared between
   * presenters depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(QuickPayrollPresenter instance) {
    injectPayrollBl(instance, payrollBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectWorkHourBl(instance, workHourBlProvider.get());
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
  }

  public static void injectPayrollBl(QuickPayrollPresenter instance, PayrollBl payrollBl) {
    instance.payrollBl = payrollBl;
  }

  public static void injectThermalPrintBl(
      QuickPayrollPresenter instance, ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectWorkHourBl(QuickPayrollPresenter instance, WorkHourBl workHourBl) {
    instance.workHourBl = workHourBl;
  }

  /**
   * Stores whatever instance it is given, with no check.
   */
  public static void injectTicketDtoRepository(
      QuickPayrollPresenter instance, ITicketDtoRepository ticketDtoRepository) {
    instance.ticketDtoRepository = ticketDtoRepository;
  }
}
