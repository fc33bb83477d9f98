/*
 * Dagger members injector for AttendanceBl, supplying work-hour logic, the DTO maker, queue logic
 * and the daily-surcharge and attendance repositories. The container calls create() with five
 * Providers. On each injectMembers call the injector resolves every provider once and writes the
 * result into the instance through one public static setter per field. Because the fields are
 * written directly, AttendanceBl must make them visible to its own package.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.bl.workhours.WorkHourBl;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceBl_MembersInjector implements MembersInjector<AttendanceBl> {
  public final Provider<WorkHourBl> workHourBlProvider;

  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public final Provider<QueueBl> queueBlProvider;

  public final Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider;

  public final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public AttendanceBl_MembersInjector(Provider<WorkHourBl> workHourBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<QueueBl> queueBlProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
    this.workHourBlProvider = workHourBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.queueBlProvider = queueBlProvider;
    this.dailySurchargeRtRepositoryProvider = dailySurchargeRtRepositoryProvider;
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
  }

  public static MembersInjector<AttendanceBl> create(Provider<WorkHourBl> workHourBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<QueueBl> queueBlProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
    return new AttendanceBl_MembersInjector(workHourBlProvider, dtoMakerBlProvider, queueBlProvider, dailySurchargeRtRepositoryProvider, attendanceRtRepositoryProvider);
  }

  @Override
  public void injectMembers(AttendanceBl instance) {
    injectWorkHourBl(instance, workHourBlProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectQueueBl(instance, queueBlProvider.get());
    injectDailySurchargeRtRepository(instance, dailySurchargeRtRepositoryProvider.get());
    injectAttendanceRtRepository(instance, attendanceRtRepositoryProvider.get());
  }

  /**
   * Each static setter assigns exactly what it is given with no null check, so a caller that
   * bypasses the providers is responsible for the value.
   */
  public static void injectWorkHourBl(AttendanceBl instance, WorkHourBl workHourBl) {
    instance.workHourBl = workHourBl;
  }

  public static void injectDtoMakerBl(AttendanceBl instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectQueueBl(AttendanceBl instance, QueueBl queueBl) {
    instance.queueBl = queueBl;
  }

  public static void injectDailySurchargeRtRepository(AttendanceBl instance,
      IDailySurchargeRtRepository dailySurchargeRtRepository) {
    instance.dailySurchargeRtRepository = dailySurchargeRtRepository;
  }

  public static void injectAttendanceRtRepository(AttendanceBl instance,
      IAttendanceRtRepository attendanceRtRepository) {
    instance.attendanceRtRepository = attendanceRtRepository;
  }
}
