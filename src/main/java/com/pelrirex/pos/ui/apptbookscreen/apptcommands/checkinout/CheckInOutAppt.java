/*
 * Runs appointment check-in and reset from the appointment book screen, reading employees, the
 * business day, attendance, the waiting list and queues from POSApplication.lookupWrapper.
 * checkInAppointment validates a request step by step and shows a message on the view for each
 * failed step. When every step passes, it builds a CheckInTicketDto and hands it to the presenter.
 * resetAppointment runs a status change as a TinyTask with a CheckOutCallback, which reaches the
 * presenter and view through the static getters. The remaining static methods are small tests on
 * single models.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.Jobs.ApptKeyPredicate;
import com.pelrirex.pos.model.Jobs.ApptDatePredicate;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenView;
import com.pelrirex.pos.ui.apptbookscreen.ApptScreenDispatcher;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ApptStatusTask;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import predicates.EmployeeAttendanceFilter;
import predicates.ListPredicate;

public class CheckInOutAppt {
   /**
    * Dagger fills this field through CheckInOutAppt_MembersInjector when the constructor calls
    * inject, and it stays null until then.
    */
   @Inject
   public AppointmentBl appointmentBl;
   @Inject
   public DBService dbService;
   @Inject
   public RuleBl ruleBl;
   private final Context context;
   private final ApptBookScreenPresenter apptBookScreenPresenter;
   private final ApptBookScreenView view;

   public CheckInOutAppt(ApptBookScreenView view, ApptBookScreenPresenter apptBookScreenPresenter, Context context) {
      this.view = view;
      this.apptBookScreenPresenter = apptBookScreenPresenter;
      this.context = context;
      // Injection comes last, so the injected fields cannot be used earlier in the constructor.
      POSApplication.ServicesComponent.inject(this);
   }

   /**
    * These static accessors let CheckOutCallback, which is in the same package, reach the private
    * presenter and view.
    */
   public static ApptBookScreenPresenter getPresenter(CheckInOutAppt appt) {
      return appt.apptBookScreenPresenter;
   }

   public static ApptBookScreenView getView(CheckInOutAppt appt) {
      return appt.view;
   }

   /**
    * Checks in order that an id was given, that the employee exists, that the employee is not the
    * unassigned-appointment holder, that attendance rows pass the filters, and that a matching
    * service exists and the rules allow check-in. Each failure before the rules check shows its
    * own message. A missing service or a rules refusal returns without a message from this method.
    * Any exception is shown as an error dialog.
    */
   public final void checkInAppointment(String appointmentServiceId, String userId, List<AppointmentServiceModel> appointmentServices) {
      try {
         if (!TextUtils.isEmpty(appointmentServiceId)) {
            EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
            if (employee != null) {
               // Takes the first business day in the lookup, so an empty list throws here and ends
               // in the error dialog below.
               Date businessDate = ((BusinessDayBaseModel)POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0)).getBusinessDate();
               // An employee flagged as the unassigned-appointment holder gets the message in the
               // else branch and no check-in.
               if (!employee.getEmployeeSalon().getIsUnAssignApptHolder()) {
                  // attendances of this employee on the business date that are clocked in and not yet clocked out
                  final List attendances = (List) RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels()).filter(new ApptDatePredicate(4, businessDate)).filter(new ApptScreenDispatcher(7)).filter(new ApptScreenDispatcher(8)).filter(new EmployeeAttendanceFilter(employee, 8)).collect(Collectors.toList());
                  // With no qualifying attendance, the message is the employee's nickname in upper
                  // case followed by the string resource text.
                  if (attendances.size() > 0) {
                     List services = (List)RetroStream.getStream(appointmentServices).filter(new ApptKeyPredicate(appointmentServiceId, 20)).collect(Collectors.toList());
                     // Only the first matching service is checked against the rules, but the whole
                     // filtered list still goes into the ticket.
                     if (services.size() > 0 && this.ruleBl.isAllowCheckInAppointment(this.context, (AppointmentServiceModel)services.get(0))) {
                        List waitingList = (List) RetroStream.getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels()).filter(new ListPredicate(services, 15)).filter(new ApptScreenDispatcher(9)).collect(Collectors.toList());
                        String waitingListId;
                        // Falls back to an empty id when no waiting-list entry matches, and
                        // queueGroupId below does the same when no queue matches.
                        if (waitingList.size() > 0) {
                           waitingListId = ((WaitingListBaseModel)waitingList.get(0)).getId();
                        } else {
                           waitingListId = "";
                        }

                        // The queues are sorted before the first one is taken, so the group id
                        // comes from the first entry in that sort order.
                        List queues = (List) RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()).filter(new ListPredicate(attendances, 16)).sortBy(new ApptScreenDispatcher(10)).collect(Collectors.toList());
                        String queueGroupId;
                        if (queues.size() > 0) {
                           queueGroupId = ((QueueBaseModel)queues.get(0)).getGroupId();
                        } else {
                           queueGroupId = "";
                        }

                        // Both services and attendances are non-empty here, which CheckInTicketDto
                        // needs because it reads element 0 of each.
                        this.apptBookScreenPresenter.checkIn(new CheckInTicketDto(services, waitingListId, employee, attendances, queueGroupId));
                     }
                  } else {
                     String notClockedInMessage = this.context.getString(R.string.t34);
                     this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s %s", employee.getNickName().toUpperCase(), notClockedInMessage));
                  }
               } else {
                  this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t394));
               }
            } else {
               this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this employee");
            }
         } else {
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t35));
         }
      } catch (Exception e) {
         this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
      }

   }

   // Marks the appointment as checked out and saves the change when anything was modified.
   public static Boolean checkOutById(CheckInOutAppt appt, String appointmentId) {
      // The combo collects the objects that updateAppointmentStatus adds or removes, so its sizes
      // show whether anything changed.
      JobCombo combo = new JobCombo();
      appt.appointmentBl.updateAppointmentStatus(combo, appointmentId, AppointmentStatus.CHECK_OUT);
      if (combo.getRemoveObjects().size() > 0 || combo.getAddObjects().size() > 0) {
         // Writes the local cache first and then passes the same combo to the async batch save,
         // along with the lookup channel and the app uid.
         appt.dbService.saveAppointmentToCache(combo);
         appt.dbService.saveBatchComboAsync(combo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
      }

      // Returns true whenever no exception is thrown, which gives the Boolean that
      // CheckOutCallback.onSuccess receives.
      return true;
   }

   public final void resetAppointment(String appointmentServiceId, List<AppointmentServiceModel> appointmentServices) {
      if (!TextUtils.isEmpty(appointmentServiceId)) {
         // Finds the service by id through FohHelper, and unlike check-in it makes no employee or
         // attendance checks.
         List services = (List)FohHelper.filterJobsByField(appointmentServiceId, 19, RetroStream.getStream(appointmentServices)).collect(Collectors.toList());
         if (services.size() > 0) {
            String appointmentId = ((AppointmentServiceModel)services.get(0)).getAppointmentId();
            // If the rules refuse, this method shows nothing.
            if (this.ruleBl.isAllowResetAppointment(this.context, (AppointmentServiceModel)services.get(0))) {
               // Runs the status task through TinyTask, and CheckOutCallback refreshes the screen
               // or reports the error when the task finishes.
               TinyTask.perform(new ApptStatusTask(25, this, appointmentId)).whenDone(new CheckOutCallback(this)).go();
            }
         }
      } else {
         this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t36));
      }

   }

   public static boolean hasClockIn(AttendanceModel attendance) {
      boolean result;
      // A clock-in time equal to the default date's time counts as unset, and any other value
      // counts as clocked in.
      if (attendance.getClockInTimeNum() != DateUtils.getDefaultDate().getTime()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static boolean hasNotClockedOut(AttendanceModel attendance) {
      boolean result;
      // Reads the same default-date marker the other way: a clock-out still equal to it means the
      // employee has not clocked out.
      if (attendance.getClockOutTimeNum() == DateUtils.getDefaultDate().getTime()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static boolean hasServiceId(String serviceId, AppointmentServiceModel service) {
      return service.getId().equals(serviceId);
   }

   public static boolean isEmployeeAttendance(AttendanceModel attendance, EmployeeBaseModel employee) {
      return attendance.getUserInfo().getId().equals(employee.getId());
   }

   public static boolean isOnBusinessDate(Date businessDate, AttendanceModel attendance) {
      boolean result;
      // The comparison is on exact milliseconds, so the stored business date must match the
      // business date's time exactly, not just fall on the same day.
      if (attendance.getBusinessDateNum() == businessDate.getTime()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Compares only against the first service, so services must not be empty.
    */
   public static boolean isSameAppointment(List services, WaitingListBaseModel waitingList) {
      return waitingList.getAppointmentId().equals(((AppointmentServiceModel)services.get(0)).getAppointmentId());
   }

   /**
    * Runs the same test as hasServiceId.
    */
   public static boolean isServiceWithId(String serviceId, AppointmentServiceModel service) {
      return service.getId().equals(serviceId);
   }

   public static boolean isWaiting(WaitingListBaseModel waitingList) {
      return waitingList.getServiceStatus().equals(ServiceStatus.WAIT);
   }

   /**
    * Compares only against the first attendance, so attendances must not be empty.
    */
   public static boolean matchesAttendance(List attendances, QueueBaseModel queue) {
      return queue.getAttendanceInfo().getId().equals(((AttendanceModel)attendances.get(0)).getId());
   }
}
