/*
 * Wraps a delete request as a command: it keeps the ConfirmOnlineAppt handler, the user, the
 * selected appointment id and the IxlaFenPresenter, and execute calls deleteAppointment with them.
 * The presenter is the one asked to reload after a successful delete; a null user makes
 * deleteAppointment show a message only.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.confirmOnlineAppt;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.IxlaFenPresenter;

public class DeleteUnIxlaFenCmd implements ICommand {
   private final ConfirmOnlineAppt confirmOnlineAppt;
   private final UserInfoBaseModel defaultApptDto;
   private final String selectedAppointmentId;
   private final IxlaFenPresenter ixlaFenPresenter;

   public DeleteUnIxlaFenCmd(final ConfirmOnlineAppt confirmOnlineAppt,
                          UserInfoBaseModel defaultApptDto,
                          String selectedAppointmentId,
                          final IxlaFenPresenter ixlaFenPresenter) {
      this.confirmOnlineAppt = confirmOnlineAppt;
      this.defaultApptDto = defaultApptDto;
      this.selectedAppointmentId = selectedAppointmentId;
      this.ixlaFenPresenter = ixlaFenPresenter;
   }

   @Override
   public void execute() {
      this.confirmOnlineAppt.deleteAppointment(this.selectedAppointmentId, this.defaultApptDto, this.ixlaFenPresenter);
   }
}
