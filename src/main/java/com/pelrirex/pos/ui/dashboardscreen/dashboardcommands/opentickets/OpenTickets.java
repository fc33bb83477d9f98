package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.FirestoreEntity;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardView;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueGroupPresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Opens tickets from the dashboard. Each entry point checks who is acting (password or default
 * user) before a ticket is opened, and clocks the user in first when needed.
 */
public class OpenTickets {

    /**
     * These fields are non-private because field injection needs it and because the callback
     * classes of this package read ruleBl, dbService and logBl directly.
     */
    @Inject
    public AttendanceBl attendanceBl;
    @Inject
    public QueueBl queueBl;
    @Inject
    public LogBl logBl;
    @Inject
    public DBService dbService;
    @Inject
    public RuleBl ruleBl;

    private DashboardView view;
    private DashboardPresenter dashboardPresenter;
    private Context context;


    public OpenTickets(DashboardView view, DashboardPresenter dashboardPresenter, Context context) {
        this.view = view;
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        // Injection must happen here, before any method runs, because every flow below reads the
        // injected business objects.
        POSApplication.ServicesComponent.inject(OpenTickets.this);

    }

    // accessors for the callback classes of this package
    public static Context getContext(OpenTickets tickets) {
        return tickets.context;
    }

    public static DashboardView getView(OpenTickets tickets) {
        return tickets.view;
    }

    public static DashboardPresenter getDashboardPresenter(OpenTickets tickets) {
        return tickets.dashboardPresenter;
    }

    /**
     * If the company enforces logon for fast sale, a password is always asked, even when a default
     * user exists. Otherwise the default user is used, and a password is asked only when there is
     * none.
     */
    public final void fastSale(QueueGroupPresenter presenter) {
        try {
            // The first company entry is taken as the current one. An empty list throws here and
            // is shown as an error dialog by the catch below.
            SharedCompanyBaseModel sharedCompanyBaseModel = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);

            if (sharedCompanyBaseModel.getCompanySalon().getEnforceLogonSetting().getIsFastSale()) {
                view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onOkClicked(String returnVal) {
                        try {
                            // A failed check, or a password that matches no employee, ends the
                            // flow without any message from this method.
                            if (ruleBl.isFunctionAllowByPassword(context, returnVal, FunctionAccessConst.FAST_SALE)) {
                                FirestoreEntity userModel = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(returnVal);

                                if (userModel != null) {
                                    OpenTickets.this.openTicket(presenter, "", "", "", "", userModel.getId(), "", false, false, "", ProcType.FAST_SALE);
                                }
                            }
                        } catch (Exception ex) {
                            // The callback runs after fastSale has returned, so the outer try does
                            // not cover it and it needs its own catch.
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
            } else {
                // An empty id means no default user is set for fast sale, which leads to the
                // password prompt below.
                String empId = ruleBl.getDefaultLogonUserType(context, POSApplication.lookupWrapper, RuleBl.DefaultLogonUserType.FAST_SALE);

                if (!TextUtils.isEmpty(empId)) {
                    if (ruleBl.isFunctionAllowByUserId(empId, FunctionAccessConst.FAST_SALE)) {
                        OpenTickets.this.openTicket(presenter, "", "", "", "", empId, "", false, false, "", ProcType.FAST_SALE);
                    } else {
                        // The default user exists but lacks fast-sale rights, and no password
                        // fallback is offered.
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t94));
                    }
                } else {
                    view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                        @Override
                        public void onOkClicked(String returnVal) {
                            try {
                                if (ruleBl.isFunctionAllowByPassword(context, returnVal, FunctionAccessConst.FAST_SALE)) {
                                    FirestoreEntity userModel = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(returnVal);

                                    if (userModel != null) {
                                        dashboardPresenter.openTicket("", "", "", "", userModel.getId(), "", false, false, "", ProcType.FAST_SALE);
                                    }
                                }
                            } catch (Exception ex) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Refund follows the same flow as fast sale, but opens a FAST_SALE ticket with the refund flag
     * set to true.
     */
    public final void refund(QueueGroupPresenter presenter) {
        try {
            SharedCompanyBaseModel sharedCompanyBaseModel = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);

            if (sharedCompanyBaseModel.getCompanySalon().getEnforceLogonSetting().getIsRefund()) {
                view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onOkClicked(String returnVal) {
                        try {
                            if (ruleBl.isFunctionAllowByPassword(context, returnVal, FunctionAccessConst.REFUND)) {
                                FirestoreEntity userModel = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(returnVal);

                                if (userModel != null) {
                                    OpenTickets.this.openTicket(presenter, "", "", "", "", userModel.getId(), "", false, true, "", ProcType.FAST_SALE);
                                }
                            }
                        } catch (Exception ex) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
            } else {
                String empId = ruleBl.getDefaultLogonUserType(context, POSApplication.lookupWrapper, RuleBl.DefaultLogonUserType.REFUND);

                if (!TextUtils.isEmpty(empId)) {
                    if (ruleBl.isFunctionAllowByUserId(empId, FunctionAccessConst.REFUND)) {
                        OpenTickets.this.openTicket(presenter, "", "", "", "", empId, "", false, true, "", ProcType.FAST_SALE);
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t94));
                    }
                } else {
                    view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                        @Override
                        public void onOkClicked(String returnVal) {
                            try {
                                if (ruleBl.isFunctionAllowByPassword(context, returnVal, FunctionAccessConst.REFUND)) {
                                    FirestoreEntity userModel = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(returnVal);

                                    if (userModel != null) {
                                        OpenTickets.this.openTicket(presenter, "", "", "", "", userModel.getId(), "", false, true, "", ProcType.FAST_SALE);
                                    }
                                }
                            } catch (Exception ex) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * The waiting-list flow carries the guest's first name and phone into an EDIT_WAIT ticket.
     * isWaitEdit is still passed as false.
     */
    public final void waitingList(QueueGroupPresenter presenter, String firstName, String phone) {
        try {
            SharedCompanyBaseModel sharedCompanyBaseModel = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);

            if (sharedCompanyBaseModel.getCompanySalon().getEnforceLogonSetting().getIsWaitingList()) {
                view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onOkClicked(String returnVal) {
                        try {
                            if (ruleBl.isFunctionAllowByPassword(context, returnVal, FunctionAccessConst.WAITING_LIST)) {
                                FirestoreEntity userModel = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(returnVal);

                                if (userModel != null) {
                                    OpenTickets.this.openTicket(presenter, firstName, "", "", phone, userModel.getId(), "", false, false, "", ProcType.EDIT_WAIT);
                                }
                            }
                        } catch (Exception ex) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
            } else {
                String empId = ruleBl.getDefaultLogonUserType(context, POSApplication.lookupWrapper, RuleBl.DefaultLogonUserType.WAITING_LIST);

                if (!TextUtils.isEmpty(empId)) {
                    if (ruleBl.isFunctionAllowByUserId(empId, FunctionAccessConst.WAITING_LIST)) {
                        OpenTickets.this.openTicket(presenter, firstName, "", "", phone, empId, "", false, false, "", ProcType.EDIT_WAIT);
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t94));
                    }
                } else {
                    view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                        @Override
                        public void onOkClicked(String returnVal) {
                            try {
                                if (ruleBl.isFunctionAllowByPassword(context, returnVal, FunctionAccessConst.WAITING_LIST)) {
                                    FirestoreEntity userModel = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(returnVal);

                                    if (userModel != null) {
                                        OpenTickets.this.openTicket(presenter, firstName, "", "", phone, userModel.getId(), "", false, false, "", ProcType.EDIT_WAIT);
                                    }
                                }
                            } catch (Exception ex) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * When ticketId is empty, userId is empty too, so openTicket does nothing.
     */
    public final void openTicketWithProc(QueueGroupPresenter presenter, String ticketId, boolean refund, String callerString, ProcType procType) {
        try {
            this.openTicket(presenter, ticketId, "", "", "", "", "", false, refund, callerString, procType);
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Force unlock takes two steps: a password with FORCE_UNLOCK_TICKET rights, then a ticket
     * number.
     */
    public final void unlockTicket() {
        try {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new OpenTickets$7(this));
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * With a ticketId, the existing ticket opens directly. Without one, a new ticket opens under
     * the user's open attendance for today, and the user is clocked in first if needed. With
     * neither, nothing happens.
     */
    public void openTicket(QueueGroupPresenter presenter, String ticketId,
                           String firstName, String lastName, String phone, String userId,
                           String queueGroupId, boolean isWaitEdit,
                           boolean refund, String callerString, ProcType procType) {
        try {
            if (TextUtils.isEmpty(ticketId)) {
                if (!TextUtils.isEmpty(userId)) {
                    //open ticket
                    Date bizDate = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate();
                    // Keeps attendances on the current business day that are clocked in, not
                    // clocked out, and belong to userId. The business day is the first entry of
                    // the business-day lookup.
                    List<AttendanceModel> attendances = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())
                            .filter(a -> isOnBusinessDate(bizDate, a))
                            .filter(OpenTickets::hasClockedIn)
                            .filter(OpenTickets::isOpen)
                            .filter(a -> isForUser(userId, a))
                            .collect(Collectors.toList());
                    if (attendances.size() > 0) {
                        String p_groupId = queueGroupId;
                        //attendance exist
                        if (TextUtils.isEmpty(queueGroupId)) {
                            // Only queues of the first matching attendance are used, sorted by
                            // ascending queue number.
                            List<QueueBaseModel> queues = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels())
                                    .filter(q -> isForFirstAttendance(attendances, q))
                                    .sortBy(QueueBaseModel::getQueueNum)
                                    .collect(Collectors.toList());

                            if (queues.size() > 0) {

                                // The break leaves both loops. So p_groupId ends as the
                                // group of the first queue, by number, whose group is active. With
                                // no such queue it keeps the value passed in.
                                queueLoop:
                                for (QueueBaseModel queue : queues) {
                                    //check queue group
                                    for (QueueGroupModel groupModel : POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels()) {
                                        if (queue.getGroupId().equals(groupModel.getId()) && groupModel.getIsActive()) {
                                            p_groupId = queue.getGroupId();
                                            break queueLoop;
                                        }
                                    }
                                }
                            }
                        }

                        // An empty ticket id opens a new ticket. It is tied to the first matching
                        // attendance and that attendance's job name.
                        view.openTicket("", firstName, lastName, "", phone, userId, attendances.get(0).getId()
                                , attendances.get(0).getJobCodeInfo().getJobName(), p_groupId
                                , isWaitEdit, refund, callerString, procType, RetentionType.NEW_CUSTOMER, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getQueueOption());

                    } else {
                        //attendance doesn't exist for the current business date, auto clock in then open ticket
                        ParmOut<JobCodeBaseModel> jobCodeBaseModelParmOut = new ParmOut<>();
                        ParmOut<EmployeeBaseModel> employeeBaseModelParmOut = new ParmOut<>();
                        // An empty message means clock-in is allowed. In that case isAllowClockIn
                        // has filled both ParmOut holders, which the task below needs.
                        String message = ruleBl.isAllowClockIn(context, bizDate, userId, jobCodeBaseModelParmOut, employeeBaseModelParmOut);
                        if (TextUtils.isEmpty(message)) {
                            // Attendance creation runs off the UI thread. OpenTickets$8 takes its
                            // arguments by position, with several same-typed strings, so the order
                            // must match its constructor.
                            TinyTask.perform(() -> {
                                return createAndQueueAttendance(this, bizDate, employeeBaseModelParmOut, jobCodeBaseModelParmOut);

                            })
                                    .whenDone(new OpenTickets$8(this, presenter, queueGroupId, firstName, lastName, phone, userId, isWaitEdit, refund, callerString, procType))
                                    .go();
                        } else {
                            // A non-empty message is the reason clock-in was refused, and it is
                            // shown unchanged.
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, message);
                        }
                    }
                }
            } else {
                // When a ticket id is given, no attendance check is made, and the attendance, job
                // and group arguments are left empty.
                view.openTicket(ticketId, firstName, lastName, "", phone, userId, "", "", ""
                        , isWaitEdit, refund, callerString, procType, RetentionType.NEW_CUSTOMER, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getQueueOption());
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Runs on the worker thread. The new attendance and whatever startQueue adds go into one
     * batch, so both are saved together. The model is returned before the async save finishes.
     */
    private static AttendanceModel createAndQueueAttendance(OpenTickets openTickets,
                                                                   Date bizDate, ParmOut<EmployeeBaseModel> employeeBaseModelParmOut, ParmOut<JobCodeBaseModel> jobCodeBaseModelParmOut) {
        List<Object> batch = new ArrayList<>();

        AttendanceModel result = openTickets.attendanceBl.createNewAttendance(bizDate, employeeBaseModelParmOut.getValue(), jobCodeBaseModelParmOut.getValue());
        batch.add(result);

        //make entry into queue
        openTickets.queueBl.startQueue(batch, result, employeeBaseModelParmOut.getValue());
        openTickets.dbService.saveBatchAsync(batch, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return result;
    }

    private static boolean isOnBusinessDate(Date date, AttendanceModel p) {
        // Exact equality: the stored number must be the very same millisecond value as the
        // business date.
        return p.getBusinessDateNum().doubleValue() == date.getTime();
    }

    private static boolean hasClockedIn(AttendanceModel p) {
        // The default date marks an unset time, so any other clock-in value counts as clocked in.
        return p.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime();
    }


    private static boolean isForFirstAttendance(List<AttendanceModel> firstAttendance, QueueBaseModel i) {
        // Needs a non-empty list. The caller only runs this after checking attendances.size() > 0.
        return i.getAttendanceInfo().getId().equals(firstAttendance.get(0).getId());
    }

    private static boolean isOpen(AttendanceModel a) {
        // Still open means the clock-out time is still the unset default date.
        return a.getClockOutTimeNum().doubleValue() == DateUtils.getDefaultDate().getTime();
    }

    private static boolean isForUser(String userId, AttendanceModel a) {
        return a.getUserInfo().getId().equals(userId);
    }
}
