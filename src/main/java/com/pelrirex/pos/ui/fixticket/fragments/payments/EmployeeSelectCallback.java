/*
 * Handles the employee picked from the clock-in list when a cash payment moves to another
 * employee. It matches the picked item's tag against the ids of the attendances it was given. It
 * then copies that attendance's id, clock-in time and job name onto the payment at the stored
 * index of the presenter's current ticket. Finally it adds a MOVE_CASH_RECEIVED activity log and
 * shows a confirmation naming both employees.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class EmployeeSelectCallback implements DialogSelectList.IDialogSelectListCallback {

    private final FixPaymentPresenter owner;
    /**
     * Attendances offered in the list, one per user with the payment's current employee left out,
     * as built by moveCashReceive.
     */
    private final List<AttendanceModel> attendanceList;
    /**
     * Position of the payment in the ticket's payment list when the list was opened; the ticket
     * itself is read again through the presenter on each use.
     */
    private final int index;
    /**
     * Nickname of the employee the payment moves from; it is empty when moveCashReceive found no
     * attendance for the payment, and then both texts show an empty source name.
     */
    private final String nickName;

    public EmployeeSelectCallback(FixPaymentPresenter fixPaymentPresenter, ArrayList<AttendanceModel> attendanceModels, int paymentIndex, String oldEmployee) {
        this.owner = fixPaymentPresenter;
        this.attendanceList = attendanceModels;
        this.index = paymentIndex;
        this.nickName = oldEmployee;
    }

    @Override
    public void onItemSelected(SelectItem selectItem) {
        // find the attendance of the selected employee
        List<AttendanceModel> attendanceModels = RetroStream.getStream(attendanceList)
                .filter(model -> model.getId().equals(selectItem.getTag()))
                .collect(Collectors.toList());

        // A tag that matches no attendance leaves the payment unchanged and shows nothing; when
        // several match, the first is used.
        if(attendanceModels.size() > 0) {

            FixPaymentPresenter.getCurrentTicketParm(owner).getTicketPayments().get(index).getAttendanceInfo().setId(attendanceModels.get(0).getId());
            FixPaymentPresenter.getCurrentTicketParm(owner).getTicketPayments().get(index).getAttendanceInfo().setClockInTime(new Date(attendanceModels.get(0).getClockInTimeNum()));
            FixPaymentPresenter.getCurrentTicketParm(owner).getTicketPayments().get(index).getAttendanceInfo().setJobTitle(attendanceModels.get(0).getJobCodeInfo().getJobName());

            //log activity
            UserInfoBaseModel userInfo = FixPaymentPresenter.getCallBackListener(owner).getLogUserRec();
            // The log text upper-cases both names, while the message below upper-cases only the
            // new employee's name.
            ActivityLogModel model = owner.logBl.createActivityLog(ActivityLogAction.MOVE_CASH_RECEIVED, FixPaymentPresenter.getCurrentTicketParm(owner).getBusinessDate(), FixPaymentPresenter.getCurrentTicketParm(owner).getTicketBaseModel().getId(), FixPaymentPresenter.getCurrentTicketParm(owner).getTicketBaseModel().getTicketNum(),
                    userInfo, String.format("Moved From %s => %s", nickName.toUpperCase(), attendanceModels.get(0).getUserInfo().getNickName().toUpperCase()));
            FixPaymentPresenter.getCurrentTicketParm(owner).getActivityLogs().add(model);

            FixPaymentPresenter.getPaymentView(owner).showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                    String.format("Cash payment has been moved from %s to %s", nickName, attendanceModels.get(0).getUserInfo().getNickName().toUpperCase()));
        }
    }
}
