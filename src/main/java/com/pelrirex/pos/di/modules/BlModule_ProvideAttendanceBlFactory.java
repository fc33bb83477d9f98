/*
 * Produces IAttendanceBl instances. Four collaborators are resolved from their providers inside
 * get(): work hours, queue, daily surcharge repository and attendance repository. They are passed
 * to provideAttendanceBl, which builds a new AttendanceBl in the same argument order and
 * null-checks it. Nothing is stored between calls, so each get() makes a fresh AttendanceBl;
 * create() mirrors the constructor as a static factory.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.IAttendanceBl;
import com.pelrirex.pos.bl.foh.IQueueBl;
import com.pelrirex.pos.bl.workhours.IWorkHourBl;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideAttendanceBlFactory implements Factory<IAttendanceBl> {
  private final BlModule module;

  /**
   * Providers are kept rather than instances, so the four dependencies are not created until get()
   * runs.
   */
  private final Provider<IWorkHourBl> workHourBlProvider;

  private final Provider<IQueueBl> queueBlProvider;

  private final Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider;

  private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  public BlModule_ProvideAttendanceBlFactory(
      BlModule module,
      Provider<IWorkHourBl> workHourBlProvider,
      Provider<IQueueBl> queueBlProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
    this.module = module;
    this.workHourBlProvider = workHourBlProvider;
    this.queueBlProvider = queueBlProvider;
    this.dailySurchargeRtRepositoryProvider = dailySurchargeRtRepositoryProvider;
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
  }

  @Override
  public IAttendanceBl get() {
    // Providers are queried left to right, in the order provideAttendanceBl's parameters expect;
    // an exception from any of them stops construction.
    return provideAttendanceBl(module, workHourBlProvider.get(), queueBlProvider.get(), dailySurchargeRtRepositoryProvider.get(), attendanceRtRepositoryProvider.get());
  }

  public static BlModule_ProvideAttendanceBlFactory create(BlModule module,
      Provider<IWorkHourBl> workHourBlProvider, Provider<IQueueBl> queueBlProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
    return new BlModule_ProvideAttendanceBlFactory(module, workHourBlProvider, queueBlProvider, dailySurchargeRtRepositoryProvider, attendanceRtRepositoryProvider);
  }

  public static IAttendanceBl provideAttendanceBl(BlModule instance, IWorkHourBl workHourBl,
      IQueueBl queueBl, IDailySurchargeRtRepository dailySurchargeRtRepository,
      IAttendanceRtRepository attendanceRtRepository) {
    // The module instance goes unused; the new AttendanceBl receives the four values exactly as
    // passed.
    return Preconditions.checkNotNull(new AttendanceBl(workHourBl, queueBl, dailySurchargeRtRepository, attendanceRtRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
