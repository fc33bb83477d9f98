/*
 * Handles the password prompt for force-unlocking a ticket. A password that passes the
 * FORCE_UNLOCK_TICKET check starts a background task. That task releases the ticket lock and logs
 * the unlock under the employee the password belongs to. A rejected password does nothing here,
 * and exceptions from the check are shown as an error message. The task's Boolean result goes to
 * UnlockTicketDoneCallback.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;

class UnlockTicketPasswordCallback implements DialogKeyPadPassword.IDialogKeyPadPasswordCallback {
   public final SaveTicket owner;

   public UnlockTicketPasswordCallback(SaveTicket owner) {
      this.owner = owner;
   }

   @Override
   public void onCancelClicked() {
   }

   @Override
   public void onOkClicked(String password) {
      try {
         if (this.owner.ruleBl.isFunctionAllowByPassword(SaveTicket.getContext(this.owner), password, FunctionAccessConst.FORCE_UNLOCK_TICKET)) {
            // The password is captured for the task so the log can look up which employee entered
            // it.
            TinyTask.perform(() -> unlockTicketAndLog(password)).whenDone(new UnlockTicketDoneCallback(this)).go();
         }
      } catch (Exception e) {
         SaveTicket.getView(this.owner).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
      }

   }

   /**
    * Unlocks first and then queues the log; it throws to the task instead of handling errors
    * itself.
    */
   Boolean unlockTicketAndLog(String password) throws Exception {
      this.owner.dbService.unLockTicket(SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getId(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
      ArrayList systemLogs = new ArrayList();
      // The log uses the current business date rather than the ticket's, and %S writes the station
      // number in upper case.
      systemLogs.add(this.owner.logBl.createActivityLog(ActivityLogAction.UNLOCK_TICKET, ((BusinessDayBaseModel)FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getId(), SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getTicketNum().intValue(), POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(password), String.format("TICKET #%s, UNLOCK FROM STATION = %S", SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getTicketNum(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum())));
      this.owner.dbService.saveBatchAsync(systemLogs, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
      // Returns true once both calls finish without throwing.
      return true;
   }
}
