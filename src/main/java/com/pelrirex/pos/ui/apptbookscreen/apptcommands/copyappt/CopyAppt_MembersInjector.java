/*
 * Fills the four injected fields of CopyAppt for dagger. injectMembers takes one instance from
 * each Provider and assigns it through a static method for each field. The providers are kept from
 * construction, so every injection calls get() again. The target fields must stay assignable from
 * this package.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.copyappt;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CopyAppt_MembersInjector implements MembersInjector<CopyAppt> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider;

  public CopyAppt_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<AppointmentBl> appointmentBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<CopyAppt> create(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<AppointmentBl> appointmentBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    return new CopyAppt_MembersInjector(
        dbServiceProvider, ruleBlProvider, appointmentBlProvider, employeeSchedulerBlProvider);
  }

  @Override
  public void injectMembers(CopyAppt instance) {
    // Providers are read in the order dbService, ruleBl, appointmentBl, employeeSchedulerBl, so a
    // failing get() leaves the later fields unset.
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectEmployeeSchedulerBl(instance, employeeSchedulerBlProvider.get());
  }

  /**
   * Each static helper assigns one field directly, so an instance can be filled one dependency at
   * a time.
   */
  public static void injectDbService(CopyAppt instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectRuleBl(CopyAppt instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectAppointmentBl(CopyAppt instance, AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }

  public static void injectEmployeeSchedulerBl(
      CopyAppt instance, EmployeeSchedulerBl employeeSchedulerBl) {
    instance.employeeSchedulerBl = employeeSchedulerBl;
  }
}
