/*
 * Dagger members injector for CheckInOutAppt that holds one Provider per injected field.
 * injectMembers gets a value from each provider and assigns it through the static inject methods.
 * create and the constructor both take the providers in dbService, ruleBl, appointmentBl order.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckInOutAppt_MembersInjector implements MembersInjector<CheckInOutAppt> {
   private final Provider<AppointmentBl> appointmentBlProvider;
   private final Provider<DBService> dbServiceProvider;
   private final Provider<RuleBl> ruleBlProvider;

   public CheckInOutAppt_MembersInjector(Provider<DBService> dbServiceProvider, Provider<RuleBl> ruleBlProvider, Provider<AppointmentBl> appointmentBlProvider) {
      this.dbServiceProvider = dbServiceProvider;
      this.ruleBlProvider = ruleBlProvider;
      this.appointmentBlProvider = appointmentBlProvider;
   }

   public static MembersInjector<CheckInOutAppt> create(Provider<DBService> dbServiceProvider, Provider<RuleBl> ruleBlProvider, Provider<AppointmentBl> appointmentBlProvider) {
      return new CheckInOutAppt_MembersInjector(dbServiceProvider, ruleBlProvider, appointmentBlProvider);
   }

   /**
    * These static setters write the fields directly, which is why those fields are public in
    * CheckInOutAppt.
    */
   public static void injectAppointmentBl(CheckInOutAppt appt, AppointmentBl appointmentBl) {
      appt.appointmentBl = appointmentBl;
   }

   public static void injectDbService(CheckInOutAppt appt, DBService dbService) {
      appt.dbService = dbService;
   }

   public static void injectRuleBl(CheckInOutAppt appt, RuleBl ruleBl) {
      appt.ruleBl = ruleBl;
   }

   @Override
   public void injectMembers(CheckInOutAppt appt) {
      // Each get call asks its provider again, so whether instances are shared depends on that
      // provider's binding.
      injectDbService(appt, this.dbServiceProvider.get());
      injectRuleBl(appt, this.ruleBlProvider.get());
      injectAppointmentBl(appt, this.appointmentBlProvider.get());
   }
}
