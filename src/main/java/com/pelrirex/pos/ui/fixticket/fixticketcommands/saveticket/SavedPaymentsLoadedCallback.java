/*
 * Receives the saved copies of a ticket and lets the user restore one of their payments. onSuccess
 * parses every payment string of every saved copy into payment models. It then shows them in a
 * "Restore Payments" list, whose SaveTicketCallback gets the parsed list and the presenter.
 * restoreSelectedPayment maps the picked entry back to its model and hands it to the presenter,
 * and isSelectedPayment is the id test for a list entry.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.model.TicketDtoSaveBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SavedPaymentsLoadedCallback implements IDoThis<List<TicketDtoSaveBaseModel>> {

   public final SaveTicket saveTicket;
   public final FixPaymentPresenter presenter;

   public SavedPaymentsLoadedCallback(SaveTicket saveTicket, FixPaymentPresenter presenter) {
      this.saveTicket = saveTicket;

      this.presenter = presenter;
   }

   @Override
   public GifDialog getDialog() {
      // Dialog built from the SaveTicket's context for the async run.
      return AsyncDialog.createDialog(SaveTicket.getContext(this.saveTicket));
   }

   @Override
   public void onFail(Exception e) {
      SaveTicket.getView(this.saveTicket).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
   }

   @Override
   public void onSuccess(List<TicketDtoSaveBaseModel> ticketDtoSaveBaseModels) {
      try {
         // An empty result shows a message, but saved copies that hold no payments show nothing at
         // all.
         if (ticketDtoSaveBaseModels.size() > 0) {
            List<TicketPaymentBaseModel> allItems = new ArrayList();
            List<String> uniqueId = new ArrayList();

            // The parser receives a list holding only the app uid.
            uniqueId.add(POSApplication.POSApp.getUid());
            Iterator ticketIterator = ticketDtoSaveBaseModels.iterator();

            while(ticketIterator.hasNext()) {
               TicketDtoSaveBaseModel t = (TicketDtoSaveBaseModel)ticketIterator.next();
               Iterator paymentIterator = t.getTicketPayments().iterator();

               while(paymentIterator.hasNext()) {
                  // Payments are stored as strings and parsed one by one with the lookup channel.
                  // A parse failure lands in the catch below and is shown as an error.
                  String tp = (String)paymentIterator.next();
                  allItems.add(this.saveTicket.dtoMakerBl.parseTicketPaymentString(tp, POSApplication.lookupWrapper.getChannel(), uniqueId));
               }
            }

            if (allItems.size() > 0) {
               List<SelectItem> paymentItems = DialogHelper.getPayments(allItems);
               // The callback receives the full parsed list together with the presenter.
               SaveTicket.getView(this.saveTicket).showSelectList("Restore Payments", paymentItems, new SaveTicketCallback(1, allItems, this.presenter));
            }
         } else {
            SaveTicket.getView(this.saveTicket).showMessage(UiUtilities.DialogTitleType.MESSAGE, (StackTraceElement[])null, "There are no saved payments for this ticket");
         }
      } catch (Exception e) {
         SaveTicket.getView(this.saveTicket).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
      }

   }

   // restores the saved payment picked in the list
   public static void restoreSelectedPayment(List savedPayments, FixPaymentPresenter presenter, SelectItem item) {
      // Keeps the saved payments that pass SaveTicketItemFilter for the picked item and moves only
      // the first one to the presenter. With no match, nothing happens.
      List list = (List)RetroStream.getStream(savedPayments).filter(new SaveTicketItemFilter(item, 0)).collect(Collectors.toList());
      if (list.size() > 0) {
         presenter.moveFromSavedPayment((TicketPaymentBaseModel)list.get(0));
      }

   }

   public static boolean isSelectedPayment(SelectItem item, TicketPaymentBaseModel ticketPaymentBaseModel) {
      // Matches the payment id against the item's tag, ignoring case.
      return ticketPaymentBaseModel.getId().equalsIgnoreCase(item.getTag());
   }
}
