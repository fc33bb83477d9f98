/*
 * Dagger members injector for FixEmployeePresenter: for each instance it gets an AttendanceBl from
 * its provider and passes it to injectAttendanceBl, whose body leaves the instance unchanged.
 */
package com.pelrirex.pos.ui.fixticket.fragments.employees;

import com.pelrirex.pos.bl.foh.AttendanceBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FixEmployeePresenter_MembersInjector implements MembersInjector<FixEmployeePresenter> {
    private final Provider<AttendanceBl> attendanceBlProvider;

    public FixEmployeePresenter_MembersInjector(Provider<AttendanceBl> attendanceBlProvider) {
        this.attendanceBlProvider = attendanceBlProvider;
    }

    public static MembersInjector<FixEmployeePresenter> create(Provider<AttendanceBl> attendanceBlProvider) {
        return new FixEmployeePresenter_MembersInjector(attendanceBlProvider);
    }

    @Override
    public void injectMembers(FixEmployeePresenter instance) {
        // get is called on the provider for every injection, even though the result is not stored.
        injectAttendanceBl(instance, attendanceBlProvider.get());
    }

    public static void injectAttendanceBl(FixEmployeePresenter instance, AttendanceBl attendanceBl) {
    }
}
