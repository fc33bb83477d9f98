/*
 * Builds AppointmentBl objects for Dagger from five providers. The constructor only stores the
 * providers. Each get() call pulls one value from every provider and passes them, in a fixed
 * order, to the AppointmentBl constructor. The static create method wraps a set of providers in a
 * factory, and newInstance builds an AppointmentBl straight from dependencies that are already
 * resolved.
 */
package com.pelrirex.pos.bl.appointment;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.bl.foh.ITicketItemBl;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no AppointmentBl of its own, so every get() returns a newly constructed instance.
 */
public final class AppointmentBl_Factory implements Factory<AppointmentBl> {
  private final Provider<IAppointmentServiceBl> appointmentServiceBlProvider;

  private final Provider<ILogBl> logBlProvider;

  private final Provider<ITicketItemBl> ticketItemBlProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider;

  public AppointmentBl_Factory(
      Provider<IAppointmentServiceBl> appointmentServiceBlProvider,
      Provider<ILogBl> logBlProvider,
      Provider<ITicketItemBl> ticketItemBlProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    this.appointmentServiceBlProvider = appointmentServiceBlProvider;
    this.logBlProvider = logBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.appointmentServiceRtRepositoryProvider = appointmentServiceRtRepositoryProvider;
  }

  @Override
  public AppointmentBl get() {
    // Each provider is asked again on every call, so whether the dependencies are shared or fresh
    // is decided by the providers. The argument order must match the AppointmentBl constructor's
    // parameter order.
    return new AppointmentBl(
        appointmentServiceBlProvider.get(),
        logBlProvider.get(),
        ticketItemBlProvider.get(),
        dtoMakerBlProvider.get(),
        appointmentServiceRtRepositoryProvider.get());
  }

  public static AppointmentBl_Factory create(
      Provider<IAppointmentServiceBl> appointmentServiceBlProvider,
      Provider<ILogBl> logBlProvider,
      Provider<ITicketItemBl> ticketItemBlProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    return new AppointmentBl_Factory(
        appointmentServiceBlProvider,
        logBlProvider,
        ticketItemBlProvider,
        dtoMakerBlProvider,
        appointmentServiceRtRepositoryProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the five dependencies.
   */
  public static AppointmentBl newInstance(
      IAppointmentServiceBl appointmentServiceBl,
      ILogBl logBl,
      ITicketItemBl ticketItemBl,
      IDtoMakerBl dtoMakerBl,
      IAppointmentServiceRtRepository appointmentServiceRtRepository) {
    return new AppointmentBl(
        appointmentServiceBl,
        logBl,
        ticketItemBl,
        dtoMakerBl,
        appointmentServiceRtRepository);
  }
}
