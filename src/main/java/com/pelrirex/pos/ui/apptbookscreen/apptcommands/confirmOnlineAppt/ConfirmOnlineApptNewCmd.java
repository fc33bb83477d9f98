/*
 * Wraps a confirm-online request as a command: it keeps the ConfirmOnlineAppt handler, the default
 * user and the selected appointment id, and execute passes them on unchanged. A null or empty id
 * confirms all pending online appointments.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.confirmOnlineAppt;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class ConfirmOnlineApptNewCmd implements ICommand {
   private final ConfirmOnlineAppt confirmOnlineAppt;
   private final UserInfoBaseModel defaultApptDto;
   private final String selectedAppointmentId;

   public ConfirmOnlineApptNewCmd(final ConfirmOnlineAppt confirmOnlineAppt, UserInfoBaseModel defaultApptDto, String selectedAppointmentId) {
      this.confirmOnlineAppt = confirmOnlineAppt;
      this.defaultApptDto = defaultApptDto;
      this.selectedAppointmentId = selectedAppointmentId;
   }

   @Override
   public void execute() {
      this.confirmOnlineAppt.confirmOnlineAppt(this.selectedAppointmentId, this.defaultApptDto);
   }
}
