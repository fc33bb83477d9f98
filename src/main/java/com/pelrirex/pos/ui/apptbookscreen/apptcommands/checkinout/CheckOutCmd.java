/*
 * Holds a request until execute hands it to CheckInOutAppt.resetAppointment together with today's
 * appointment services.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class CheckOutCmd implements ICommand {
   private final CheckInOutAppt checkInOutAppt;
   private final String appointmentServiceId;
   private final List<AppointmentServiceModel> todayAppointmentServices;

   public CheckOutCmd(CheckInOutAppt checkInOutAppt, List<AppointmentServiceModel> todayAppointmentServices, String appointmentServiceId) {
      this.checkInOutAppt = checkInOutAppt;
      this.todayAppointmentServices = todayAppointmentServices;
      this.appointmentServiceId = appointmentServiceId;
   }

   @Override
   public void execute() {
	   // The empty-id message and the rules test happen inside resetAppointment, not in this
	   // command.
	   this.checkInOutAppt.resetAppointment(this.appointmentServiceId, this.todayAppointmentServices);
   }
}
