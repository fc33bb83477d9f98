/*
 * Dagger members injector that fills the appointmentServiceBl field of an
 * UnAssignAppointmentPresenter. create wraps a Provider. Each injectMembers call asks that
 * provider for an AppointmentServiceBl and passes it to the static injectAppointmentServiceBl,
 * which assigns the field directly.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment;

import com.pelrirex.pos.bl.appointment.AppointmentServiceBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnAssignAppointmentPresenter_MembersInjector
    implements MembersInjector<UnAssignAppointmentPresenter> {
  private final Provider<AppointmentServiceBl> appointmentServiceBlProvider;

  public UnAssignAppointmentPresenter_MembersInjector(
      Provider<AppointmentServiceBl> appointmentServiceBlProvider) {
    this.appointmentServiceBlProvider = appointmentServiceBlProvider;
  }

  public static MembersInjector<UnAssignAppointmentPresenter> create(
      Provider<AppointmentServiceBl> appointmentServiceBlProvider) {
    return new UnAssignAppointmentPresenter_MembersInjector(appointmentServiceBlProvider);
  }

  @Override
  public void injectMembers(UnAssignAppointmentPresenter instance) {
    // Whether each call yields a new or a shared instance depends on the scope of the provider's
    // binding.
    injectAppointmentServiceBl(instance, appointmentServiceBlProvider.get());
  }

  public static void injectAppointmentServiceBl(UnAssignAppointmentPresenter instance,
      AppointmentServiceBl appointmentServiceBl) {
    instance.appointmentServiceBl = appointmentServiceBl;
  }
}
