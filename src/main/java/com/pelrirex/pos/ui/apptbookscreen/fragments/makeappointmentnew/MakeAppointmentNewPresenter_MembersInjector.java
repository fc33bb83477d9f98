/*
 * Fills the dependency fields of a make-appointment presenter from seven javax.inject providers,
 * in the Dagger MembersInjector style. The constructor or create captures the providers.
 * injectMembers then calls each provider's get once and hands the result to a matching static
 * inject method, which writes the presenter field directly. The static methods also work alone to
 * set a single dependency on an existing presenter.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.appointment.AppointmentServiceBl;
import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MakeAppointmentNewPresenter_MembersInjector implements MembersInjector<MakeAppointmentNewPresenter> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again; whether the
   * same instance comes back depends on the provider's scope.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<CustomerBl> customerBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<WebApiBl> webApiBlProvider;

  private final Provider<AppointmentServiceBl> appointmentServiceBlProvider;

  private final Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider;

  public MakeAppointmentNewPresenter_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<AppointmentBl> appointmentBlProvider, Provider<CustomerBl> customerBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<WebApiBl> webApiBlProvider,
      Provider<AppointmentServiceBl> appointmentServiceBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.customerBlProvider = customerBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.webApiBlProvider = webApiBlProvider;
    this.appointmentServiceBlProvider = appointmentServiceBlProvider;
    this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
  }

  public static MembersInjector<MakeAppointmentNewPresenter> create(
      Provider<DBService> dbServiceProvider, Provider<AppointmentBl> appointmentBlProvider,
      Provider<CustomerBl> customerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<WebApiBl> webApiBlProvider,
      Provider<AppointmentServiceBl> appointmentServiceBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    return new MakeAppointmentNewPresenter_MembersInjector(dbServiceProvider, appointmentBlProvider, customerBlProvider, ruleBlProvider, webApiBlProvider, appointmentServiceBlProvider, employeeSchedulerBlProvider);
  }

  @Override
  public void injectMembers(MakeAppointmentNewPresenter instance) {
    // The order is fixed, database service first and employee scheduler last. Every get runs,
    // including those for the customer and web API providers whose results are dropped, so
    // building those objects still happens on each injection.
    injectDbService(instance, dbServiceProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectCustomerBl(instance, customerBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
    injectAppointmentServiceBl(instance, appointmentServiceBlProvider.get());
    injectEmployeeSchedulerBl(instance, employeeSchedulerBlProvider.get());
  }

  /**
   * Assigns the field directly, so the presenter fields must stay visible from this package;
   * making one private breaks this class at compile time.
   */
  public static void injectDbService(MakeAppointmentNewPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectAppointmentBl(MakeAppointmentNewPresenter instance,
      AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }

  public static void injectCustomerBl(MakeAppointmentNewPresenter instance,
      CustomerBl customerBl) {
    // The presenter keeps no reference to the customer BL.
  }

  public static void injectRuleBl(MakeAppointmentNewPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectWebApiBl(MakeAppointmentNewPresenter instance, WebApiBl webApiBl) {
    // The presenter keeps no reference to the web API BL.
  }

  public static void injectAppointmentServiceBl(MakeAppointmentNewPresenter instance,
      AppointmentServiceBl appointmentServiceBl) {
    instance.appointmentServiceBl = appointmentServiceBl;
  }

  /**
   * The target field is named employeeScheduler, not employeeSchedulerBl, so renaming either side
   * must keep this assignment in step.
   */
  public static void injectEmployeeSchedulerBl(MakeAppointmentNewPresenter instance,
      EmployeeSchedulerBl employeeSchedulerBl) {
    instance.employeeScheduler = employeeSchedulerBl;
  }
}
