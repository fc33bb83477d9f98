/*
 * Supplies AppointmentServiceBl instances to Dagger. get() asks the held provider for a repository
 * on every call and passes it to newInstance, which runs the injected constructor, so each call
 * builds a new AppointmentServiceBl; create only wraps a provider in a new factory.
 */
package com.pelrirex.pos.bl.appointment;

import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory class is used by generated Dagger 2 code for creating instances of
 * {@link AppointmentServiceBl}.
 */
public final class AppointmentServiceBl_Factory implements Factory<AppointmentServiceBl> {
  /**
   * The provider is queried in get(), not when the factory is built.
   */
  private final Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider;

  public AppointmentServiceBl_Factory(
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    this.appointmentServiceRtRepositoryProvider = appointmentServiceRtRepositoryProvider;
  }

  @Override
  public AppointmentServiceBl get() {
    return newInstance(appointmentServiceRtRepositoryProvider.get());
  }

  public static AppointmentServiceBl_Factory create(
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    return new AppointmentServiceBl_Factory(appointmentServiceRtRepositoryProvider);
  }

  public static AppointmentServiceBl newInstance(
      IAppointmentServiceRtRepository appointmentServiceRtRepository) {
    return new AppointmentServiceBl(appointmentServiceRtRepository);
  }
}
