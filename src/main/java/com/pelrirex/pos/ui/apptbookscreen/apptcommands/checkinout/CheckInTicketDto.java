/*
 * Ticket request for an appointment check-in, built from the lists that checkInAppointment
 * gathered. The constructor fills the inherited TicketDto fields from the first appointment
 * service, the first attendance and the company queue option. It also keeps both lists in public
 * fields.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.dto.TicketDto;

import java.util.List;

class CheckInTicketDto extends TicketDto {
   public final List appointmentServices;
   public final List attendances;

   /**
    * Both lists must be non-empty because element 0 of each is read, and an empty list throws
    * IndexOutOfBoundsException.
    */
   public CheckInTicketDto(List appointmentServices, String waitingListId, EmployeeBaseModel employee, List attendances, String queueGroupId) {
      this.appointmentServices = appointmentServices;
      this.attendances = attendances;
	  this.setProcType(ProcType.APP_CHECK_IN);
      this.setRetentionType(((AppointmentServiceModel)appointmentServices.get(0)).getRetentionType());
      // The queue option comes from the company at index 0 of the lookup, not from the employee or
      // the appointment.
      this.setQueueOption(((SharedCompanyBaseModel)LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)).getCompanySalon().getBusinessProcess().getQueueOption());
      // Fields with no value for a check-in are set to empty strings or false rather than left
      // unset.
      this.setTicketId("");
      this.setWaitingListId(waitingListId);
      this.setDefaultCategoryId("");
      this.setDefaultUserId(employee.getId());
      this.setAttendanceId(((AttendanceModel)attendances.get(0)).getId());
      this.setJobTitle(((AttendanceModel)attendances.get(0)).getJobCodeInfo().getJobName());
      this.setQueueGroupId(queueGroupId);
      this.setIsGoAgain(false);
      this.setIsReturn(false);
      this.setReOpenPwd("");
      this.setAppointmentId(((AppointmentServiceModel)appointmentServices.get(0)).getAppointmentId());
      this.setCustomerId(((AppointmentServiceModel)appointmentServices.get(0)).getCustomerInfo().getId());
   }
}
