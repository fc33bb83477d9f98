/*
 * Creates AttendanceBl instances for Dagger from four providers, one for each constructor
 * dependency. get() asks each provider for a value on every call and builds a new AttendanceBl, so
 * whether dependencies are shared depends on how the providers are scoped. create() wraps the
 * providers in a factory, and newInstance() calls the constructor directly with dependencies
 * already in hand.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.bl.workhours.IWorkHourBl;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendanceBl_Factory implements Factory<AttendanceBl> {
  private final Provider<IWorkHourBl> workHourBlProvider;

  private final Provider<IQueueBl> queueBlProvider;

  private final Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider;

  private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  public AttendanceBl_Factory(Provider<IWorkHourBl> workHourBlProvider,
      Provider<IQueueBl> queueBlProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
    this.workHourBlProvider = workHourBlProvider;
    this.queueBlProvider = queueBlProvider;
    this.dailySurchargeRtRepositoryProvider = dailySurchargeRtRepositoryProvider;
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
  }

  @Override
  public AttendanceBl get() {
    // Provider order must match the constructor: work hours, queue, daily surcharge repository,
    // then attendance repository.
    return newInstance(workHourBlProvider.get(), queueBlProvider.get(), dailySurchargeRtRepositoryProvider.get(), attendanceRtRepositoryProvider.get());
  }

  public static AttendanceBl_Factory create(Provider<IWorkHourBl> workHourBlProvider,
      Provider<IQueueBl> queueBlProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
    return new AttendanceBl_Factory(workHourBlProvider, queueBlProvider, dailySurchargeRtRepositoryProvider, attendanceRtRepositoryProvider);
  }

  public static AttendanceBl newInstance(IWorkHourBl workHourBl, IQueueBl queueBl,
      IDailySurchargeRtRepository dailySurchargeRtRepository,
      IAttendanceRtRepository attendanceRtRepository) {
    return new AttendanceBl(workHourBl, queueBl, dailySurchargeRtRepository, attendanceRtRepository);
  }
}
