/*
 * Reports the outcome of the background fix save while a "Processing" dialog is shown. An empty
 * result posts a success toast. A non-empty result shows a message and passes the collected gift
 * card charges and activations to returnGiftCardsTo. A thrown exception does the same and also
 * calls unLockFail for the ticket.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

class FinalizeTicketDoneCallback implements IDoThis<String> {
   /**
    * The same list instances the confirm callback filled on the background task; an entry such as
    * "2|X" pairs a payment index with a card account ID.
    */
   public final List paymentIds;
   public final List giftCardLogIds;
   public final FinalizeTicketConfirmCallback parent;

   public FinalizeTicketDoneCallback(FinalizeTicketConfirmCallback parent, ArrayList paymentIds, ArrayList giftCardLogIds) {
      this.parent = parent;
      this.paymentIds = paymentIds;
      this.giftCardLogIds = giftCardLogIds;
   }

   @Override
   public GifDialog getDialog() {
      return AsyncDialog.createDialog(SaveTicket.getContext(this.parent.owner), "Processing");
   }

   @Override
   public void onFail(Exception exc) {
      // Shows the exception's stack trace and message, then hands back gift cards before calling
      // unLockFail with this station's number.
      SaveTicket.getView(this.parent.owner).showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
      SaveTicket.returnGiftCardsTo(this.parent.owner, this.paymentIds, this.giftCardLogIds);
      this.parent.owner.dbService.unLockFail(SaveTicket.getTicketParm(this.parent.owner).getTicketBaseModel().getId(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
   }

   @Override
   public void onSuccess(String resutls) {
      // An empty result means persistFixedTicket ran to the end.
      if (TextUtils.isEmpty(resutls)) {
         ToastService.postToastMessage(SaveTicket.getContext(this.parent.owner).getString(R.string.t135));
      } else {
         // Matches the start of the payment failure message in persistFixedTicket, so the two
         // texts must stay identical; this case also reloads the ticket items by ticket ID.
         if (resutls.contains("Cannot pay with this Gift Card")) {
            SaveTicket.getView(this.parent.owner).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s. Please check balance for this GiftCard and start over", resutls));
            SaveTicket.getFixTicketPresenter(this.parent.owner).showTicketItems(SaveTicket.getTicketParm(this.parent.owner).getTicketBaseModel().getId());
         } else {
            // Other early returns, such as a missing card or a short balance, get the generic
            // message t136.
            SaveTicket.getView(this.parent.owner).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, SaveTicket.getContext(this.parent.owner).getString(R.string.t136));
         }

         // Charges and activations recorded before the early return are handed back.
         SaveTicket.returnGiftCardsTo(this.parent.owner, this.paymentIds, this.giftCardLogIds);
      }

   }
}
