/*
 * Sets the injected appointmentBl field of AddApptMiscNew to a value taken from a Dagger provider.
 * AddApptMiscNew's constructor runs this through ServicesComponent, so the field is ready before
 * any command method uses it.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew;

import com.pelrirex.pos.bl.appointment.AppointmentBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddApptMiscNew_MembersInjector implements MembersInjector<AddApptMiscNew> {
  private final Provider<AppointmentBl> appointmentBlProvider;

  public AddApptMiscNew_MembersInjector(Provider<AppointmentBl> appointmentBlProvider) {
    this.appointmentBlProvider = appointmentBlProvider;
  }

  public static MembersInjector<AddApptMiscNew> create(Provider<AppointmentBl> appointmentBlProvider) {
    return new AddApptMiscNew_MembersInjector(appointmentBlProvider);
  }

  @Override
  public void injectMembers(AddApptMiscNew instance) {
    // A value is requested from the provider on each injection, and the provider's binding decides
    // whether it is shared.
    injectAppointmentBl(instance, appointmentBlProvider.get());
  }

  public static void injectAppointmentBl(AddApptMiscNew instance, AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }
}
