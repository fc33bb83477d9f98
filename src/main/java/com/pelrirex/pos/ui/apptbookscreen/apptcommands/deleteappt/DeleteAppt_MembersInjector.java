/*
 * Fills the four dependency fields of an already constructed DeleteAppt through Dagger's
 * MembersInjector interface. The providers are kept from construction, and each injectMembers call
 * asks every provider for a value once and writes it straight into the matching field. Because
 * these are direct field writes, the DeleteAppt fields must be visible to this package and
 * non-final.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAppt_MembersInjector implements MembersInjector<DeleteAppt> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<WebApiBl> webApiBlProvider;

  public DeleteAppt_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<AppointmentBl> appointmentBlProvider,
      Provider<WebApiBl> webApiBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.webApiBlProvider = webApiBlProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returning the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<DeleteAppt> create(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<AppointmentBl> appointmentBlProvider,
      Provider<WebApiBl> webApiBlProvider) {
    return new DeleteAppt_MembersInjector(
        dbServiceProvider,
        ruleBlProvider,
        appointmentBlProvider,
        webApiBlProvider);
  }

  @Override
  public void injectMembers(DeleteAppt instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
  }

  /**
   * The static inject methods let a single field be set directly with a value already at hand,
   * without going through the providers.
   */
  public static void injectDbService(DeleteAppt instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectRuleBl(DeleteAppt instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectAppointmentBl(DeleteAppt instance, AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }

  public static void injectWebApiBl(DeleteAppt instance, WebApiBl webApiBl) {
    instance.webApiBl = webApiBl;
  }
}
