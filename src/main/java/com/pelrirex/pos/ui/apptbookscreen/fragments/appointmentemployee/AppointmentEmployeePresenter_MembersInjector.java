/*
 * Dagger member injector for AppointmentEmployeePresenter. injectMembers takes an
 * EmployeeSchedulerBl from the provider on each call and writes it into the presenter's field,
 * which must stay non-private for this direct assignment to work.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee;

import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentEmployeePresenter_MembersInjector implements MembersInjector<AppointmentEmployeePresenter> {

    private final Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider;

    public AppointmentEmployeePresenter_MembersInjector(Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
        this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
    }

    public static MembersInjector<AppointmentEmployeePresenter> create(Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
        return new AppointmentEmployeePresenter_MembersInjector(employeeSchedulerBlProvider);
    }

    public static void injectEmployeeSchedulerBl(AppointmentEmployeePresenter instance, EmployeeSchedulerBl employeeSchedulerBl) {
        instance.employeeSchedulerBl = employeeSchedulerBl;
    }

    @Override
    public void injectMembers(AppointmentEmployeePresenter instance) {
        // Each call asks the provider anew; whether the instance is shared depends on how it is
        // scoped.
        injectEmployeeSchedulerBl(instance, employeeSchedulerBlProvider.get());
    }
}
