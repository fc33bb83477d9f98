/*
 * Supplies the four dependencies of an existing MoveApptCombine through Dagger's MembersInjector
 * interface: database service, rule logic, appointment logic and employee scheduling logic.
 * Providers are stored at construction and read only when injectMembers runs, which calls each
 * provider's get() once and assigns the result directly to the instance field of the same name.
 * Because these are direct field writes, those MoveApptCombine fields must be visible to this
 * package and non-final.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoveApptCombine_MembersInjector implements MembersInjector<MoveApptCombine> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider;

  public MoveApptCombine_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<AppointmentBl> appointmentBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
  }

  /**
   * Returns a new injector on each call; it holds no state beyond the four providers.
   */
  public static MembersInjector<MoveApptCombine> create(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<AppointmentBl> appointmentBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    return new MoveApptCombine_MembersInjector(
        dbServiceProvider,
        ruleBlProvider,
        appointmentBlProvider,
        employeeSchedulerBlProvider);
  }

  @Override
  public void injectMembers(MoveApptCombine instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectEmployeeSchedulerBl(instance, employeeSchedulerBlProvider.get());
  }

  public static void injectDbService(MoveApptCombine instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectRuleBl(MoveApptCombine instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectAppointmentBl(MoveApptCombine instance,
      AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }

  public static void injectEmployeeSchedulerBl(MoveApptCombine instance,
      EmployeeSchedulerBl employeeSchedulerBl) {
    instance.employeeSchedulerBl = employeeSchedulerBl;
  }
}
