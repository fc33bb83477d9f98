/*
 * Produces IAppointmentServiceBl instances. get() asks the single repository provider for an
 * IAppointmentServiceRtRepository and hands it to provideAppointmentServiceBl, which wraps it in a
 * new AppointmentServiceBl. Nothing is cached, so each get() creates a new object and queries the
 * provider again.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.appointment.AppointmentServiceBl;
import com.pelrirex.pos.bl.appointment.IAppointmentServiceBl;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideAppointmentServiceBlFactory implements Factory<IAppointmentServiceBl> {
  private final BlModule module;

  private final Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider;

  public BlModule_ProvideAppointmentServiceBlFactory(
      BlModule module,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    this.module = module;
    this.appointmentServiceRtRepositoryProvider = appointmentServiceRtRepositoryProvider;
  }

  @Override
  public IAppointmentServiceBl get() {
    // The repository is fetched on every call, so whether instances share one repository depends
    // on the provider's own scoping.
    return provideAppointmentServiceBl(module, appointmentServiceRtRepositoryProvider.get());
  }

  public static BlModule_ProvideAppointmentServiceBlFactory create(
      BlModule module,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    return new BlModule_ProvideAppointmentServiceBlFactory(module, appointmentServiceRtRepositoryProvider);
  }

  public static IAppointmentServiceBl provideAppointmentServiceBl(
      BlModule instance,
      IAppointmentServiceRtRepository appointmentServiceRtRepository) {
    // The module argument is ignored; the null check passes the newly built object straight
    // through.
    return Preconditions.checkNotNull(new AppointmentServiceBl(appointmentServiceRtRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
