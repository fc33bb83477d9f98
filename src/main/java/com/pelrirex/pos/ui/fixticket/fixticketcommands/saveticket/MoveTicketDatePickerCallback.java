/*
 * Handles the date picked for moving a closed ticket to another business date. onSelectDate
 * refuses a pick equal to the original date; otherwise it runs a DiscountSelectTask through
 * TinyTask, and MoveTicketDoneCallback receives the result. moveTicket reloads the stored ticket
 * and checks that every user on it has attendance on the new date. It then rewrites the business
 * date and times of the ticket, its items, payments and discounts, and of the related gift card,
 * loyalty and activity logs. Finally it saves everything, reconciles the old and the new date, and
 * records a MOVE_TICKET activity log.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import android.text.TextUtils;

import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.util.UiUtilities;

import app.helpers.HelperUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class MoveTicketDatePickerCallback implements BsDateTimePicker.IDateTimePickerCallback {

   public final SaveTicket saveTicket;
   /**
    * The ticket's current business date. A pick whose date-only value equals it is refused.
    */
   public final Date originalDate;
   /**
    * User handed on to the move task.
    */
   public final UserInfoBaseModel user;

   public MoveTicketDatePickerCallback(SaveTicket saveTicket, Date originalDate, UserInfoBaseModel user) {
      this.saveTicket = saveTicket;
      this.originalDate = originalDate;
      this.user = user;
   }

   @Override
   public void onSelectDate(Date selectedDate) {
      // Reduces the pick with the MM/dd/yyyy pattern. Both this date-only value and the full
      // selectedDate go to the task, whose arguments mirror moveTicket's newBusinessDate and
      // selectedDate parameters.
      Date dateOnly = DateUtils.formatDate(selectedDate, "MM/dd/yyyy", Locale.US);
      // Date.equals compares exact millisecond values, so a same-day pick is only caught when
      // originalDate has the same time part as dateOnly.
      if (!this.originalDate.equals(dateOnly)) {
         DiscountSelectTask dst = new DiscountSelectTask(this, dateOnly, this.user, selectedDate);
         TinyTask.perform(dst).whenDone(new MoveTicketDoneCallback(this)).go();
      } else {
         // A same-date pick only shows a message, and nothing is changed.
         SaveTicket.getView(this.saveTicket).showMessage(UiUtilities.DialogTitleType.MESSAGE, (StackTraceElement[])null, "No point moving to the same date");
      }

   }

   /**
    * Time picks are ignored; only onSelectDate acts.
    */
   @Override
   public void onSelectTime(Date abc) {
   }

   // Moves the ticket and its logs to the new business date; returns an error message, or "" when done
   public static String moveTicket(MoveTicketDatePickerCallback callback, Date newBusinessDate, UserInfoBaseModel user, Date selectedDate) throws IllegalAccessException, InstantiationException, InterruptedException {
      // Epoch milliseconds of the new date as a double, written to the businessDateNum of every
      // moved log.
      double businessDateNum = (double)newBusinessDate.getTime();
      // Default date that marks an item service time as unset. Service times equal to it are left
      // as they are below.
      Date emptyDate = DateUtils.getDefaultDate();
      // Reloads the stored ticket by the id of the ticket open in SaveTicket. If none is found,
      // the method returns "" with nothing changed, the same result as a successful move.
      TicketDtoBaseModel existTicketDto = (TicketDtoBaseModel)callback.saveTicket.ticketDtoRepository.findById(SaveTicket.getTicketParm(callback.saveTicket).getTicketBaseModel().getId(), POSApplication.POSApp.getUid(), TicketDtoBaseModel.class);
      if (existTicketDto != null) {
         TicketParm existTicketParm = new TicketParm();
         // Fills existTicketParm with the ticket, its items and its payments parsed from the DTO.
         callback.saveTicket.dtoMakerBl.parseTicket(existTicketParm, existTicketDto);
         // Read before the ticket is changed. The old date selects the loyalty and activity logs
         // and is reconciled after the move.
         Date currentBusinessDate = existTicketParm.getTicketBaseModel().getBusinessDate();
         // collect the unique users of the ticket; each one needs an attendance record on the new date, else show an error
         ArrayList<String> uniqueId = new ArrayList();
         ArrayList<AttendanceModel> attendanceFind = new ArrayList();
         boolean conflict = false;
         String conflictEmployee = "";
         // The ticket owner goes first. Item and payment users are added only once each, and
         // entries with no user are skipped.
         uniqueId.add(existTicketParm.getTicketBaseModel().getUserInfo().getId());

         for (TicketItemBaseModel ti : existTicketParm.getTicketItems()) {
            if (ti.getUserInfo() != null && !uniqueId.contains(ti.getUserInfo().getId())) {
               uniqueId.add(ti.getUserInfo().getId());
            }
         }

         for (TicketPaymentBaseModel tp : existTicketParm.getTicketPayments()) {
            if (tp.getUserInfo() != null && !uniqueId.contains(tp.getUserInfo().getId())) {
               uniqueId.add(tp.getUserInfo().getId());
            }
         }

         // Stops at the first user with no attendance on the new date, so only that user is named.
         // If the employee lookup finds nobody, the name stays empty and the message starts with "
         // did not work".
         for (String id : uniqueId) {
            List<AttendanceModel> todayAttendances = callback.saveTicket.attendanceRtRepository.getAllEmployeeAttendanceForUser(newBusinessDate, newBusinessDate, id, POSApplication.POSApp.getUid(), true);
            if (todayAttendances.size() <= 0) {
               UserInfoBaseModel findUserInfo = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfo(id);
               conflictEmployee = findUserInfo != null ? findUserInfo.getNickName().toUpperCase() : "";
               conflict = true;
               break;
            }

            // Only the first attendance record of each user is kept. The list is later passed to
            // getAttendanceIdFor with each user id.
            attendanceFind.add(todayAttendances.get(0));
         }

         if (!conflict) {
            // update ticket
            existTicketParm.getTicketBaseModel().setBusinessDate(newBusinessDate);
            // Each time is rebuilt by DateUtils.concatenateDateTime from newBusinessDate and the
            // old value. Every time below follows the same pattern.
            existTicketParm.getTicketBaseModel().setCreateTime(DateUtils.concatenateDateTime(newBusinessDate, existTicketParm.getTicketBaseModel().getCreateTime()));
            existTicketParm.getTicketBaseModel().setCloseTime(DateUtils.concatenateDateTime(newBusinessDate, existTicketParm.getTicketBaseModel().getCloseTime()));
            // Switches the ticket's attendance id to the owner's attendance on the new date.
            existTicketParm.getTicketBaseModel().getAttendanceInfo().setId(SaveTicket.getAttendanceIdFor(callback.saveTicket, attendanceFind, existTicketParm.getTicketBaseModel().getUserInfo().getId()));
            if (existTicketParm.getTicketBaseModel().getTicketDiscounts() != null && existTicketParm.getTicketBaseModel().getTicketDiscounts().size() > 0) {
               for (DiscountInfoBaseModel di : existTicketParm.getTicketBaseModel().getTicketDiscounts()) {
                  di.setCreateTime(DateUtils.concatenateDateTime(newBusinessDate, di.getCreateTime()));
               }
            }

            for (TicketItemBaseModel ticketItemBaseModel : existTicketParm.getTicketItems()) {
               ticketItemBaseModel.setBusinessDate(newBusinessDate);
               ticketItemBaseModel.setCreateTime(DateUtils.concatenateDateTime(newBusinessDate, ticketItemBaseModel.getCreateTime()));
               // Items with no user keep their attendance id, since only checked users have a
               // record in attendanceFind.
               if (ticketItemBaseModel.getUserInfo() != null) {
                  ticketItemBaseModel.getAttendanceInfo().setId(SaveTicket.getAttendanceIdFor(callback.saveTicket, attendanceFind, ticketItemBaseModel.getUserInfo().getId()));
               }
               // Service times equal to the default date are treated as unset and left alone, so
               // they keep matching the default.
               if (!ticketItemBaseModel.getApptServiceEndTime().equals(emptyDate)) {
                  ticketItemBaseModel.setApptServiceEndTime(DateUtils.concatenateDateTime(newBusinessDate, ticketItemBaseModel.getApptServiceEndTime()));
               }

               if (!ticketItemBaseModel.getServiceStartTime().equals(emptyDate)) {
                  ticketItemBaseModel.setServiceStartTime(DateUtils.concatenateDateTime(newBusinessDate, ticketItemBaseModel.getServiceStartTime()));
               }

               if (!ticketItemBaseModel.getServiceEndTime().equals(emptyDate)) {
                  ticketItemBaseModel.setServiceEndTime(DateUtils.concatenateDateTime(newBusinessDate, ticketItemBaseModel.getServiceEndTime()));
               }

               if (ticketItemBaseModel.getItemDiscounts() != null && ticketItemBaseModel.getItemDiscounts().size() > 0) {
                  for (DiscountInfoBaseModel di : ticketItemBaseModel.getItemDiscounts()) {
                     di.setCreateTime(DateUtils.concatenateDateTime(newBusinessDate, di.getCreateTime()));
                  }
               }

               // Void info is only rebased for voided items that carry it.
               if (ticketItemBaseModel.getIsVoid() && ticketItemBaseModel.getVoidItemInfo() != null) {
                  ticketItemBaseModel.getVoidItemInfo().setCreateTime(DateUtils.concatenateDateTime(newBusinessDate, ticketItemBaseModel.getVoidItemInfo().getCreateTime()));
               }
            }

            for (TicketPaymentBaseModel ticketPaymentBaseModel : existTicketParm.getTicketPayments()) {
               ticketPaymentBaseModel.setBusinessDate(newBusinessDate);
               ticketPaymentBaseModel.setCreateTime(DateUtils.concatenateDateTime(newBusinessDate, ticketPaymentBaseModel.getCreateTime()));
               if (ticketPaymentBaseModel.getUserInfo() != null) {
                  ticketPaymentBaseModel.getAttendanceInfo().setId(SaveTicket.getAttendanceIdFor(callback.saveTicket, attendanceFind, ticketPaymentBaseModel.getUserInfo().getId()));
               }
            }

            // gift
            List<GiftCardLogModel> giftLogs = callback.saveTicket.giftCardLogRtRepository.getGiftCardLogByTicket(existTicketParm.getTicketBaseModel().getId(), POSApplication.POSApp.getUid());
            if (giftLogs.size() > 0) {
               for (GiftCardLogModel gcl : giftLogs) {
                  // Each log keeps both dates in two forms: a yyyy-MM-dd HH:mm:ss string and epoch
                  // milliseconds as a double. Both forms are rewritten together so they stay in
                  // step.
                  gcl.setBusinessDate(DateUtils.format(newBusinessDate, "yyyy-MM-dd HH:mm:ss", Locale.US));
                  gcl.setBusinessDateNum(businessDateNum);
                  // The old create time is rebuilt from its numeric form, not from the string.
                  Date date = DateUtils.concatenateDateTime(newBusinessDate, new Date(gcl.getCreateTimeNum().longValue()));
                  gcl.setCreateTime(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss", Locale.US));
                  gcl.setCreateTimeNum((double)date.getTime());
               }
            }

            List<LoyaltyLogModel> loyaltyLogs = new ArrayList();
            // Loyalty logs are only looked up when the customer has a non-empty id, and they are
            // matched by the customer's phone.
            if (existTicketParm.getTicketBaseModel().getCustomerInfo() != null && !TextUtils.isEmpty(existTicketParm.getTicketBaseModel().getCustomerInfo().getId())) {
               loyaltyLogs = callback.saveTicket.loyaltyLogRtRepository.getTodayLoyaltyLogByTicketCell(currentBusinessDate, existTicketParm.getTicketBaseModel().getId(), existTicketParm.getTicketBaseModel().getCustomerInfo().getPhone(), POSApplication.POSApp.getUid(), true);
               if (loyaltyLogs.size() > 0) {
                  for (LoyaltyLogModel ll : loyaltyLogs) {
                     ll.setBusinessDate(DateUtils.format(newBusinessDate, "yyyy-MM-dd HH:mm:ss", Locale.US));
                     ll.setBusinessDateNum(businessDateNum);
                     Date date = DateUtils.concatenateDateTime(newBusinessDate, new Date(ll.getCreateTimeNum().longValue()));
                     ll.setCreateTime(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss", Locale.US));
                     ll.setCreateTimeNum((double)date.getTime());
                  }
               }
            }

            List<ActivityLogModel> activityLogs = callback.saveTicket.activityLogRtRepository.getActivityLogByTicketId(currentBusinessDate, existTicketParm.getTicketBaseModel().getId(), POSApplication.POSApp.getUid(), true);
            if (activityLogs.size() > 0) {
               for (ActivityLogModel al : activityLogs) {
                  al.setBusinessDate(DateUtils.format(newBusinessDate, "yyyy-MM-dd HH:mm:ss", Locale.US));
                  al.setBusinessDateNum(businessDateNum);
                  Date date = DateUtils.concatenateDateTime(newBusinessDate, new Date(al.getCreateTimeNum().longValue()));
                  al.setCreateTime(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss", Locale.US));
                  al.setCreateTimeNum((double)date.getTime());
               }
            }

            // The logs were changed in memory only. The ticket is persisted first and the logs
            // after it.
            TicketDtoBaseModel updateTicketDto = callback.saveTicket.dtoMakerBl.makeTicketString(existTicketParm.getTicketBaseModel(), existTicketParm.getTicketItems(), existTicketParm.getTicketPayments());
            // The ticket is written twice: first with isClose false, then, after a pause of
            // GlobalConst.FIRESTORE_WAIT milliseconds, with isClose true. The final stored state
            // is therefore closed.
            updateTicketDto.setIsClose(false);
            callback.saveTicket.ticketDtoRepository.save(updateTicketDto, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            Thread.sleep((long)GlobalConst.FIRESTORE_WAIT);
            updateTicketDto.setIsClose(true);
            callback.saveTicket.ticketDtoRepository.save(updateTicketDto, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            // After the closed ticket is saved, removes the ticket's copy from the realtime
            // repository if one exists.
            TicketDtoModel existingTicketDto = (TicketDtoModel)callback.saveTicket.ticketDtoRtRepository.findById(existTicketParm.getTicketBaseModel().getId(), POSApplication.POSApp.getUid(), TicketDtoModel.class);
            if (existingTicketDto != null) {
               callback.saveTicket.ticketDtoRtRepository.delete(existingTicketDto, POSApplication.POSApp.getUid());
            }

            for (GiftCardLogModel gcl : giftLogs) {
               callback.saveTicket.giftCardLogRtRepository.save(gcl, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            }

            for (LoyaltyLogModel ll : loyaltyLogs) {
               callback.saveTicket.loyaltyLogRtRepository.save(ll, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            }

            for (ActivityLogModel al : activityLogs) {
               callback.saveTicket.activityLogRtRepository.save(al, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            }
            // update the closing and the opening
            String bsDate = String.format("%s - %s"
               , DateUtils.format(currentBusinessDate, "MM/dd/yyyy", Locale.US)
               , DateUtils.format(currentBusinessDate, "MM/dd/yyyy", Locale.US));
            callback.saveTicket.ticketBl.reconcileTickets(((BusinessDayBaseModel)FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate()
               , currentBusinessDate, currentBusinessDate, user, bsDate);

            // The new date is reconciled with selectedDate, the picked value with its time, and
            // not with the date-only newBusinessDate.
            bsDate = String.format("%s - %s"
               , DateUtils.format(selectedDate, "MM/dd/yyyy", Locale.US)
               , DateUtils.format(selectedDate, "MM/dd/yyyy", Locale.US));
            callback.saveTicket.ticketBl.reconcileTickets(((BusinessDayBaseModel)FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate()
               , selectedDate, selectedDate, user, bsDate);

            // log the move
            String logDesc = String.format("%s to %s"
               , DateUtils.format(currentBusinessDate, "MM/dd/yyyy", Locale.US)
               , DateUtils.format(selectedDate, "MM/dd/yyyy", Locale.US));
            ActivityLogModel originDate = callback.saveTicket.logBl.createActivityLog(ActivityLogAction.MOVE_TICKET, ((BusinessDayBaseModel)FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0))
               .getBusinessDate(), existTicketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(existTicketParm), user, logDesc);
            callback.saveTicket.activityLogRtRepository.save(originDate, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            return "";
         }

         // Reached only when some user lacked attendance. Nothing has been saved at this point.
         return String.format("%s did not work on this date. Cannot move ticket", conflictEmployee);
      } else {
         return "";
      }
   }
}
