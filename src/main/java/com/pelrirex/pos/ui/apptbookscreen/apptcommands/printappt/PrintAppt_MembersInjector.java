/*
 * Sets the three injected fields of a PrintAppt as a Dagger MembersInjector. The constructor, or
 * create, stores one Provider per dependency. injectMembers asks each provider for a value at call
 * time and writes it through the static inject methods, in the order print logic, scheduler,
 * repository. The static methods can also set one field directly from a value the caller already
 * holds, without any provider.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt;

import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintAppt_MembersInjector implements MembersInjector<PrintAppt> {
	private final Provider<ThermalPrintBl> thermalPrintBlProvider;
	private final Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider;
	private final Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider;

	public PrintAppt_MembersInjector(Provider<ThermalPrintBl> thermalPrintBlProvider, Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider, Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
		this.thermalPrintBlProvider = thermalPrintBlProvider;
		this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
		this.appointmentServiceRtRepositoryProvider = appointmentServiceRtRepositoryProvider;
	}

	public static MembersInjector<PrintAppt> create(Provider<ThermalPrintBl> thermalPrintBlProvider, Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider, Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
		return new PrintAppt_MembersInjector(thermalPrintBlProvider, employeeSchedulerBlProvider, appointmentServiceRtRepositoryProvider);
	}

	@Override
	public void injectMembers(PrintAppt instance) {
		// Each injectMembers call asks all three providers again, so whether two PrintAppt
		// instances share objects depends on how those providers are scoped.
		injectThermalPrintBl(instance, thermalPrintBlProvider.get());
		injectEmployeeSchedulerBl(instance, employeeSchedulerBlProvider.get());
		injectAppointmentServiceRtRepository(instance, appointmentServiceRtRepositoryProvider.get());
	}

	public static void injectThermalPrintBl(PrintAppt instance, ThermalPrintBl thermalPrintBl) {
		instance.thermalPrintBl = thermalPrintBl;
	}

	public static void injectEmployeeSchedulerBl(PrintAppt instance, EmployeeSchedulerBl employeeSchedulerBl) {
		instance.employeeSchedulerBl = employeeSchedulerBl;
	}

	public static void injectAppointmentServiceRtRepository(PrintAppt instance, IAppointmentServiceRtRepository appointmentServiceRtRepository) {
		instance.appointmentServiceRtRepository = appointmentServiceRtRepository;
	}
}
