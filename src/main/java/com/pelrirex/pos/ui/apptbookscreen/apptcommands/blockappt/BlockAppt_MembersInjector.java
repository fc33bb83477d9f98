/*
 * Fills BlockAppt's four @Inject fields from Dagger providers. create builds an injector around
 * the providers. injectMembers asks each provider for a value with get and writes it into the
 * matching public field, in the order dbService, ruleBl, appointmentBl, employeeSchedulerBl. Each
 * static inject method assigns one field and can be called on its own.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.blockappt;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockAppt_MembersInjector implements MembersInjector<BlockAppt> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider;

  public BlockAppt_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<AppointmentBl> appointmentBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
  }

  public static MembersInjector<BlockAppt> create(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<AppointmentBl> appointmentBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    return new BlockAppt_MembersInjector(
        dbServiceProvider, ruleBlProvider, appointmentBlProvider, employeeSchedulerBlProvider);
  }

  /**
   * Plain field assignment: it relies on the field being public and overwrites any value already
   * set.
   */
  public static void injectAppointmentBl(BlockAppt instance, AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }

  public static void injectDbService(BlockAppt instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectEmployeeSchedulerBl(
      BlockAppt instance, EmployeeSchedulerBl employeeSchedulerBl) {
    instance.employeeSchedulerBl = employeeSchedulerBl;
  }

  public static void injectRuleBl(BlockAppt instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  /**
   * Every call fetches values from the providers again, so whether instances are shared depends on
   * how those providers are scoped.
   */
  @Override
  public void injectMembers(BlockAppt instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectEmployeeSchedulerBl(instance, employeeSchedulerBlProvider.get());
  }
}
