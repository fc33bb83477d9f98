/*
 * Fills the five public @Inject fields of a ConfirmOnlineAppt from Dagger providers. The
 * constructor and create only store the providers; injectMembers calls get on each provider and
 * assigns the result through the static inject methods, in field order. Those static setters can
 * also be called on their own to set a single field, for example with a test double.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.confirmOnlineAppt;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmOnlineAppt_MembersInjector implements MembersInjector<ConfirmOnlineAppt> {
   private final Provider<DBService> dbServiceProvider;
   private final Provider<WebApiBl> webApiBlProvider;
   private final Provider<RuleBl> ruleBlProvider;
   private final Provider<AppointmentBl> appointmentBlProvider;
   private final Provider<LogBl> logBlProvider;

   public ConfirmOnlineAppt_MembersInjector(Provider<DBService> dbServiceProvider, Provider<WebApiBl> webApiBlProvider, Provider<RuleBl> ruleBlProvider, Provider<AppointmentBl> appointmentBlProvider, Provider<LogBl> logBlProvider) {
      this.dbServiceProvider = dbServiceProvider;
      this.webApiBlProvider = webApiBlProvider;
      this.ruleBlProvider = ruleBlProvider;
      this.appointmentBlProvider = appointmentBlProvider;
      this.logBlProvider = logBlProvider;
   }

   /**
    * Static factory taking the providers in the same order as the constructor.
    */
   public static MembersInjector<ConfirmOnlineAppt> create(Provider<DBService> dbServiceProvider, Provider<WebApiBl> webApiBlProvider, Provider<RuleBl> ruleBlProvider, Provider<AppointmentBl> appointmentBlProvider, Provider<LogBl> logBlProvider) {
      return new ConfirmOnlineAppt_MembersInjector(dbServiceProvider, webApiBlProvider, ruleBlProvider, appointmentBlProvider, logBlProvider);
   }

   /**
    * Each call asks every provider again, so whether two instances share a service depends on how
    * each provider is scoped.
    */
   @Override
   public void injectMembers(ConfirmOnlineAppt instance) {
      injectDbService(instance, this.dbServiceProvider.get());
      injectWebApiBl(instance, this.webApiBlProvider.get());
      injectRuleBl(instance, this.ruleBlProvider.get());
      injectAppointmentBl(instance, this.appointmentBlProvider.get());
      injectLogBl(instance, this.logBlProvider.get());
   }

   /**
    * Writes the public field directly with no null check, so a null service leaves the field null.
    */
   public static void injectDbService(ConfirmOnlineAppt instance, DBService dbService) {
      instance.dbService = dbService;
   }

   public static void injectWebApiBl(ConfirmOnlineAppt instance, WebApiBl webApiBl) {
      instance.webApiBl = webApiBl;
   }

   public static void injectRuleBl(ConfirmOnlineAppt instance, RuleBl ruleBl) {
      instance.ruleBl = ruleBl;
   }

   public static void injectAppointmentBl(ConfirmOnlineAppt instance, AppointmentBl appointmentBl) {
      instance.appointmentBl = appointmentBl;
   }

   public static void injectLogBl(ConfirmOnlineAppt instance, LogBl logBl) {
      instance.logBl = logBl;
   }
}
