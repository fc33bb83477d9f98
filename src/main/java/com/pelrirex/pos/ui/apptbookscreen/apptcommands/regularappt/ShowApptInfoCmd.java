/*
 * Command that asks the given RegularAppt to show the details of one appointment service through
 * the appointment info presenter when it is executed. Every argument is captured at construction
 * and passed on unchanged. The list is held by reference, so execute sees its contents as they are
 * at call time, not as they were when the command was built.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo.AppointmentInfoPresenter;

import java.util.List;

public class ShowApptInfoCmd implements ICommand {
	private final RegularAppt regularAppt;

	private final AppointmentInfoPresenter appointmentInfoPresenter;
	private final List<AppointmentServiceModel> todayAppointmentServices;
	private final String appointmentServiceId;
	/**
	 * Passed through unchanged as the flag for viewing phone and email.
	 */
	private final boolean isViewPhoneEmail;

	public ShowApptInfoCmd(RegularAppt regularAppt, AppointmentInfoPresenter appointmentInfoPresenter,
			List<AppointmentServiceModel> todayAppointmentServices, String appointmentServiceId,
			boolean isViewPhoneEmail) {
		this.regularAppt = regularAppt;
		this.appointmentInfoPresenter = appointmentInfoPresenter;
		this.todayAppointmentServices = todayAppointmentServices;
		this.appointmentServiceId = appointmentServiceId;
		this.isViewPhoneEmail = isViewPhoneEmail;
	}

	@Override
	public void execute() {
		// Running execute again repeats the same call; the command keeps no record that it has
		// run.
		regularAppt.showApptItemDetails(appointmentInfoPresenter, todayAppointmentServices, appointmentServiceId, isViewPhoneEmail);
	}
}
