/*
 * Dagger members injector for AppointmentServiceBl that supplies its single dependency, the
 * appointment-service repository. create() wraps the Provider; injectMembers fetches a value from
 * it and writes it straight into the instance's field, which therefore cannot be private.
 */
package com.pelrirex.pos.bl.appointment;

import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentServiceBl_MembersInjector implements MembersInjector<AppointmentServiceBl> {
  public final Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider;

  public AppointmentServiceBl_MembersInjector(
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    this.appointmentServiceRtRepositoryProvider = appointmentServiceRtRepositoryProvider;
  }

  public static MembersInjector<AppointmentServiceBl> create(
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    return new AppointmentServiceBl_MembersInjector(appointmentServiceRtRepositoryProvider);
  }

  @Override
  public void injectMembers(AppointmentServiceBl instance) {
    // get() is called afresh on every injectMembers, so whether instances share one repository
    // depends on the provider's binding.
    injectAppointmentServiceRtRepository(instance, appointmentServiceRtRepositoryProvider.get());
  }

  public static void injectAppointmentServiceRtRepository(AppointmentServiceBl instance,
      IAppointmentServiceRtRepository appointmentServiceRtRepository) {
    instance.appointmentServiceRtRepository = appointmentServiceRtRepository;
  }
}
