/*
 * Fills the five @Inject fields of UnAssignAppt from Dagger Providers, one provider per field.
 * injectMembers asks each provider for a value with get() and writes it into the matching field
 * through a static inject method. The order is dbService, appointmentBl, dtoMakerBl, logBl, then
 * appointmentServiceRtRepository. The static inject methods can also set a single field alone.
 * They assign the fields directly, which works because those fields are public.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnAssignAppt_MembersInjector implements MembersInjector<UnAssignAppt> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<IAppointmentServiceRtRepository>
      appointmentServiceRtRepositoryProvider;

  public UnAssignAppt_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<AppointmentBl> appointmentBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<LogBl> logBlProvider,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.logBlProvider = logBlProvider;
    this.appointmentServiceRtRepositoryProvider = appointmentServiceRtRepositoryProvider;
  }

  /**
   * Static factory that only forwards the five providers to the constructor; no provider is called
   * until injectMembers runs.
   */
  public static MembersInjector<UnAssignAppt> create(
      Provider<DBService> dbServiceProvider,
      Provider<AppointmentBl> appointmentBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<LogBl> logBlProvider,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    return new UnAssignAppt_MembersInjector(
        dbServiceProvider, appointmentBlProvider, dtoMakerBlProvider, logBlProvider, appointmentServiceRtRepositoryProvider);
  }

  /**
   * Calls get() on each provider once per injected instance. Whether two UnAssignAppt instances
   * share a service therefore depends on how each provider was bound.
   */
  @Override
  public void injectMembers(UnAssignAppt instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectAppointmentServiceRtRepository(instance, appointmentServiceRtRepositoryProvider.get());
  }

  public static void injectDbService(UnAssignAppt instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectAppointmentBl(UnAssignAppt instance, AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }

  public static void injectDtoMakerBl(UnAssignAppt instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectLogBl(UnAssignAppt instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectAppointmentServiceRtRepository(UnAssignAppt instance, IAppointmentServiceRtRepository appointmentServiceRtRepository) {
    instance.appointmentServiceRtRepository = appointmentServiceRtRepository;
  }
}
