/*
 * Reports how the force-unlock task turned out; UnlockTicketPasswordCallback starts that task only
 * after the password check passes. A processing dialog is shown while the task runs. Afterwards
 * the view shows either the outcome message, or the exception's message with its stack trace.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

/**
 * Callback for force-unlock. true shows the ticket number and false shows the not-found message.
 * An exception is only shown; nothing is rolled back.
 */
class UnlockTicketDoneCallback implements IDoThis<Boolean> {
   /**
    * Every method reaches the SaveTicket owner, with its view, context and ticket parameters,
    * through this field.
    */
   public final UnlockTicketPasswordCallback parent;

   public UnlockTicketDoneCallback(UnlockTicketPasswordCallback parent) {
      this.parent = parent;
   }

   @Override
   public GifDialog getDialog() {
      return AsyncDialog.createDialog(SaveTicket.getContext(this.parent.owner), "Processing");
   }

   @Override
   public void onFail(Exception exc) {
      SaveTicket.getView(this.parent.owner).showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
   }

   @Override
   public void onSuccess(Boolean result) {
      if (!result.booleanValue()) {
         SaveTicket.getView(this.parent.owner).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this ticket to unlock");
      } else {
         // The ticket number is read from the owner's ticket parameters when the message is built,
         // the same ticket whose id was unlocked.
         SaveTicket.getView(this.parent.owner).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("Ticket #%s was unlocked successfully", SaveTicket.getTicketParm(this.parent.owner).getTicketBaseModel().getTicketNum()));
      }

   }
}
