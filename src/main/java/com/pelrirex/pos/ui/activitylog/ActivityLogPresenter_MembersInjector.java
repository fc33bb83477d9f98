/*
 * Dagger members injector that fills the four public injected fields of ActivityLogPresenter. It
 * keeps one Provider per field. injectMembers calls get on each provider and assigns the results
 * in a fixed order: dtoMakerBl, thermalPrintBl, activityLogRtRepository, then ticketDtoRepository.
 * The static inject methods let each field be set on its own, writing straight to the public
 * field.
 */
package com.pelrirex.pos.ui.activitylog;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityLogPresenter_MembersInjector implements MembersInjector<ActivityLogPresenter> {
  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  public ActivityLogPresenter_MembersInjector(
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.activityLogRtRepositoryProvider = activityLogRtRepositoryProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
  }

  /**
   * Factory that wraps the four providers without calling them; no dependency is obtained until
   * injectMembers runs.
   */
  public static MembersInjector<ActivityLogPresenter> create(
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    return new ActivityLogPresenter_MembersInjector(
        dtoMakerBlProvider,
        thermalPrintBlProvider,
        activityLogRtRepositoryProvider,
        ticketDtoRepositoryProvider);
  }

  /**
   * Each provider's get is called once per injection, so a provider that creates new objects gives
   * every presenter its own instances.
   */
  @Override
  public void injectMembers(ActivityLogPresenter instance) {
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectActivityLogRtRepository(instance, activityLogRtRepositoryProvider.get());
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
  }

  public static void injectDtoMakerBl(ActivityLogPresenter instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectThermalPrintBl(ActivityLogPresenter instance, ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectActivityLogRtRepository(ActivityLogPresenter instance,
      IActivityLogRtRepository activityLogRtRepository) {
    instance.activityLogRtRepository = activityLogRtRepository;
  }

  public static void injectTicketDtoRepository(ActivityLogPresenter instance,
      ITicketDtoRepository ticketDtoRepository) {
    instance.ticketDtoRepository = ticketDtoRepository;
  }
}
