/*
 * Fills six service fields of an existing ApptStatus object, following Dagger's MembersInjector
 * contract. The constructor, or create, stores one Provider per dependency. injectMembers then
 * calls each Provider's get when injection happens and passes the value to the matching static
 * inject method, which assigns it straight to the field. Because the fields are assigned directly
 * from outside the class, ApptStatus must keep them non-final and visible to this package.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApptStatus_MembersInjector implements MembersInjector<ApptStatus> {
  /**
   * Providers are kept instead of values, so every injectMembers call asks them again; whether
   * that yields a fresh or a shared object depends on how each provider is scoped.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<WebApiBl> webApiBlProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<LogBl> logBlProvider;

  public ApptStatus_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<WebApiBl> webApiBlProvider,
      Provider<AppointmentBl> appointmentBlProvider, Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<LogBl> logBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.webApiBlProvider = webApiBlProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.logBlProvider = logBlProvider;
  }

  /**
   * Static factory equivalent to the constructor; it returns the interface type so callers need
   * not name this class.
   */
  public static MembersInjector<ApptStatus> create(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<WebApiBl> webApiBlProvider,
      Provider<AppointmentBl> appointmentBlProvider, Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<LogBl> logBlProvider) {
    return new ApptStatus_MembersInjector(dbServiceProvider, ruleBlProvider, webApiBlProvider, appointmentBlProvider, dtoMakerBlProvider, logBlProvider);
  }

  /**
   * Each static setter can be called alone to set one field without touching the others, and it
   * overwrites any earlier value.
   */
  public static void injectAppointmentBl(ApptStatus instance, AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }

  public static void injectDbService(ApptStatus instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDtoMakerBl(ApptStatus instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectLogBl(ApptStatus instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectRuleBl(ApptStatus instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectWebApiBl(ApptStatus instance, WebApiBl webApiBl) {
    instance.webApiBl = webApiBl;
  }

  @Override
  public void injectMembers(ApptStatus instance) {
    // Fields are set in this fixed order; if a Provider throws, the fields before it stay assigned
    // and the ones after it stay unset.
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
  }
}
