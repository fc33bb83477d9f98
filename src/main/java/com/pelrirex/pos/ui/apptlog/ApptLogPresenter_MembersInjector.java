/*
 * Dagger member injector for ApptLogPresenter. It holds one provider per dependency, and
 * injectMembers takes one value from each provider and hands it to a static setter. Only the
 * thermal show and repository setters write into presenter fields.
 */
package com.pelrirex.pos.ui.apptlog;

import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.bl.workhours.WorkHourBl;
import com.pelrirex.pos.repository.IApptLogRtRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Created through create with the three providers; each call to injectMembers calls get on every
 * provider again.
 */
public final class ApptLogPresenter_MembersInjector implements MembersInjector<ApptLogPresenter> {
  private final Provider<WorkHourBl> workHourBlProvider;

  private final Provider<ThermalShowBl> thermalShowBlProvider;

  private final Provider<IApptLogRtRepository> apptLogRtRepositoryProvider;

  public ApptLogPresenter_MembersInjector(Provider<WorkHourBl> workHourBlProvider,
      Provider<ThermalShowBl> thermalShowBlProvider,
      Provider<IApptLogRtRepository> apptLogRtRepositoryProvider) {
    this.workHourBlProvider = workHourBlProvider;
    this.thermalShowBlProvider = thermalShowBlProvider;
    this.apptLogRtRepositoryProvider = apptLogRtRepositoryProvider;
  }

  public static MembersInjector<ApptLogPresenter> create(Provider<WorkHourBl> workHourBlProvider,
      Provider<ThermalShowBl> thermalShowBlProvider,
      Provider<IApptLogRtRepository> apptLogRtRepositoryProvider) {
    return new ApptLogPresenter_MembersInjector(
        workHourBlProvider, thermalShowBlProvider, apptLogRtRepositoryProvider);
  }

  /**
   * The work-hour provider is still asked for a value even though its setter ignores it, so that
   * binding must be resolvable.
   */
  @Override
  public void injectMembers(ApptLogPresenter instance) {
    injectWorkHourBl(instance, workHourBlProvider.get());
    injectThermalShowBl(instance, thermalShowBlProvider.get());
    injectApptLogRtRepository(instance, apptLogRtRepositoryProvider.get());
  }

  // The presenter keeps no WorkHourBl, so nothing is stored.
  public static void injectWorkHourBl(ApptLogPresenter instance, WorkHourBl workHourBl) {
  }

  public static void injectThermalShowBl(ApptLogPresenter instance, ThermalShowBl thermalShowBl) {
    instance.thermalShowBl = thermalShowBl;
  }

  /**
   * Writes the named "apptLogRtRepository" field that the presenter uses for every fetch.
   */
  public static void injectApptLogRtRepository(ApptLogPresenter instance,
      IApptLogRtRepository apptLogRepository) {
    instance.apptLogRepository = apptLogRepository;
  }
}
