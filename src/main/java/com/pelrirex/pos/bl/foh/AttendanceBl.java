/*
 * Builds and closes employee attendance records and keeps a per-day surcharge record in step with
 * them. createNewAttendance and addAttendance make open or fixed-range AttendanceModel objects.
 * clockOut stamps the clock-out time and totals the attendance's tips and sales from the ticket
 * lookup. It then calls recalculateHours for hours and pay through IWorkHourBl, and
 * updateDailySurcharge to settle the day's surcharge. Nothing is written to storage here: results
 * are appended to the caller's entries list, which also goes to queueBl when asked. An unset
 * clock-out is marked by DateUtils.getDefaultDate(), and several checks rely on that marker.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.workhours.IWorkHourBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceBreakBaseModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.JobCodeInfoBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PayrollType;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class AttendanceBl implements IAttendanceBl {
   /**
    * Supplies the overtime window and the split into regular hours, overtime hours and break
    * minutes used by recalculateHours.
    */
   private final IWorkHourBl workHourBl;
   /**
    * Receives the entries list and the employee id from clockOut, and only when saveOnServer is
    * true.
    */
   private final IQueueBl queueBl;
   /**
    * The two repositories are read only when updateDailySurcharge runs for an hourly report;
    * otherwise the lookup held by POSApplication.lookupWrapper is read.
    */
   private final IDailySurchargeRtRepository dailySurchargeRtRepository;
   private final IAttendanceRtRepository attendanceRtRepository;

   @Inject
   public AttendanceBl(@Named("workHourBl") IWorkHourBl workHourBl,
            @Named("queueBl") IQueueBl queueBl,
            @Named("dailySurchargeRtRepository") IDailySurchargeRtRepository dailySurchargeRtRepository,
            @Named("attendanceRtRepository") IAttendanceRtRepository attendanceRtRepository) {
      this.workHourBl = workHourBl;
      this.queueBl = queueBl;
      this.dailySurchargeRtRepository = dailySurchargeRtRepository;
      this.attendanceRtRepository = attendanceRtRepository;
   }

   /**
    * Starts an open attendance: clock-in is now and both clock-out fields hold the default date,
    * the marker that isClockedOut and updateDailySurcharge treat as not yet clocked out. Each time
    * is kept both as text and as milliseconds in a double, and the numeric fields are the ones
    * read back for calculation.
    */
   @Override
   public AttendanceModel createNewAttendance(Date businessDate, EmployeeBaseModel employee, JobCodeBaseModel jobcode) {
      AttendanceModel attendance = new AttendanceModel();

      // Copies only the id and name fields of the employee into a new UserInfoBaseModel.
      UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
      userInfoBaseModel.setId(employee.getId());
      userInfoBaseModel.setFirstName(employee.getFirstName());
      userInfoBaseModel.setLastName(employee.getLastName());
      userInfoBaseModel.setNickName(employee.getNickName());
      attendance.setUserInfo(userInfoBaseModel);

      JobCodeInfoBaseModel jobCodeInfoBaseModel = new JobCodeInfoBaseModel();
      jobCodeInfoBaseModel.setId(jobcode.getId());
      jobCodeInfoBaseModel.setJobName(jobcode.getJobName());
      attendance.setJobCodeInfo(jobCodeInfoBaseModel);

      // The new id is built by ModelHelper.formatIdFs from the current channel.
      attendance.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
      attendance.setBusinessDate(DateUtils.format(businessDate, "yyyy-MM-dd HH:mm:ss", Locale.US));
      attendance.setClockInTime(DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm:ss", Locale.US));
      attendance.setClockOutTime(
               DateUtils.format(DateUtils.getDefaultDate(), "yyyy-MM-dd HH:mm:ss", Locale.US));
      attendance.setBusinessDateNum((double) businessDate.getTime());
      attendance.setClockInTimeNum((double) DateUtils.now().getTime());
      attendance.setClockOutTimeNum((double) DateUtils.getDefaultDate().getTime());
      // Rates are copied from the job code at creation, so the record keeps these values even if
      // the job code's rates are changed later.
      attendance.setRegularRate(jobcode.getRegularRate());
      attendance.setOverTimeRate(jobcode.getOvertimeRate());
      // Payroll type comes from the employee's salon record, so getEmployeeSalon() must not return
      // null here.
      attendance.setPayrollType(employee.getEmployeeSalon().getPayrollType());
      return attendance;
   }

   /**
    * Builds a closed attendance for a given span: it starts from createNewAttendance and then
    * overwrites clock-in, clock-out, rates and payroll type with the arguments. With fromDate at
    * 09:00 and toDate at 17:00, both times are set, so the record no longer carries the
    * default-date marker and counts as clocked out. Hours and pay are not computed here;
    * recalculateHours does that.
    */
   @Override
   public AttendanceModel addAttendance(PayrollType payrollType, Date fromDate, Date toDate,
            double regularRate, double overTimeRate, EmployeeBaseModel employeeBaseModel,
            JobCodeBaseModel jobCodeBaseModel, String note, String payFrequency) {
      // The business date is fromDate passed through DateUtils.formatDate with the day-only
      // pattern MM/dd/yyyy.
      AttendanceModel attendanceEntry =
               createNewAttendance(DateUtils.formatDate(fromDate, "MM/dd/yyyy", Locale.US),
                        employeeBaseModel, jobCodeBaseModel);

      attendanceEntry.setClockInTimeNum((double) fromDate.getTime());
      attendanceEntry.setClockOutTimeNum((double) toDate.getTime());
      attendanceEntry.setClockInTime(DateUtils.format(fromDate, "yyyy-MM-dd HH:mm:ss", Locale.US));
      attendanceEntry.setClockOutTime(DateUtils.format(toDate, "yyyy-MM-dd HH:mm:ss", Locale.US));

      attendanceEntry.setRegularRate(regularRate);
      attendanceEntry.setOverTimeRate(overTimeRate);

      attendanceEntry.setPayrollType(payrollType);

      return attendanceEntry;
   }

   /**
    * Closes currentAttendance at currentDateTime and appends it, then its daily surcharge record,
    * to entries. The order matters: the clock-out must be stored before recalculateHours, which
    * reads clockOutTimeNum. recalculateHours in turn must run before updateDailySurcharge, which
    * reads the attendance's total hours.
    */
   @Override
   public void clockOut(List<Object> entries, Date businessDate, Date currentDateTime,
            AttendanceModel currentAttendance, double surcharge, double minimumWorkHour,
            boolean saveOnServer) {
      // Sums non-cash tips on ticket items linked to this attendance by id. Items on voided
      // tickets, voided items and pre-paid package items are skipped, and with no matching item
      // the sum is 0.
      double totalTipDeclare = RetroStream.getStream(
               POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels())
               .filter(item -> !item.getIsTicketVoid())
               .filter(item -> !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM))
               .filter(item -> !item.getIsVoid())
               .filter(item -> item.getAttendanceInfo().getId().equals(currentAttendance.getId()))
               .map(item -> item.getItemNumbers().getNonCashTip())
               .collect(Collectors.summingDouble(tip -> tip));

      // Uses the same item selection as the tip total but sums the commission price, so sales and
      // tips always cover the same items.
      double totalSale =
               RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto()
                        .getTicketItemBaseModels()).filter(item -> !item.getIsTicketVoid())
                        .filter(item -> !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM))
                        .filter(item -> !item.getIsVoid())
                        .filter(item -> item.getAttendanceInfo().getId().equals(currentAttendance.getId()))
                        .map(item -> item.getItemNumbers().getCommissionPrice())
                        .collect(Collectors.summingDouble(price -> price));

      currentAttendance.setClockOutTime(
               DateUtils.format(currentDateTime, "yyyy-MM-dd HH:mm:ss", Locale.US));

      currentAttendance.setClockOutTimeNum((double) currentDateTime.getTime());

      recalculateHours(entries, currentAttendance);

      currentAttendance.setTotalSale(totalSale);
      currentAttendance.setTipDeclare(totalTipDeclare);
      // The attendance goes into entries before the surcharge record that updateDailySurcharge
      // appends.
      entries.add(currentAttendance);

      // The queue is reset with the entries gathered so far and the employee's id.
      if (saveOnServer) {
         queueBl.resetQueue(entries, currentAttendance.getUserInfo().getId());
      }

      // Passing false makes it read the employee's other attendances and the business date's
      // surcharge from the lookup.
      updateDailySurcharge(entries, businessDate, currentAttendance, minimumWorkHour, surcharge,
               false);

   }

   /**
    * Fills the hours, pay and break minutes of attendance from its stored clock-in and clock-out
    * milliseconds. IWorkHourBl narrows the span to an overtime window and writes regular hours,
    * overtime hours and break minutes into the three ParmOut holders. For example, 8 regular and 2
    * overtime hours at rates 15 and 22.5 give regular pay 120, overtime pay 45, total hours 10 and
    * total pay 165.
    */
   @Override
   public void recalculateHours(List<Object> entries, AttendanceModel attendance) {
      ParmOut<Double> regularHours = new ParmOut<>();
      ParmOut<Double> overTimeHours = new ParmOut<>();
      ParmOut<Double> breakMins = new ParmOut<>();

      // A break that has started (break time set) but has no return time is still open, and its
      // minutes are counted up to the present moment rather than to the clock-out time.
      for (AttendanceBreakBaseModel br : attendance.getAttendanceBreak()) {

         if (!br.getBreakTime().equals(DateUtils.getDefaultDate())
                  && br.getReturnTime().equals(DateUtils.getDefaultDate())) {
            br.setBreakMinutes(
                     (double) DateUtils.subtractDateToMinutes(br.getBreakTime(), DateUtils.now()));
         }
      }
      // The millisecond doubles are turned back into Dates; a still-open attendance gives the
      // default date as toDate.
      Date fromDate = new Date(attendance.getClockInTimeNum().longValue());
      Date toDate = new Date(attendance.getClockOutTimeNum().longValue());

      Date clockInTimeOt = workHourBl.getFromDateForOvertime(fromDate);
      Date clockOutTimeOt = workHourBl.getToDateForOvertime(fromDate, toDate);

      workHourBl.calculateOverTime(entries, clockInTimeOt, clockOutTimeOt, attendance, regularHours,
               overTimeHours, breakMins);

      // If calculateOverTime leaves either hours holder null, the doubleValue calls below throw
      // NullPointerException.
      attendance.setRegularHour(regularHours.getValue());
      attendance.setOverTimeHour(overTimeHours.getValue());
      attendance.setTotalHour(Utilities
               .roundNumber(overTimeHours.getValue().doubleValue() + regularHours.getValue().doubleValue(),
                        2));
      attendance.setRegularPay(
               Utilities.roundNumber(attendance.getRegularRate().doubleValue()
                        * regularHours.getValue().doubleValue(), 2));
      attendance
               .setOverTimePay(Utilities.roundNumber(attendance.getOverTimeRate().doubleValue()
                        * overTimeHours.getValue().doubleValue(), 2));
      // Total pay adds the two already-rounded pays and is not rounded again.
      attendance.setTotalPay(attendance.getOverTimePay() + attendance.getRegularPay());
      attendance.setBreakMinutes(breakMins.getValue());

   }

   /**
    * Updates or creates the employee's surcharge record for businessDate and appends it to
    * entries. The surcharge applies only when the employee's hours for the day reach
    * minimumWorkHour: these are this attendance's hours plus those of the other clocked-out
    * attendances. Otherwise 0 is stored. Nothing is appended when no attendance of the employee is
    * found.
    */
   @Override
   public void updateDailySurcharge(List<Object> entries, Date businessDate,
            AttendanceModel attendance, double minimumWorkHour, double surcharge,
            boolean forHourlyReport) {

      /**
       * When set, the attendances come from the repository.
       * Otherwise they are taken from the local lookup.
       */

      List<AttendanceModel> attendances;

      if (forHourlyReport) {
         attendances = attendanceRtRepository.getEmployeeWorkHourTotal(businessDate, businessDate,
                  attendance.getUserInfo().getId(), POSApplication.POSApp.getUid());
      } else {
         attendances = RetroStream
                  .getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())
                  .filter(other -> other.getUserInfo().getId().equals(attendance.getUserInfo().getId()))
                  .collect(Collectors.toList());
      }

      if (attendances.size() > 0) {
         // hours of the employee's other, already clocked-out attendances
         double totalAttendanceHour =
                  RetroStream.getStream(attendances)
                           .filter(other -> !other.getId().equals(attendance.getId()))
                           .filter(other -> other.getClockOutTimeNum().doubleValue()
                                    != DateUtils.getDefaultDate().getTime())
                           .map(AttendanceModel::getTotalHour)
                           .collect(Collectors.summingDouble(hours -> hours));
         // For example, this attendance at 3.5 hours plus others at 4.0 gives 7.5; with
         // minimumWorkHour 8 the surcharge becomes 0, and with 7 it stays.
         double totalWorkHour = attendance.getTotalHour() + totalAttendanceHour;



         // The negated comparison also zeroes the surcharge when the total is NaN.
         if (!(totalWorkHour >= minimumWorkHour)) {
            surcharge = 0;
         }

         List<DailySurchargeModel> dailySurcharge;
         /**
          * Check to see what data we want and retrieve it.
          */
         if (forHourlyReport) {
            dailySurcharge = dailySurchargeRtRepository.getEmployeeSurchargeForUser(businessDate,
                     businessDate, attendance.getUserInfo().getId(), POSApplication.POSApp.getUid());
         } else {
            dailySurcharge = RetroStream
                     .getStream(
                              POSApplication.lookupWrapper.getLookUpDailySurcharge().getDailySurchargeModels())
                     .filter(ds -> ds.getBusinessDateNum().doubleValue() == businessDate.getTime())
                     .filter(ds -> ds.getUserInfo().getId().equals(attendance.getUserInfo().getId()))
                     .collect(Collectors.toList());
         }

         DailySurchargeModel daily;

         // When several records match, only the first is updated.
         if (dailySurcharge.size() > 0) {
            daily = dailySurcharge.get(0);
            daily.setWorkHours(totalWorkHour);
            daily.setSurcharge(surcharge);
         } else {
            daily = new DailySurchargeModel();
            // The new record's id comes from ModelHelper.formatIdFb, a different helper from the
            // one used for attendance ids.
            daily.setId(ModelHelper.formatIdFb("", POSApplication.lookupWrapper.getChannel()));
            daily.setBusinessDate(
                     DateUtils.format(businessDate, "yyyy-MM-dd HH:mm:ss", Locale.US));
            daily.setBusinessDateNum((double) businessDate.getTime());
            daily.setUserInfo(attendance.getUserInfo());
            daily.setWorkHours(totalWorkHour);
            daily.setSurcharge(surcharge);
         }

         // An existing record is appended too, after being changed in place, so entries carries
         // its updated values.
         entries.add(daily);
      }
   }

   /*
    * The checks and readings that the shared predicates (AttendancePredicate,
    * DailyProcessSelector) make for this class, as its own filters above make them.
    */

   public static boolean isSameEmployee(AttendanceModel attendance, AttendanceModel other) {
      // True when both attendances carry the same user id; the candidate's user info must not be
      // null.
      return other.getUserInfo().getId().equals(attendance.getUserInfo().getId());
   }

   public static boolean isOtherAttendance(AttendanceModel attendance, AttendanceModel other) {
      // True for any attendance other than the given one, compared by id.
      return !other.getId().equals(attendance.getId());
   }

   public static boolean isSameEmployeeSurcharge(AttendanceModel attendance, DailySurchargeModel surcharge) {
      // Matches a surcharge record to the attendance's employee by user id.
      return surcharge.getUserInfo().getId().equals(attendance.getUserInfo().getId());
   }

   public static boolean isAttendanceEntry(AttendanceModel attendance, TicketItemBaseModel item) {
      // Links a ticket item to an attendance through the id in the item's attendance info.
      return item.getAttendanceInfo().getId().equals(attendance.getId());
   }

   public static boolean isAttendanceItem(AttendanceModel attendance, TicketItemBaseModel item) {
      // Same test as isAttendanceEntry.
      return item.getAttendanceInfo().getId().equals(attendance.getId());
   }

   public static boolean isClockedOut(AttendanceModel attendance) {
      // False while the clock-out still holds the default-date marker, that is, while the
      // attendance is open.
      return attendance.getClockOutTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime();
   }

   public static boolean isItemNotVoid(TicketItemBaseModel item) {
      // True for an item that is not voided; isItemActive gives the same result.
      return !item.getIsVoid();
   }

   public static boolean isItemActive(TicketItemBaseModel item) {
      return !item.getIsVoid();
   }

   public static boolean isTicketActive(TicketItemBaseModel item) {
      // Reads the ticket's void flag as carried on the item, not the item's own flag;
      // isTicketNotVoid gives the same result.
      return !item.getIsTicketVoid();
   }

   public static boolean isTicketNotVoid(TicketItemBaseModel item) {
      return !item.getIsTicketVoid();
   }

   public static boolean isPayableItem(TicketItemBaseModel item) {
      // Pre-paid package items are left out of the tip and sale totals; isNotPrePaidPackage gives
      // the same result.
      return !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
   }

   public static boolean isNotPrePaidPackage(TicketItemBaseModel item) {
      return !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
   }

   public static Object commissionPriceOf(TicketItemBaseModel item) {
      // Returns the commission price boxed as Object, the value clockOut sums as sales.
      return item.getItemNumbers().getCommissionPrice();
   }

   public static Object nonCashTipOf(TicketItemBaseModel item) {
      // Returns the non-cash tip boxed as Object, the value clockOut sums as tips.
      return item.getItemNumbers().getNonCashTip();
   }

   public static double unboxAmount(Double value) {
      // Auto-unboxes the value, so a null argument throws NullPointerException.
      return value;
   }

   public static double unboxDouble(Double value) {
      // Same unboxing as unboxAmount.
      return value;
   }

   public static double unboxSurcharge(Double value) {
      // Same unboxing again, named for surcharge amounts.
      return value;
   }
}
