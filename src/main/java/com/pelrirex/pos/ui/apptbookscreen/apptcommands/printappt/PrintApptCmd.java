/*
 * Wraps one print request as a command. The constructor stores the PrintAppt, the day's
 * appointments, the date, the user id and the selected service id, and execute passes them
 * unchanged to showPrintOptions. Each execute opens the option list again.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.Date;
import java.util.List;

public class PrintApptCmd implements ICommand {
	private final PrintAppt printAppt;
	private final List<AppointmentServiceModel> todayAppointments;
	private final Date apptDate;
	private final String userId;
	private final String selectedServiceId;

	public PrintApptCmd(PrintAppt printAppt, List<AppointmentServiceModel> todayAppointments, Date apptDate, String userId, String selectedServiceId) {

		this.printAppt = printAppt;
		this.todayAppointments = todayAppointments;
		this.userId = userId;
		this.apptDate = apptDate;
		this.selectedServiceId = selectedServiceId;
	}

	@Override
	public void execute() {
		printAppt.showPrintOptions(this.todayAppointments, this.apptDate, this.userId, this.selectedServiceId);
	}

}
