/*
 * Dagger members injector for CancelApptPresenter: create wraps a provider, and injectMembers
 * takes an AppointmentServiceBl from it and assigns it straight into the presenter's
 * appointmentServiceBl field. That field must stay non-private for the direct assignment to
 * compile.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt;

import com.pelrirex.pos.bl.appointment.AppointmentServiceBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelApptPresenter_MembersInjector implements MembersInjector<CancelApptPresenter> {
    private final Provider<AppointmentServiceBl> appointmentServiceBlProvider;

    public CancelApptPresenter_MembersInjector(Provider<AppointmentServiceBl> appointmentServiceBlProvider) {

        this.appointmentServiceBlProvider = appointmentServiceBlProvider;
    }

    public static MembersInjector<CancelApptPresenter> create(Provider<AppointmentServiceBl> appointmentServiceBlProvider) {

        return new CancelApptPresenter_MembersInjector(appointmentServiceBlProvider);
    }

    public static void injectAppointmentServiceBl(CancelApptPresenter instance, AppointmentServiceBl appointmentServiceBl) {

        instance.appointmentServiceBl = appointmentServiceBl;
    }

    @Override
    public void injectMembers(CancelApptPresenter instance) {
        // A provider value is fetched on each injection; whether it is a shared instance depends
        // on how the binding is scoped.
        injectAppointmentServiceBl(instance, appointmentServiceBlProvider.get());
    }
}
