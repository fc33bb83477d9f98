/*
 * Fills the seven service fields of a MakeApptNew through Dagger's MembersInjector contract. The
 * constructor, or the static create factory, keeps one javax.inject.Provider per dependency;
 * injectMembers then asks each provider for a value and writes it straight into the matching field
 * through the static inject helpers. The fields are assigned directly, so they must stay visible
 * from this package on MakeApptNew, and an instance has these services only after injectMembers
 * has run.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MakeApptNew_MembersInjector implements MembersInjector<MakeApptNew> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<WebApiBl> webApiBlProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider;

  public MakeApptNew_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<WebApiBl> webApiBlProvider, Provider<AppointmentBl> appointmentBlProvider,
      Provider<LogBl> logBlProvider, Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.webApiBlProvider = webApiBlProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.logBlProvider = logBlProvider;
    this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
  }

  /**
   * Returns a new injector on each call with no caching, and stores the providers without checking
   * them for null.
   */
  public static MembersInjector<MakeApptNew> create(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<WebApiBl> webApiBlProvider, Provider<AppointmentBl> appointmentBlProvider,
      Provider<LogBl> logBlProvider, Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    return new MakeApptNew_MembersInjector(dbServiceProvider, dtoMakerBlProvider, ruleBlProvider, webApiBlProvider, appointmentBlProvider, logBlProvider, employeeSchedulerBlProvider);
  }

  @Override
  public void injectMembers(MakeApptNew instance) {
    // Providers are queried on every injectMembers call, in this fixed order, so each instance
    // gets whatever the providers return at that moment; whether that is one shared object or a
    // fresh one is up to each provider.
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectEmployeeSchedulerBl(instance, employeeSchedulerBlProvider.get());
  }

  /**
   * Each static inject method sets one field with no provider involved, so a caller or test can
   * supply a single dependency by hand; it simply overwrites whatever the field held.
   */
  public static void injectAppointmentBl(MakeApptNew instance, AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }

  public static void injectDbService(MakeApptNew instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDtoMakerBl(MakeApptNew instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectEmployeeSchedulerBl(MakeApptNew instance,
      EmployeeSchedulerBl employeeSchedulerBl) {
    instance.employeeSchedulerBl = employeeSchedulerBl;
  }

  public static void injectLogBl(MakeApptNew instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectRuleBl(MakeApptNew instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectWebApiBl(MakeApptNew instance, WebApiBl webApiBl) {
    instance.webApiBl = webApiBl;
  }
}
