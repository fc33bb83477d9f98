/*
 * Prepares a ticket before the ticket screen shows it by changing the TicketParm it was
 * constructed with; the callbacks later read that same object. Both start methods first replace
 * the job combo, then let TicketBl fill the ticket and add pending records to the combo. They save
 * the combo in one batch through DBService when it has any add or remove objects. The regular
 * start also logs reopened tickets, sets the wait-tooltip button, and saves multiple loyalty
 * records one at a time. showWaitTooltip builds its text from the wait-list entry whose id matches
 * the ticket's waiting list id.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.RetroStream;

import app.helpers.HelperUtils;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class StartTickets {
    final FastTicketView view;
    final FastTicketPresenter ticketPresenter;
    final Context context;
    /**
     * Shared mutable state: the start methods write into it, and StartRegularTicketCallback and
     * showWaitTooltip read it afterwards.
     */
    final TicketParm ticketParm;
    @Inject
    public DBService dbService;
    @Inject
    public TicketBl ticketBl;
    @Inject
    public LogBl logBl;
    @Inject
    public TotalBl totalBl;
    @Inject
    @Named("loyaltyLogRtRepository")
    public ILoyaltyLogRtRepository loyaltyLogRtRepository;

    public StartTickets(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        // Fills the @Inject fields here in the constructor, because both start methods call
        // ticketBl, dbService and the other services.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Filter for showWaitTooltip that compares each wait-list entry's id with the ticket's waiting
     * list id.
     */
    boolean matchesTicketWaitingList(WaitingListBaseModel w) {
        return w.getId().equals(ticketParm.getTicketBaseModel().getWaitingListId());
    }

    /**
     * Returns the same ticketParm instance it fills, which StartApptTicketCallback then opens. Any
     * exception from TicketBl propagates to the callback's onFail.
     */
    TicketParm startAppointmentTicket(final String waitingListId, final String customerId, final String appointmentId, final String userId, final String attendanceId, final String queueGroupId, final RetentionType retentionType) throws Exception {

        // A fresh combo is needed because the combo collects the records saved at the end of this
        // method, and leftovers from an earlier start would otherwise be saved again.
        ticketParm.setJobCombo(new JobCombo());
        ticketBl.startTicketAppointment(ticketParm, waitingListId, customerId, appointmentId, retentionType);

        // Pass on Attendance info to ticket item
        if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getWaitingListSetting().getIsUseQueueForNewApptTicket()) {
            EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
            AttendanceModel attendance = POSApplication.lookupWrapper.getLookUpAttendance().getItem(attendanceId);
            if (employee != null && attendance != null) {
                for (TicketItemBaseModel ticketItem : ticketParm.getTicketItems()) {
                    // Attendance Info
                    AttendanceInfoBaseModel attendanceInfo = new AttendanceInfoBaseModel();
                    attendanceInfo.setId(attendance.getId());
                    attendanceInfo.setJobTitle(attendance.getJobCodeInfo().getJobName());
                    // Date(long) reads the number as milliseconds since the epoch.
                    attendanceInfo.setClockInTime(new Date(attendance.getClockInTimeNum()));
                    attendanceInfo.setQueueGroupId(queueGroupId);
                    ticketItem.setAttendanceInfo(attendanceInfo);
                    // User Info
                    UserInfoBaseModel userInfo = new UserInfoBaseModel();
                    userInfo.setId(employee.getId());
                    userInfo.setFirstName(employee.getFirstName());
                    userInfo.setLastName(employee.getLastName());
                    userInfo.setNickName(employee.getNickName());
                    ticketItem.setUserInfo(userInfo);
                }
            }
        }

        // The batch save is skipped when neither list in the combo has entries, for example when
        // TicketBl added nothing.
        if (ticketParm.getJobCombo().getAddObjects().size() > 0 || ticketParm.getJobCombo().getRemoveObjects().size() > 0) {
            dbService.saveBatchComboAsync(ticketParm.getJobCombo(), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        }
        return ticketParm;
    }

    // Boolean process
    Boolean startRegularTicket(final ProcType procType, final String ticketId, final String waitingListId, final String reOpenPwd, final boolean isGoAgain, final boolean isReturn) throws Exception {

        ticketParm.setJobCombo(new JobCombo());
        // The returned text is used only to extend the reopen log message below.
        String retrieveTicketResult = ticketBl.startTicket(ticketParm, ticketId, waitingListId, isGoAgain, isReturn, procType);

        // Reopening a closed Ticket so log this event
        if (!TextUtils.isEmpty(reOpenPwd)) {
            String logOutput;
            if (!TextUtils.isEmpty(retrieveTicketResult))
                logOutput = String.format("TICKET #%s, %s", ticketParm.getTicketBaseModel().getTicketNum(), retrieveTicketResult);
            else
                logOutput = String.format("TICKET #%s", ticketParm.getTicketBaseModel().getTicketNum());
            ActivityLogModel activityLogModel = logBl.createActivityLog(ActivityLogAction.OPEN_CLOSED_TICKET, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(reOpenPwd), logOutput);
            // The log entry is added to the combo so that it is written in the same batch save as
            // the ticket changes.
            ticketParm.getJobCombo().getAddObjects().add(activityLogModel);
        }

        // With the service-hint setting off, the tooltip button's state is left untouched.
        if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getWaitingListSetting().getIsShowServiceHint()) {
            // Button state depends on whether there is a wait ticket id or not so chk only that
            if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getWaitingListId())) {
                view.showWaitToolTipButton(true);
                // Show only when there is no item {aka new}
                if (ticketParm.getTicketItems().size() == 0) {
                    showWaitTooltip();
                }
                // if user closes then opens ticket, we don't want to show the pop up automatically
                // but the button is still avail to view the tooltip manually
            } else {
                view.showWaitToolTipButton(false);
            }
        }

        // If there is more than one loyalty entry to be saved,
        // save them one by one with a delay in between
        int count = 0;
        for (Object i : ticketParm.getJobCombo().getAddObjects()) {
            if (i instanceof LoyaltyLogModel) {
                count++;
            }
        }
        if (count > 1) {
            // i - j is the index into the shrinking list. For [A, L1, L2, B] with count 2, L1 is
            // saved at index 1 and removed, followed by a sleep. L2 then sits at index 1, is saved
            // and removed, with no sleep because j equals count. B is checked at index 1, and the
            // loop ends when i - j reaches 2.
            for (int i = 0, j = 0; i - j < ticketParm.getJobCombo().getAddObjects().size(); i++) {
                if (ticketParm.getJobCombo().getAddObjects().get(i - j) instanceof LoyaltyLogModel) {
                    loyaltyLogRtRepository.save(((LoyaltyLogModel) ticketParm.getJobCombo().getAddObjects().get(i - j)), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                    ticketParm.getJobCombo().getAddObjects().remove(i - j);
                    j++;
                    if (j < count) { // only sleep if it's still has more than one item to process
                        Thread.sleep(GlobalConst.FIRESTORE_WAIT);
                    }
                }
            }
        }

        // Whatever is left after the loyalty records were removed, such as the reopen log entry,
        // is saved in one batch; nothing is saved when both lists are empty.
        if (ticketParm.getJobCombo().getAddObjects().size() > 0 || ticketParm.getJobCombo().getRemoveObjects().size() > 0) {
            dbService.saveBatchComboAsync(ticketParm.getJobCombo(), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        }

        // Ticket opened from closed, we need to increment the field qty back
        if (procType.equals(ProcType.OPEN_CLOSED_TICKET)) {
            ticketBl.incrementQty(ticketParm.getTicketItems());
        }

        // Returns true on every path that does not throw; failures are signalled only by
        // exceptions, which reach the callback's onFail.
        return true;
    }

    /**
     * Public so that ShowWaitTooltipCmd can also call it. It does nothing when the ticket has no
     * waiting list id, and it uses only the first matching wait-list entry.
     */
    public final void showWaitTooltip() {
        if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getWaitingListId())) {
            StringBuilder waitToolTip = new StringBuilder();
            List<WaitingListBaseModel> waitingListBaseModel = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels()).filter(this::matchesTicketWaitingList).collect(Collectors.toList());
            if (waitingListBaseModel.size() > 0) {
                for (WaitingListItemBaseModel i : waitingListBaseModel.get(0).getWaitingListItems()) {
                    // Items with no name are skipped. Each other item adds one line, for example
                    // "Trim (nick)\n" when the item's user has a nickname, or "Trim\n" when it
                    // does not.
                    if (!TextUtils.isEmpty(i.getItemName()))
                        if (!TextUtils.isEmpty(i.getUserInfo().getNickName())) {
                            waitToolTip.append(String.format("%s (%s)\n", i.getItemName(), i.getUserInfo().getNickName()));
                        } else {
                            waitToolTip.append(String.format("%s\n", i.getItemName()));
                        }
                }
            }
            // If no wait-list entry matches, an empty string is shown.
            view.showWaitToolTip(waitToolTip.toString());
        }
    }
}
