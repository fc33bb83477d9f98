/*
 * Command that defers unlocking one appointment service: execute hands the stored id and today's
 * service list to RegularAppt.unlockAppt.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class UnlockApptCmd implements ICommand{
	private final RegularAppt regularAppt;
	private final List<AppointmentServiceModel> todayAppointmentServices;
	private final String appointmentServiceId;

	public UnlockApptCmd(RegularAppt regularAppt, List<AppointmentServiceModel> todayAppointmentServices,
			String appointmentServiceId) {
		this.regularAppt = regularAppt;
		this.todayAppointmentServices = todayAppointmentServices;
		this.appointmentServiceId = appointmentServiceId;
	}

	@Override
	public void execute() {
		// The id comes first here, then the list, which is the reverse of the constructor's order.
		regularAppt.unlockAppt(appointmentServiceId, todayAppointmentServices);
	}
}
