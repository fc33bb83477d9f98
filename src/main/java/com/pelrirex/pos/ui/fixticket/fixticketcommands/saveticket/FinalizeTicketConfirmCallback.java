/*
 * Confirms and commits a fixed ticket. When the user accepts, it gathers the affected employees. A
 * background task then locks the ticket, charges pending gift card payments, activates sold gift
 * cards, saves the fix and payroll summary, republishes the ticket record and unlocks it. Writes
 * are queued in a fresh JobCombo on the ticket parameters and saved as one batch near the end. The
 * background method reports failure as a non-empty message and success as an empty string, and
 * FinalizeTicketDoneCallback turns that into user feedback. The payment and gift card log ID lists
 * are shared with that callback so it can pass them to returnGiftCardsTo when the save does not
 * finish.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.RecordType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the values the confirm dialog was opened with; every method reads the ticket being edited
 * through SaveTicket.getTicketParm on the owner.
 */
class FinalizeTicketConfirmCallback implements BsMessage.IBsMessageCallback {
   /**
    * Passed unchanged to saveTicketFix.
    */
   public final double amount;
   /**
    * Customer chosen in the fix dialog; when it is null or its ID is empty, no sold-by customer is
    * looked up.
    */
   public final CustomerInfoBaseModel customer;
   public final SaveTicket owner;
   /**
    * This list and the tips and discounts lists are not read here; persistFixedTicket passes tips,
    * discounts and this list, in that order, as the first three lists of
    * updateDailyPayrollSummary.
    */
   public final List sharedItems;
   public final List tips;
   public final UserInfoBaseModel user;
   public final List discounts;

   public FinalizeTicketConfirmCallback(SaveTicket owner, UserInfoBaseModel user, List tips, List discounts, List sharedItems, CustomerInfoBaseModel customer, double amount) {
      this.owner = owner;
      this.customer = customer;
      this.user = user;
      this.amount = amount;
      this.tips = tips;
      this.discounts = discounts;
      this.sharedItems = sharedItems;
   }

   /**
    * Cancelling does nothing: no lock has been taken and nothing has been written yet.
    */
   @Override
   public void onCancelClicked() {
   }

   /**
    * The index refers to the ticket's current item list; it is only called with indexes from 0 to
    * size-1 produced by the stream in persistFixedTicket.
    */
   boolean isGiftCardItem(int index) {
      return ((TicketItemBaseModel)SaveTicket.getTicketParm(this.owner).getTicketItems().get(index)).getMenuItemType().equals(MenuItemType.GIFT_CARD);
   }

   /**
    * Second filter of the same stream, applied only to indexes that passed the gift card check.
    */
   boolean isMenuItemRecord(int index) {
      return ((TicketItemBaseModel)SaveTicket.getTicketParm(this.owner).getTicketItems().get(index)).getRecordType().equals(RecordType.MENU_ITEM);
   }

   /**
    * Extracts the attendance ID so it can serve as a method reference in the distinct mapping in
    * persistFixedTicket.
    */
   static String readAttendanceId(TicketItemBaseModel item) {
      return item.getAttendanceInfo().getId();
   }

   @Override
   public void onOkClicked() {
      // A fresh JobCombo is installed before anything else, so objects queued by
      // persistFixedTicket start from an empty batch rather than one left over from an earlier
      // attempt.
      SaveTicket.getTicketParm(this.owner).setJobCombo(new JobCombo());
      // Filled on the background task and read later by FinalizeTicketDoneCallback; both sides
      // hold the same list instances.
      final ArrayList paymentIds = new ArrayList();
      final ArrayList giftCardLogIds = new ArrayList();
      // Sold-by comes from the dialog's customer and sold-to from the ticket's own customer;
      // either one stays null when its ID is empty.
      final SharedCustomerBaseModel soldByCustomer = this.customer != null && !TextUtils.isEmpty(this.customer.getId()) ? POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(this.customer.getId()) : null;
      final SharedCustomerBaseModel soldToCustomer = !TextUtils.isEmpty(SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getCustomerInfo().getId()) ? POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getCustomerInfo().getId()) : null;
      // Distinct user IDs across live and voided items, in first-seen order; for example, items by
      // users A, B, A and a void by C give [A, B, C].
      ArrayList affectedUserIDs = new ArrayList();
      Iterator itemIterator = SaveTicket.getTicketParm(this.owner).getTicketItems().iterator();

      TicketItemBaseModel vti;
      while(itemIterator.hasNext()) {
         vti = (TicketItemBaseModel)itemIterator.next();
         if (!affectedUserIDs.contains(vti.getUserInfo().getId())) {
            affectedUserIDs.add(vti.getUserInfo().getId());
         }
      }

      // Voided items count too, so an employee whose only line was voided still ends up in the
      // list passed to the payroll summary update.
      itemIterator = SaveTicket.getTicketParm(this.owner).getVoidTicketItems().iterator();

      while(itemIterator.hasNext()) {
         vti = (TicketItemBaseModel)itemIterator.next();
         if (!affectedUserIDs.contains(vti.getUserInfo().getId())) {
            affectedUserIDs.add(vti.getUserInfo().getId());
         }
      }

      // The String result goes to FinalizeTicketDoneCallback: an empty string means the ticket was
      // saved, and anything else is a message to show.
      TinyTask.perform(() -> persistFixedTicket(this.user, paymentIds, giftCardLogIds, soldByCustomer, soldToCustomer, this.amount, this.tips, this.discounts, this.sharedItems, affectedUserIDs)).whenDone(new FinalizeTicketDoneCallback(this, paymentIds, giftCardLogIds)).go();
   }

   /**
    * Returns a message early when a gift card payment cannot be charged; otherwise it runs every
    * step and returns an empty string. Thrown exceptions leave the task and reach onFail.
    */
   String persistFixedTicket(UserInfoBaseModel selectedEmployee, List a_paymentIds, List a_giftCardLogIds, SharedCustomerBaseModel soldByCustomer, SharedCustomerBaseModel soldToCustomer, double amount, List dtoEmployeePays, List dtoEmployeeCommissions, List dtoEmployeeClocks, List dtoEmployeeTimesClocks) throws Exception {
      ArrayList lockTicketNo = new ArrayList();
      // Takes the ticket lock before any write; the successful path releases it at the end with
      // unLockTicket.
      this.owner.dbService.lockTicket(lockTicketNo, SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getId(), SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getTicketNum(), SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getFromStationNum(), selectedEmployee);

      // Only gift payments whose ID still contains "TEMP" are charged in this loop.
      for(int i = 0; i < SaveTicket.getTicketParm(this.owner).getTicketPayments().size(); ++i) {
         if (((TicketPaymentBaseModel)SaveTicket.getTicketParm(this.owner).getTicketPayments().get(i)).getPaymentType().equals(PaymentType.GIFT) && ((TicketPaymentBaseModel)SaveTicket.getTicketParm(this.owner).getTicketPayments().get(i)).getId().contains("TEMP")) {
            List existingCards = this.owner.giftCardAccountRepository.getByCardNumber(((TicketPaymentBaseModel)SaveTicket.getTicketParm(this.owner).getTicketPayments().get(i)).getCardNumber(), POSApplication.POSApp.getUid());
            // The card is looked up by number for this app user; if none exists, the fix stops
            // with message t77 and the card number.
            if (existingCards.size() <= 0) {
               return String.format("%s (%s)", SaveTicket.getContext(this.owner).getString(R.string.t77), ((TicketPaymentBaseModel)SaveTicket.getTicketParm(this.owner).getTicketPayments().get(i)).getCardNumber());
            }

            // Only the first matching account is used.
            double retryCardBalance = ((EGiftCardAccountBaseModel)existingCards.get(0)).getCurrentAmount();
            double retryCardPay = ((TicketPaymentBaseModel)SaveTicket.getTicketParm(this.owner).getTicketPayments().get(i)).getAmount();
            double retryCardTip = ((TicketPaymentBaseModel)SaveTicket.getTicketParm(this.owner).getTicketPayments().get(i)).getTip();
            // The balance must cover the value FohHelper.addTip returns for this payment; a
            // shortfall stops the fix with message t213 and the card number.
            if (!(retryCardBalance >= FohHelper.addTip((TicketPaymentBaseModel)SaveTicket.getTicketParm(this.owner).getTicketPayments().get(i), retryCardPay))) {
               return String.format("%s (%s)", SaveTicket.getContext(this.owner).getString(R.string.t213), ((TicketPaymentBaseModel)SaveTicket.getTicketParm(this.owner).getTicketPayments().get(i)).getCardNumber());
            }

            // Payment plus tip is deducted from the card balance
            retryCardPay += retryCardTip;
            // Negated into a debit; for example, a payment of 40 with a tip of 5 becomes -45.
            retryCardPay *= -1.0D;
            EGiftCardAccountBaseModel retryGiftCardResults = this.owner.giftCardAccountRepository.payGiftCardBalanceById(((EGiftCardAccountBaseModel)existingCards.get(0)).getId(), retryCardPay, retryCardPay);
            // Returns the literal that FinalizeTicketDoneCallback looks for to reload the ticket items.
            if (retryGiftCardResults == null) {
               return String.format("Cannot pay with this Gift Card (%s)", ((TicketPaymentBaseModel)SaveTicket.getTicketParm(this.owner).getTicketPayments().get(i)).getCardNumber());
            }

            ((TicketPaymentBaseModel)SaveTicket.getTicketParm(this.owner).getTicketPayments().get(i)).setBalance(retryGiftCardResults.getCurrentAmount());
            // Stored as "index|accountId", so a charge on the third payment against card account X
            // becomes "2|X"; the done callback passes these entries to returnGiftCardsTo.
            a_paymentIds.add(String.format("%s|%s", i, ((EGiftCardAccountBaseModel)existingCards.get(0)).getId()));
         }
      }

      // Indexes of items that are gift cards and also menu item records, collected into a list
      // before the loop runs.
      Iterator indexIterator = IntStream.range(0, SaveTicket.getTicketParm(this.owner).getTicketItems().size()).filter((x) -> {
         return this.isGiftCardItem(x);
      }).filter((x) -> {
         return this.isMenuItemRecord(x);
      }).boxed().collect(Collectors.toList()).iterator();

      while(indexIterator.hasNext()) {
         Integer qty = (Integer)indexIterator.next();
         // Items that already hold a gift card log ID are skipped, so a card activated earlier on
         // this ticket is not activated again.
         if (TextUtils.isEmpty(((TicketItemBaseModel)SaveTicket.getTicketParm(this.owner).getTicketItems().get(qty)).getGiftCardLogId())) {
            // The activation amount is item quantity times item amount, so 2 cards at 25 activate
            // 50. It is dated with the business date from FohHelper.getBusinessDay, not the
            // ticket's business date.
            GiftCardLogModel giftCardLogModel = this.owner.giftCardAccountBl.activateGiftCard(SaveTicket.getTicketParm(this.owner).getJobCombo(), ((TicketItemBaseModel)SaveTicket.getTicketParm(this.owner).getTicketItems().get(qty)).getGiftCardNumber(), ((TicketItemBaseModel)SaveTicket.getTicketParm(this.owner).getTicketItems().get(qty)).getGiftCardLogType(), FohHelper.getItemQty((TicketItemBaseModel)SaveTicket.getTicketParm(this.owner).getTicketItems().get(qty)) * ((TicketItemBaseModel)SaveTicket.getTicketParm(this.owner).getTicketItems().get(qty)).getItemNumbers().getAmount(), SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getId(), SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getTicketNum(), ((BusinessDayBaseModel)FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), ((TicketItemBaseModel)SaveTicket.getTicketParm(this.owner).getTicketItems().get(qty)).getUserInfo());
            ((TicketItemBaseModel)SaveTicket.getTicketParm(this.owner).getTicketItems().get(qty)).setGiftCardLogId(giftCardLogModel.getId());
            // Recorded so the done callback can pass the activation to returnGiftCardsTo if the
            // fix does not complete.
            a_giftCardLogIds.add(giftCardLogModel.getId());
            // The activity log is queued in the JobCombo instead of being written now, so it is
            // saved with the rest of the batch.
            ActivityLogModel activityLog = this.owner.logBl.createActivityLog(ActivityLogAction.FIX_ACTIVATE_GIFT_CARD, SaveTicket.getTicketParm(this.owner).getBusinessDate(), SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getId(), SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getTicketNum(), ((TicketItemBaseModel)SaveTicket.getTicketParm(this.owner).getTicketItems().get(qty)).getUserInfo(), String.format("CARD# = %s, AMT = %s, NEW BALANCE = %s", giftCardLogModel.getCardNumber(), Utilities.printCurrency(giftCardLogModel.getAmount().doubleValue()), Utilities.printCurrency(giftCardLogModel.getBalance().doubleValue())));
            SaveTicket.getTicketParm(this.owner).getJobCombo().getAddObjects().add(activityLog);
         }
      }

      // Runs after all gift card work, so the ticket parameters already carry the updated payment
      // balances and item log IDs.
      this.owner.fixTicketBl.saveTicketFix(SaveTicket.getTicketParm(this.owner), soldByCustomer, soldToCustomer, selectedEmployee, amount, SaveTicket.getContext(this.owner));
      SaveTicket.getTicketParm(this.owner).getTicketBaseModel().setIsSelected(false);
      // The DTO is built after saveTicketFix and deselection, and the presenter refreshes its
      // ticket list from it.
      TicketDtoBaseModel ticketDto = this.owner.dtoMakerBl.makeTicketString(SaveTicket.getTicketParm(this.owner).getTicketBaseModel(), SaveTicket.getTicketParm(this.owner).getTicketItems(), SaveTicket.getTicketParm(this.owner).getTicketPayments());
      SaveTicket.getFixTicketPresenter(this.owner).refreshTicketList(ticketDto, SaveTicket.getTicketParm(this.owner).getTicketBaseModel());
      List addLogs = new ArrayList();
      // Payroll summary logs come back in addLogs and join the batch; the four lists are the
      // constructor's tips, discounts and sharedItems plus the affected user IDs.
      this.owner.payrollBl.updateDailyPayrollSummary(addLogs, SaveTicket.getTicketParm(this.owner).getBusinessDate(), dtoEmployeePays, dtoEmployeeCommissions, dtoEmployeeClocks, dtoEmployeeTimesClocks);
      SaveTicket.getTicketParm(this.owner).getJobCombo().getAddObjects().addAll(addLogs);
      // The DTO is written twice, first as open and then, after GlobalConst.FIRESTORE_WAIT
      // milliseconds, as closed, so the two states are saved in that order.
      ticketDto.setIsClose(false);
      this.owner.ticketDtoRepository.save(ticketDto, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
      Thread.sleep(GlobalConst.FIRESTORE_WAIT);
      ticketDto.setIsClose(true);
      this.owner.ticketDtoRepository.save(ticketDto, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
      // When the ticket's business date differs from the current one, a real-time DTO copy also
      // joins the batch.
      if (!SaveTicket.getTicketParm(this.owner).getBusinessDate().equals(((BusinessDayBaseModel)FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())) {
         TicketDtoModel mt_ticketDto = this.owner.dtoMakerBl.convertToRealTimeTicketDto(ticketDto);
         SaveTicket.getTicketParm(this.owner).getJobCombo().getAddObjects().add(mt_ticketDto);
      }

      // The batch is saved only when something was queued; with no add or remove objects, no call
      // is made.
      if (SaveTicket.getTicketParm(this.owner).getJobCombo().getAddObjects().size() > 0 || SaveTicket.getTicketParm(this.owner).getJobCombo().getRemoveObjects().size() > 0) {
         this.owner.dbService.saveBatchComboAsync(SaveTicket.getTicketParm(this.owner).getJobCombo(), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
      }

      // Service counts are refreshed only for tickets of the current business day.
      if (SaveTicket.getTicketParm(this.owner).getBusinessDate().equals(((BusinessDayBaseModel)FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())) {
         // Distinct attendance IDs from live items; voided items' IDs are appended below only if
         // they are new.
         List affectedAttendanceIDs = RetroStream.getStream(SaveTicket.getTicketParm(this.owner).getTicketItems()).map(FinalizeTicketConfirmCallback::readAttendanceId).distinct().collect(Collectors.toList());
         Iterator voidItemIterator = SaveTicket.getTicketParm(this.owner).getVoidTicketItems().iterator();

         while(voidItemIterator.hasNext()) {
            TicketItemBaseModel vti = (TicketItemBaseModel)voidItemIterator.next();
            if (!affectedAttendanceIDs.contains(vti.getAttendanceInfo().getId())) {
               affectedAttendanceIDs.add(vti.getAttendanceInfo().getId());
            }
         }

         // updateServiceCount returns the attendance records to save; an empty result writes
         // nothing.
         if (affectedAttendanceIDs.size() > 0) {
            List updAttendances = this.owner.turnBl.updateServiceCount(affectedAttendanceIDs);
            if (updAttendances.size() > 0) {
               ArrayList saveObjectList = new ArrayList(updAttendances);
               this.owner.dbService.saveBatchAsync(saveObjectList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            }
         }
      }

      // Voided items are passed to incrementQty only when there is at least one.
      if (SaveTicket.getTicketParm(this.owner).getVoidTicketItems().size() > 0) {
         this.owner.ticketBl.incrementQty(SaveTicket.getTicketParm(this.owner).getVoidTicketItems());
      }

      // Releases the lock using this station's number from the profile.
      this.owner.dbService.unLockTicket(SaveTicket.getTicketParm(this.owner).getTicketBaseModel().getId(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
      // An empty string tells FinalizeTicketDoneCallback that the fix succeeded.
      return "";
   }
}
