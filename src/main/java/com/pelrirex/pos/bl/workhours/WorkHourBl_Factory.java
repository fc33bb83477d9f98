/*
 * Dagger factory that builds WorkHourBl from an attendance repository provider, which it keeps for
 * its whole lifetime.
 */
package com.pelrirex.pos.bl.workhours;

import com.pelrirex.pos.repository.IAttendanceRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkHourBl_Factory implements Factory<WorkHourBl> {
  private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  public WorkHourBl_Factory(Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
  }

  public static WorkHourBl_Factory create(
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
    return new WorkHourBl_Factory(attendanceRtRepositoryProvider);
  }

  public static WorkHourBl newInstance(IAttendanceRtRepository attendanceRtRepository) {
    return new WorkHourBl(attendanceRtRepository);
  }

  @Override
  public WorkHourBl get() {
    // Each get call asks the provider for a repository and constructs a new WorkHourBl. Whether
    // two instances share a repository therefore depends on the provider's scope.
    return newInstance(attendanceRtRepositoryProvider.get());
  }
}
