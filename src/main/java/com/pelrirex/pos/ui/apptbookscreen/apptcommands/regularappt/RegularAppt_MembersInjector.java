/*
 * Sets the injected fields of a RegularAppt from Dagger providers. injectMembers asks each
 * provider for a value in turn and hands it to a static setter.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegularAppt_MembersInjector implements MembersInjector<RegularAppt> {
  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<DBService> dbServiceProvider;

  public RegularAppt_MembersInjector(Provider<RuleBl> ruleBlProvider,
      Provider<AppointmentBl> appointmentBlProvider, Provider<DBService> dbServiceProvider) {
    this.ruleBlProvider = ruleBlProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.dbServiceProvider = dbServiceProvider;
  }

  public static MembersInjector<RegularAppt> create(Provider<RuleBl> ruleBlProvider,
      Provider<AppointmentBl> appointmentBlProvider, Provider<DBService> dbServiceProvider) {
    return new RegularAppt_MembersInjector(ruleBlProvider, appointmentBlProvider, dbServiceProvider);
  }

  /**
   * All three providers are asked for a value on every call, in this order. This includes the
   * AppointmentBl provider, whose value is not stored.
   */
  @Override
  public void injectMembers(RegularAppt instance) {
    injectRuleBl(instance, ruleBlProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectDbService(instance, dbServiceProvider.get());
  }

  /**
   * The setters write straight into RegularAppt's public fields, so they also work on an instance
   * that was built without injection.
   */
  public static void injectRuleBl(RegularAppt instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectAppointmentBl(RegularAppt instance, AppointmentBl appointmentBl) {
    // RegularAppt keeps no AppointmentBl field, so nothing is stored.
  }

  public static void injectDbService(RegularAppt instance, DBService dbService) {
    instance.dbService = dbService;
  }
}
