/*
 * Handles completion of the reset task started by resetAppointment. On success it asks the
 * presenter to reload appointments and clear its appointment data, and on failure it shows the
 * exception on the view.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout;

import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

class CheckOutCallback implements IDoThis<Boolean> {
   public final CheckInOutAppt appt;

   public CheckOutCallback(CheckInOutAppt appt) {
      this.appt = appt;
   }

   @Override
   public GifDialog getDialog() {
      // Returns no dialog, so none is shown while the task runs.
      return null;
   }

   @Override
   public void onFail(Exception e) {
      String message;
      // A message containing GlobalConst.LOCK_ON_STATION is shown as a plain message without the
      // stack trace. Every other failure, including one with a null message, goes to an error
      // dialog.
      if (e.getMessage() != null && e.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
         message = e.getMessage();
         CheckInOutAppt.getView(this.appt).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, message);
      } else {
         String errorMessage = e.getMessage();
         CheckInOutAppt.getView(this.appt).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), errorMessage);
      }

   }

   @Override
   public void onSuccess(Boolean result) {
	   // Refreshes before clearing, and the Boolean result itself is not read.
	   CheckInOutAppt.getPresenter(this.appt).refreshAppointments();
	   CheckInOutAppt.getPresenter(this.appt).clearApptData();
   }
}
