/*
 * Supplies LookUpAttendance instances to the dependency-injection container. get() builds a new
 * lookup on each call from the repository the provider currently returns, and newInstance builds
 * one directly.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IAttendanceRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpAttendance_Factory implements Factory<LookUpAttendance> {
    private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

    public LookUpAttendance_Factory(Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
        this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
    }

    public static LookUpAttendance_Factory create(
            Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
        return new LookUpAttendance_Factory(attendanceRtRepositoryProvider);
    }

    public static LookUpAttendance newInstance(IAttendanceRtRepository attendanceRtRepository) {
        return new LookUpAttendance(attendanceRtRepository);
    }

    /**
     * Each call reads the provider again and returns a fresh lookup, not a shared one.
     */
    @Override
    public LookUpAttendance get() {
        return newInstance(attendanceRtRepositoryProvider.get());
    }
}
