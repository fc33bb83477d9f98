/*
 * Sets the presenter's injected members from Dagger providers. It is built with three providers,
 * either through the constructor or through create, and injectMembers asks each provider for a
 * value and hands it to the matching static inject method. injectAppointmentServiceRtRepository
 * writes its value straight into the presenter's public repository field.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.appointment.AppointmentServiceBl;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerHistoryPresenter_MembersInjector implements MembersInjector<CustomerHistoryPresenter> {
  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<AppointmentServiceBl> appointmentServiceBlProvider;

  private final Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider;

  public CustomerHistoryPresenter_MembersInjector(Provider<AppointmentBl> appointmentBlProvider,
      Provider<AppointmentServiceBl> appointmentServiceBlProvider,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    this.appointmentBlProvider = appointmentBlProvider;
    this.appointmentServiceBlProvider = appointmentServiceBlProvider;
    this.appointmentServiceRtRepositoryProvider = appointmentServiceRtRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<CustomerHistoryPresenter> create(
      Provider<AppointmentBl> appointmentBlProvider,
      Provider<AppointmentServiceBl> appointmentServiceBlProvider,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    return new CustomerHistoryPresenter_MembersInjector(appointmentBlProvider, appointmentServiceBlProvider, appointmentServiceRtRepositoryProvider);
  }

  @Override
  public void injectMembers(CustomerHistoryPresenter instance) {
    // Each provider's get() runs on every call, so a provider that builds new objects yields fresh
    // ones for each injected presenter.
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectAppointmentServiceBl(instance, appointmentServiceBlProvider.get());
    injectAppointmentServiceRtRepository(instance, appointmentServiceRtRepositoryProvider.get());
  }

  public static void injectAppointmentBl(CustomerHistoryPresenter instance, AppointmentBl appointmentBl) {
  }

  public static void injectAppointmentServiceBl(CustomerHistoryPresenter instance,
      AppointmentServiceBl appointmentServiceBl) {
  }

  public static void injectAppointmentServiceRtRepository(CustomerHistoryPresenter instance,
      IAppointmentServiceRtRepository appointmentServiceRtRepository) {
    // A direct field write from another class, which works only because the presenter's field is
    // public.
    instance.appointmentServiceRtRepository = appointmentServiceRtRepository;
  }
}
