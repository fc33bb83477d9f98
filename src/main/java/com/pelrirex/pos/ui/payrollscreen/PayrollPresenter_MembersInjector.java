/*
 * Fills the dependency fields of a PayrollPresenter in Dagger style. The factory stores six
 * providers. Each injectMembers call asks every provider for a value in a fixed order and hands it
 * to a static per-field helper that writes the presenter's field. The static helpers can also be
 * called on their own to set a single dependency.
 */
package com.pelrirex.pos.ui.payrollscreen;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.workhours.WorkHourBl;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Written for exactly one target type, PayrollPresenter, whose injected fields must stay visible
 * to this package.
 */
public final class PayrollPresenter_MembersInjector implements MembersInjector<PayrollPresenter> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<WorkHourBl> workHourBlProvider;

  private final Provider<PayrollBl> payrollBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  /**
   * The providers are kept, not their values, so each injection asks them again.
   */
  public PayrollPresenter_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<WorkHourBl> workHourBlProvider,
      Provider<PayrollBl> payrollBlProvider, Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.workHourBlProvider = workHourBlProvider;
    this.payrollBlProvider = payrollBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
  }

  /**
   * Gives the same result as the constructor, as a static factory for component code.
   */
  public static MembersInjector<PayrollPresenter> create(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<WorkHourBl> workHourBlProvider,
      Provider<PayrollBl> payrollBlProvider, Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    return new PayrollPresenter_MembersInjector(dbServiceProvider, dtoMakerBlProvider, workHourBlProvider, payrollBlProvider, thermalPrintBlProvider, ticketDtoRepositoryProvider);
  }

  @Override
  public void injectMembers(PayrollPresenter instance) {
    // Each get() runs on every injection, so whether presenters share an instance depends on how
    // each provider is scoped.
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectWorkHourBl(instance, workHourBlProvider.get());
    injectPayrollBl(instance, payrollBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null from the provider leaves the field null.
   */
  public static void injectDbService(PayrollPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDtoMakerBl(PayrollPresenter instance, DtoMakerBl dtoMakerBl) {
    // The presenter keeps no DtoMakerBl reference.
  }

  public static void injectWorkHourBl(PayrollPresenter instance, WorkHourBl workHourBl) {
    instance.workHourBl = workHourBl;
  }

  public static void injectPayrollBl(PayrollPresenter instance, PayrollBl payrollBl) {
    instance.payrollBl = payrollBl;
  }

  public static void injectThermalPrintBl(PayrollPresenter instance, ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectTicketDtoRepository(PayrollPresenter instance,
      ITicketDtoRepository ticketDtoRepository) {
    instance.ticketDtoRepository = ticketDtoRepository;
  }
}
