/*
 * Produces IAppointmentBl instances. get() pulls one value from each of five providers, in the
 * order appointment service, log, ticket item, DTO maker and appointment service Rt repository. It
 * passes them with the module to provideAppointmentBl, which constructs a new AppointmentBl and
 * null-checks it. Nothing is cached, so every get() yields a fresh AppointmentBl and asks every
 * provider again; create() is a static shortcut to the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.appointment.IAppointmentBl;
import com.pelrirex.pos.bl.appointment.IAppointmentServiceBl;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.bl.foh.ITicketItemBl;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideAppointmentBlFactory implements Factory<IAppointmentBl> {
  private final BlModule module;

  /**
   * The five providers are held unresolved and are only queried inside get(), so their
   * dependencies are created lazily, one set per call.
   */
  private final Provider<IAppointmentServiceBl> appointmentServiceBlProvider;

  private final Provider<ILogBl> logBlProvider;

  private final Provider<ITicketItemBl> ticketItemBlProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider;

  public BlModule_ProvideAppointmentBlFactory(
      BlModule module,
      Provider<IAppointmentServiceBl> appointmentServiceBlProvider,
      Provider<ILogBl> logBlProvider,
      Provider<ITicketItemBl> ticketItemBlProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    this.module = module;
    this.appointmentServiceBlProvider = appointmentServiceBlProvider;
    this.logBlProvider = logBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.appointmentServiceRtRepositoryProvider = appointmentServiceRtRepositoryProvider;
  }

  @Override
  public IAppointmentBl get() {
    // Arguments are resolved left to right, so appointmentServiceBlProvider is queried before the
    // others; if any provider throws, no AppointmentBl is built.
    return provideAppointmentBl(
        module,
        appointmentServiceBlProvider.get(),
        logBlProvider.get(),
        ticketItemBlProvider.get(),
        dtoMakerBlProvider.get(),
        appointmentServiceRtRepositoryProvider.get());
  }

  public static BlModule_ProvideAppointmentBlFactory create(
      BlModule module,
      Provider<IAppointmentServiceBl> appointmentServiceBlProvider,
      Provider<ILogBl> logBlProvider,
      Provider<ITicketItemBl> ticketItemBlProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    return new BlModule_ProvideAppointmentBlFactory(module, appointmentServiceBlProvider, logBlProvider, ticketItemBlProvider, dtoMakerBlProvider, appointmentServiceRtRepositoryProvider);
  }

  public static IAppointmentBl provideAppointmentBl(
      BlModule instance,
      IAppointmentServiceBl appointmentServiceBl,
      ILogBl logBl,
      ITicketItemBl ticketItemBl,
      IDtoMakerBl dtoMakerBl,
      IAppointmentServiceRtRepository appointmentServiceRtRepository) {
    // The module instance is accepted but unused. Preconditions.checkNotNull throws a
    // NullPointerException with this message on null, which a freshly constructed object cannot
    // be, so the call simply returns the new AppointmentBl.
    return Preconditions.checkNotNull(new AppointmentBl(appointmentServiceBl, logBl, ticketItemBl, dtoMakerBl, appointmentServiceRtRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
