/*
 * Stores one copy request (the wrapper, the new time, the employee id and the booking user) and,
 * when executed, passes it to CopyAppt.saveCopyAppointment.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.copyappt;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.ui.ICommand;

import java.util.Date;

public class SaveCopyApptCmd implements ICommand {
	private final CopyAppt copyAppt;
	private final Date apptTime;
	private final AppointmentWrapper appointmentWrapper;
	private final String userId;
	private final UserInfoBaseModel bookByUserRec;
	
	public SaveCopyApptCmd(CopyAppt copyAppt,
			AppointmentWrapper appointmentWrapper, Date apptTime, String userId,
			UserInfoBaseModel bookByUserRec) {
		this.copyAppt = copyAppt;
		this.appointmentWrapper = appointmentWrapper;
		this.apptTime = apptTime;
		this.userId = userId;
		this.bookByUserRec = bookByUserRec;
	}

	@Override
	public void execute() {

		copyAppt.saveCopyAppointment(appointmentWrapper, apptTime, userId, bookByUserRec);
		
	}

}
