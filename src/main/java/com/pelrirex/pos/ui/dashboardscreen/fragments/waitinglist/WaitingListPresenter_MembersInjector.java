/*
 * Fills the presenter's eight service and repository fields after it is constructed, for Dagger's
 * member injection. The constructor and create factory only store one provider per dependency, and
 * nothing is resolved until injectMembers runs. That method calls each provider's get once, in a
 * fixed order, and hands the value to a static setter that writes the matching field. The
 * presenter's fields are written directly, so they cannot be private to the presenter.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.repository.IWaitingListRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitingListPresenter_MembersInjector implements MembersInjector<WaitingListPresenter> {
  /**
   * Providers are held rather than values so each injection asks for its dependency at that
   * moment; whether get returns a shared or a fresh object depends on the binding's scope, not on
   * this class.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<WaitingListBl> waitingListBlProvider;

  private final Provider<WebApiBl> webApiBlProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider;

  private final Provider<IWaitingListRepository> waitingListRepositoryProvider;

  public WaitingListPresenter_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<WaitingListBl> waitingListBlProvider,
      Provider<WebApiBl> webApiBlProvider, Provider<AppointmentBl> appointmentBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider,
      Provider<IWaitingListRepository> waitingListRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.waitingListBlProvider = waitingListBlProvider;
    this.webApiBlProvider = webApiBlProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
    this.waitingListRepositoryProvider = waitingListRepositoryProvider;
  }

  /**
   * Static factory equal to the constructor, returned as the MembersInjector interface so callers
   * need not name this class.
   */
  public static MembersInjector<WaitingListPresenter> create(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<WaitingListBl> waitingListBlProvider,
      Provider<WebApiBl> webApiBlProvider, Provider<AppointmentBl> appointmentBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider,
      Provider<IWaitingListRepository> waitingListRepositoryProvider) {
    return new WaitingListPresenter_MembersInjector(dbServiceProvider, ruleBlProvider, waitingListBlProvider, webApiBlProvider, appointmentBlProvider, thermalPrintBlProvider, employeeSchedulerBlProvider, waitingListRepositoryProvider);
  }

  @Override
  public void injectMembers(WaitingListPresenter instance) {
    // If a provider's get throws, the fields set before it keep their values and the later ones
    // stay unset, since nothing is rolled back.
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectWaitingListBl(instance, waitingListBlProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectEmployeeSchedulerBl(instance, employeeSchedulerBlProvider.get());
    injectWaitingListRepository(instance, waitingListRepositoryProvider.get());
  }

  /**
   * The static setters let a caller set one field without a full injector, for example a test
   * passing a stub DBService; each is a plain assignment with no null check.
   */
  public static void injectDbService(WaitingListPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectRuleBl(WaitingListPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectWaitingListBl(WaitingListPresenter instance, WaitingListBl waitingListBl) {
    instance.waitingListBl = waitingListBl;
  }

  public static void injectWebApiBl(WaitingListPresenter instance, WebApiBl webApiBl) {
    instance.webApiBl = webApiBl;
  }

  public static void injectAppointmentBl(WaitingListPresenter instance, AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }

  public static void injectThermalPrintBl(WaitingListPresenter instance,
      ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectEmployeeSchedulerBl(WaitingListPresenter instance,
      EmployeeSchedulerBl employeeSchedulerBl) {
    instance.employeeSchedulerBl = employeeSchedulerBl;
  }

  public static void injectWaitingListRepository(WaitingListPresenter instance,
      IWaitingListRepository waitingListRepository) {
    // Last field set by injectMembers; presenter code that reads any of these fields must run
    // after injection, or it sees null.
    instance.waitingListRepository = waitingListRepository;
  }
}
