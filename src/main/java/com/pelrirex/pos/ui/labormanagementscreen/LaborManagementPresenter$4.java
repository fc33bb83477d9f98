package com.pelrirex.pos.ui.labormanagementscreen;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.PayrollDailyItemModel;
import com.pelrirex.pos.model.dto.PayrollAttendanceDto;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Confirmation callback for deleting one attendance row. attendanceIndex is the row's position in
 * outerPresenter.allEmployeeAttendance when the dialog opened, so the list must not change before
 * OK is pressed.
 */
class LaborManagementPresenter$4 implements BsMessage.IBsMessageCallback {
    public final LaborManagementPresenter outerPresenter;
    public final int attendanceIndex;

    public LaborManagementPresenter$4(LaborManagementPresenter presenter, int index) {
        outerPresenter = presenter;
        attendanceIndex = index;
    }

    @Override
    public void onOkClicked() {
        try {
            TinyTask.perform(() -> {
                // An empty result means the delete is allowed. Any other text is shown as a
                // message and nothing is saved.
                String deleteResult = outerPresenter.ruleBl.isAllowDeleteAttendance(outerPresenter.selectedAttendanceId);
                if (TextUtils.isEmpty(deleteResult)) {
                    List<DailySurchargeModel> dailySurchargeList;

                    // All removals and additions collect here and are written by a single
                    // saveBatchCombo at the end.
                    JobCombo modelCombo = new JobCombo();
                    //remove attendance
                    modelCombo.getRemoveObjects().add(outerPresenter.allEmployeeAttendance.get(attendanceIndex));

                    Date businessDate = new Date(outerPresenter.allEmployeeAttendance.get(attendanceIndex).getBusinessDateNum().longValue());

                    String attendanceId = outerPresenter.allEmployeeAttendance.get(attendanceIndex).getId();
                    String userId = outerPresenter.allEmployeeAttendance.get(attendanceIndex).getUserInfo().getId();
                    EmployeeBaseModel employeeObject = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
                    // If the employee is not found, the row is still removed and logged, but
                    // surcharges and the payroll summary are left as they are.
                    if (employeeObject != null) {
                        // The payroll record is found by an id built from the MM/dd/yyyy business
                        // date and the user id.
                        String payrollId = ModelHelper.formatPayrollId(DateUtils.format(businessDate, "MM/dd/yyyy", Locale.US), userId);
                        PayrollDailyItemModel payrollDailyItemObject = (PayrollDailyItemModel) outerPresenter.payrollDailyItemRepository.findById(payrollId, POSApplication.POSApp.getUid(), PayrollDailyItemModel.class);
                        // What stays for the same user and day: the other loaded rows that have
                        // both clock-in and clock-out set.
                        List<AttendanceModel> attendanceListForUserAndDate = RetroStream.getStream(outerPresenter.allEmployeeAttendance)
                                .filter(model -> matchesBusinessDate(businessDate, model))
                                .filter(model -> isUserAttendance(userId, model))
                                .filter(model -> isOtherAttendance(attendanceId, model))
                                .filter(model -> hasClockInTime(model))
                                .filter(model -> hasClockOutTime(model))
                                .collect(Collectors.toList());
                        // With nothing left that day, all of the day's surcharges are removed and
                        // both payroll summary parts are cleared.
                        if (attendanceListForUserAndDate.size() == 0) {
                            dailySurchargeList = outerPresenter.dailySurchargeRtRepository.getEmployeeSurchargeForUser(businessDate,
                                    businessDate, userId, POSApplication.POSApp.getUid());
                            for (DailySurchargeModel dailySurchargeObject : dailySurchargeList) {
                                modelCombo.getRemoveObjects().add(dailySurchargeObject);
                            }
                            //update payroll summary
                            if (payrollDailyItemObject != null) {
                                payrollDailyItemObject.setAttendance("");
                                payrollDailyItemObject.setDailySurcharge("");
                                modelCombo.getAddObjects().add(payrollDailyItemObject);
                            }
                        } else {
                            double totalHours = 0d;
                            PayrollAttendanceDto payrollAttendanceDto = new PayrollAttendanceDto();
                            for (AttendanceModel eachAttendance : attendanceListForUserAndDate) {
                                totalHours += eachAttendance.getTotalHour();
                                payrollAttendanceDto.setOvertimeHour(payrollAttendanceDto.getOvertimeHour() + eachAttendance.getOverTimeHour());
                                payrollAttendanceDto.setRegularHour(payrollAttendanceDto.getRegularHour() + eachAttendance.getRegularHour());
                                payrollAttendanceDto.setOvertimePay(payrollAttendanceDto.getOvertimePay() + eachAttendance.getOverTimePay());
                                payrollAttendanceDto.setRegularPay(payrollAttendanceDto.getRegularPay() + eachAttendance.getRegularPay());
                                payrollAttendanceDto.setTotalPay(payrollAttendanceDto.getTotalPay() + eachAttendance.getTotalPay());
                            }
                            // The surcharge stays only while the remaining hours reach the
                            // minimum. With a minimum of 4 and remaining rows of 2 and 1.5 hours,
                            // 3.5 < 4, so it is removed. With 5 remaining hours, only the
                            // attendance summary is rewritten.
                            if (totalHours < employeeObject.getEmployeeSalon().getDailySurchargeMinWorkHours()) {
                                dailySurchargeList = outerPresenter.dailySurchargeRtRepository.getEmployeeSurchargeForUser(businessDate,
                                        businessDate, userId, POSApplication.POSApp.getUid());
                                for (DailySurchargeModel dailySurchargeObject : dailySurchargeList) {
                                    modelCombo.getRemoveObjects().add(dailySurchargeObject);
                                }
                                //update payroll summary
                                if (payrollDailyItemObject != null) {
                                    payrollDailyItemObject.setAttendance(outerPresenter.dtoMakerBl.getPayrollAttendance(payrollAttendanceDto));
                                    payrollDailyItemObject.setDailySurcharge("");
                                    modelCombo.getAddObjects().add(payrollDailyItemObject);
                                }
                            } else {
                                if (payrollDailyItemObject != null) {
                                    payrollDailyItemObject.setAttendance(outerPresenter.dtoMakerBl.getPayrollAttendance(payrollAttendanceDto));
                                    modelCombo.getAddObjects().add(payrollDailyItemObject);
                                }
                            }
                        }
                    }
                    // The log is built from the row before it leaves the list.
                    String logMessage = String.format("EMP = %s, TIME = %s-%s, PAY = %s",
                            outerPresenter.allEmployeeAttendance.get(attendanceIndex).getUserInfo().getNickName(),
                            DateUtils.format(outerPresenter.allEmployeeAttendance.get(attendanceIndex).getClockInTimeNum().longValue(), "MM/dd/yyyy h:mm a", Locale.US),
                            DateUtils.format(outerPresenter.allEmployeeAttendance.get(attendanceIndex).getClockOutTimeNum().longValue(), "MM/dd/yyyy h:mm a", Locale.US),
                            Utilities.printCurrency(outerPresenter.allEmployeeAttendance.get(attendanceIndex).getTotalPay())
                    );
                    ActivityLogModel activityLogModel = outerPresenter.logBl.createActivityLog(ActivityLogAction.DELETE_ATTENDANCE, businessDate, "", 0, outerPresenter.currentUserInfo, logMessage);
                    //add activity log
                    modelCombo.getAddObjects().add(activityLogModel);
                    Utilities.sleeper(outerPresenter.dbService.saveBatchCombo(modelCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                }
                return deleteResult;
            }).whenDone(new IDoThis<String>() {

                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(outerPresenter.context, "Processing");
                }

                @Override
                public void onSuccess(String result) {
                    if (TextUtils.isEmpty(result)) {
                        // The row sits before the total row, so removing it keeps the total last.
                        // onSelectEmployee on the unchanged range then takes the cached path and
                        // rebuilds the total without this row.
                        outerPresenter.allEmployeeAttendance.remove(attendanceIndex);
                        outerPresenter.onSelectEmployee(outerPresenter.currentFromDate, outerPresenter.currentToDate, outerPresenter.currentUserId);
                    } else {
                        outerPresenter.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, result);
                    }
                }

                @Override
                public void onFail(Exception e) {
                    outerPresenter.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }).go();
        } catch (Exception e) {
            outerPresenter.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Cancel leaves the selection and the list unchanged.
     */
    @Override
    public void onCancelClicked() {

    }

    /**
     * The default date marks an unset clock time.
     */
    private static boolean hasClockOutTime(AttendanceModel e) {
        return e.getClockOutTimeNum() != DateUtils.getDefaultDate().getTime();
    }

    private static boolean hasClockInTime(AttendanceModel e) {
        return e.getClockInTimeNum() != DateUtils.getDefaultDate().getTime();
    }

    /**
     * Business dates must match to the millisecond.
     */
    private static boolean matchesBusinessDate(Date businessDate, AttendanceModel e) {
        return e.getBusinessDateNum() == businessDate.getTime();
    }

    private static boolean isOtherAttendance(String attendanceId, AttendanceModel e) {
        return !e.getId().equals(attendanceId);
    }

    private static boolean isUserAttendance(String userId, AttendanceModel e) {
        return e.getUserInfo().getId().equals(userId);
    }
}
