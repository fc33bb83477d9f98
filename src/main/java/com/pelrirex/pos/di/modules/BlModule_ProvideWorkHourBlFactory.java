/*
 * Supplies an IWorkHourBl to Dagger by wrapping the attendance realtime repository in a new
 * WorkHourBl. get() fetches the repository from its provider and hands it, with the module, to the
 * static provideWorkHourBl. create builds the factory the same way the constructor does.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.workhours.IWorkHourBl;
import com.pelrirex.pos.bl.workhours.WorkHourBl;
import com.pelrirex.pos.repository.IAttendanceRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideWorkHourBlFactory implements Factory<IWorkHourBl> {
  private final BlModule module;

  private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  public BlModule_ProvideWorkHourBlFactory(
      BlModule module, Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
    this.module = module;
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
  }

  /**
   * The provider is consulted on every call and the result is not kept, so each call returns a
   * distinct WorkHourBl.
   */
  @Override
  public IWorkHourBl get() {
    return provideWorkHourBl(module, attendanceRtRepositoryProvider.get());
  }

  public static BlModule_ProvideWorkHourBlFactory create(
      BlModule module, Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
    return new BlModule_ProvideWorkHourBlFactory(module, attendanceRtRepositoryProvider);
  }

  /**
   * checkNotNull passes a non-null value straight back and throws NullPointerException with the
   * message otherwise.
   */
  public static IWorkHourBl provideWorkHourBl(
      BlModule instance, IAttendanceRtRepository attendanceRtRepository) {
    return Preconditions.checkNotNull(
        new WorkHourBl(attendanceRtRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
