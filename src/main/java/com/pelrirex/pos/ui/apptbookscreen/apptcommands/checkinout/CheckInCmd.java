/*
 * Holds a check-in request until execute hands it to CheckInOutAppt.checkInAppointment, which does
 * all the validation and messaging.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class CheckInCmd implements ICommand {
   private final String appointmentServiceId;
   private final CheckInOutAppt checkInOutAppt;
   private final List<AppointmentServiceModel> todayAppointmentServices;
   private final String userId;

   public CheckInCmd(CheckInOutAppt checkInOutAppt, List<AppointmentServiceModel> todayAppointmentServices, String appointmentServiceId, String userId) {
      this.checkInOutAppt = checkInOutAppt;
      this.todayAppointmentServices = todayAppointmentServices;
      this.appointmentServiceId = appointmentServiceId;
      this.userId = userId;
   }

   @Override
   public void execute() {
	   // The list passed here is the caller's set of today's appointment services, which
	   // checkInAppointment searches for the given id.
	   this.checkInOutAppt.checkInAppointment(this.appointmentServiceId, this.userId, this.todayAppointmentServices);
   }
}
