/*
 * Dagger members injector for the appointment-book presenter: it keeps one Provider per
 * business-logic dependency, and injectMembers pulls a value from each provider and writes it
 * straight into the matching presenter field. The static inject methods hold the actual
 * assignments, so they can also be called on their own with values that did not come from a
 * Provider.
 */
package com.pelrirex.pos.ui.apptbookscreen;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.appointment.AppointmentServiceBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.RuleBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApptBookScreenPresenter_MembersInjector implements MembersInjector<ApptBookScreenPresenter> {
  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<AppointmentServiceBl> appointmentServiceBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider;

  /**
   * Providers are stored unchanged and are not resolved here; nothing is fetched until
   * injectMembers runs.
   */
  public ApptBookScreenPresenter_MembersInjector(
      Provider<AppointmentBl> appointmentBlProvider,
      Provider<AppointmentServiceBl> appointmentServiceBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    this.appointmentBlProvider = appointmentBlProvider;
    this.appointmentServiceBlProvider = appointmentServiceBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
  }

  /**
   * Static factory used by the generated component; it only wraps the four providers in a new
   * injector.
   */
  public static MembersInjector<ApptBookScreenPresenter> create(
      Provider<AppointmentBl> appointmentBlProvider,
      Provider<AppointmentServiceBl> appointmentServiceBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    return new ApptBookScreenPresenter_MembersInjector(
        appointmentBlProvider,
        appointmentServiceBlProvider,
        ruleBlProvider,
        employeeSchedulerBlProvider);
  }

  @Override
  public void injectMembers(ApptBookScreenPresenter instance) {
    // Each Provider.get() runs once per injection, so whether the presenter shares instances with
    // other objects depends on how each dependency is bound, not on this class.
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectAppointmentServiceBl(instance, appointmentServiceBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectEmployeeSchedulerBl(instance, employeeSchedulerBlProvider.get());
  }

  /**
   * Assigns the presenter field directly from another class in the same package, so these fields
   * must stay non-private for this code to compile.
   */
  public static void injectAppointmentBl(
      ApptBookScreenPresenter instance, AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }

  public static void injectAppointmentServiceBl(
      ApptBookScreenPresenter instance, AppointmentServiceBl appointmentServiceBl) {
    instance.appointmentServiceBl = appointmentServiceBl;
  }

  public static void injectRuleBl(ApptBookScreenPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectEmployeeSchedulerBl(
      ApptBookScreenPresenter instance, EmployeeSchedulerBl employeeSchedulerBl) {
    instance.employeeSchedulerBl = employeeSchedulerBl;
  }
}
