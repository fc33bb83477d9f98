/*
 * Supplies a LookUpAttendance that wraps an IAttendanceRtRepository. The factory holds the
 * repository provider set by create or the constructor. Each get call resolves it and passes the
 * result to the static provide method, which builds a new lookup object.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpAttendance;
import com.pelrirex.pos.repository.IAttendanceRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpAttendanceFactory implements Factory<LookUpAttendance> {
  private final FirestoreRepositoryModule module;

  private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpAttendanceFactory(
      FirestoreRepositoryModule module,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
    this.module = module;
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
  }

  /**
   * No result is cached here, so two calls give two LookUpAttendance objects, possibly over the
   * same repository if the provider reuses one.
   */
  @Override
  public LookUpAttendance get() {
    return provideLookUpAttendance(module, attendanceRtRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpAttendanceFactory create(
      FirestoreRepositoryModule module,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpAttendanceFactory(module, attendanceRtRepositoryProvider);
  }

  public static LookUpAttendance provideLookUpAttendance(FirestoreRepositoryModule instance,
      IAttendanceRtRepository attendanceRtRepository) {
    // The null check never fails because the argument is a freshly constructed object.
    return Preconditions.checkNotNull(new LookUpAttendance(attendanceRtRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
