/*
 * Fills the public appointmentBl field of AppointmentSearchPresenter from a Provider. create wraps
 * the provider, and injectMembers applies it to one instance.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch;

import com.pelrirex.pos.bl.appointment.AppointmentBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentSearchPresenter_MembersInjector
    implements MembersInjector<AppointmentSearchPresenter> {
  private final Provider<AppointmentBl> appointmentBlProvider;

  public AppointmentSearchPresenter_MembersInjector(Provider<AppointmentBl> appointmentBlProvider) {
    this.appointmentBlProvider = appointmentBlProvider;
  }

  public static MembersInjector<AppointmentSearchPresenter> create(
      Provider<AppointmentBl> appointmentBlProvider) {
    return new AppointmentSearchPresenter_MembersInjector(appointmentBlProvider);
  }

  @Override
  public void injectMembers(AppointmentSearchPresenter instance) {
    // The provider is asked for a value on each injection, so how AppointmentBl is scoped decides
    // whether presenters share one instance.
    injectAppointmentBl(instance, appointmentBlProvider.get());
  }

  public static void injectAppointmentBl(
      AppointmentSearchPresenter instance, AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }
}
