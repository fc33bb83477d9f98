/*
 * Starts tickets from the dashboard: fast sales, refunds, waiting-list entries, opening an
 * existing ticket by id, and force-unlocking a locked ticket. Each start path first decides which
 * employee acts. When the company's enforce-logon setting for that function is on, a password
 * keypad decides; otherwise a configured default user does, with the keypad as fallback. RuleBl
 * then checks that the function is allowed for that employee. openTicket finds the employee's open
 * attendance for the current business day and a queue group, then hands everything to the view;
 * with no such attendance it clocks the employee in on a background task and resumes in
 * AutoClockInOpenTicketCallback. The unlock path chains three static callback classes: password
 * check, ticket number entry, then a background unlock with an activity log. Caught errors are
 * shown through view.showMessage instead of being thrown.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.FirestoreEntity;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardView;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueGroupPresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class OpenTickets {

    /**
     * Filled by POSApplication.ServicesComponent in the constructor; the static nested callback
     * classes reach these public fields through their OpenTickets reference.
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

    /**
     * Every keypad, message and ticket-opening call goes through this view; nested callbacks read
     * it, the presenter and the context through the static accessors below.
     */
    private DashboardView view;
    private DashboardPresenter dashboardPresenter;
    private Context context;


    public OpenTickets(DashboardView view, DashboardPresenter dashboardPresenter, Context context) {
        this.view = view;
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        // Injection runs before the constructor returns, so ruleBl, attendanceBl, queueBl, logBl
        // and dbService are set before any start method can use them.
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
     * Opens a new fast-sale ticket with no customer fields. With enforcement on, a password is
     * asked every time. Otherwise the default fast-sale user is used if set, and the keypad only
     * when none is set. A password that fails the permission check, or matches no employee, closes
     * the dialog with no message.
     */
    public final void fastSale(QueueGroupPresenter presenter) {
        try {
            // Only the first company record is read; an empty list throws, which the outer catch
            // shows as an error.
            SharedCompanyBaseModel sharedCompanyBaseModel = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);

            if (sharedCompanyBaseModel.getCompanySalon().getEnforceLogonSetting().getIsFastSale()) {
                view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onOkClicked(String returnVal) {
                        try {
                            // The permission check comes before the employee lookup, and the
                            // employee found by that same password becomes the ticket's userId.
                            if (ruleBl.isFunctionAllowByPassword(context, returnVal, FunctionAccessConst.FAST_SALE)) {
                                FirestoreEntity userModel = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(returnVal);

                                if (userModel != null) {
                                    // An empty ticketId sends openTicket down its new-ticket
                                    // branch, where this employee's attendance and queue group are
                                    // resolved.
                                    OpenTickets.this.openTicket(presenter, "", "", "", "", userModel.getId(), "", false, false, "", ProcType.FAST_SALE);
                                }
                            }
                        } catch (Exception ex) {
                            // This callback runs after fastSale has returned, so the outer try no
                            // longer covers it and it needs its own catch.
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }
                    }

                    // Cancelling opens nothing and shows nothing.
                    @Override
                    public void onCancelClicked() {

                    }
                });
            } else {
                // An empty id means no default fast-sale user is configured, so the password
                // keypad is used instead.
                String empId = ruleBl.getDefaultLogonUserType(context, POSApplication.lookupWrapper, RuleBl.DefaultLogonUserType.FAST_SALE);

                if (!TextUtils.isEmpty(empId)) {
                    if (ruleBl.isFunctionAllowByUserId(empId, FunctionAccessConst.FAST_SALE)) {
                        OpenTickets.this.openTicket(presenter, "", "", "", "", empId, "", false, false, "", ProcType.FAST_SALE);
                    } else {
                        // The default user exists but lacks the function; string t94 is shown and
                        // no keypad is offered as a fallback.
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
                                        // This branch opens the ticket through
                                        // dashboardPresenter.openTicket, which takes no
                                        // QueueGroupPresenter, instead of through this class's
                                        // openTicket.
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
     * Follows the same three paths as fastSale, checked against REFUND. Every path calls this
     * class's openTicket with refund set to true while procType stays FAST_SALE, so the view gets
     * the refund flag together with the fast-sale process type.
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
     * Follows the same three paths as fastSale, checked against WAITING_LIST. The given firstName
     * and phone become the ticket's customer fields, lastName stays empty, procType is EDIT_WAIT
     * and isWaitEdit is false.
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
     * Passes ticketId with an empty userId. A non-empty ticketId makes openTicket open that ticket
     * directly. An empty one leads to no ticket and no message, because openTicket's new-ticket
     * branch needs a userId.
     */
    public final void openTicketWithProc(QueueGroupPresenter presenter, String ticketId, boolean refund, String callerString, ProcType procType) {
        try {
            this.openTicket(presenter, ticketId, "", "", "", "", "", false, refund, callerString, procType);
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * First step of the force-unlock chain; the password entered here is checked against
     * FORCE_UNLOCK_TICKET and then carried into the activity log.
     */
    public final void unlockTicket() {
        try {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new ForceUnlockPasswordCallback(this));
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * A non-empty ticketId opens that existing ticket as is. An empty ticketId with a userId
     * starts a new ticket for that employee, using the first open attendance on the business date.
     * Without one, it tries to clock the employee in first. An empty ticketId and empty userId do
     * nothing. A non-empty queueGroupId is used unchanged; an empty one is taken from the
     * employee's queues.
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
                    // bizDate comes from the first business-day record. The filters keep rows for
                    // this user on exactly that date that have a clock-in and no clock-out. Rows
                    // stay in lookup order, so get(0) below is the first match in that order.
                    List<AttendanceModel> attendances = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())
                            .filter(a -> isOnBusinessDate(bizDate, a))
                            .filter(OpenTickets::hasClockedIn)
                            .filter(OpenTickets::isOpen)
                            .filter(a -> isForUser(userId, a))
                            .collect(Collectors.toList());
                    // Several open attendances can match; only the first one's id and job name are
                    // used from here on.
                    if (attendances.size() > 0) {
                        String p_groupId = queueGroupId;
                        //attendance exist
                        if (TextUtils.isEmpty(queueGroupId)) {
                            // Only the first attendance's queues are kept, sorted by ascending
                            // queue number, so the scan below tries lower numbers first.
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
                                        // Groups are matched by id with equals; a queue whose
                                        // group id matches no model, or only an inactive one, is
                                        // passed over.
                                        if (queue.getGroupId().equals(groupModel.getId()) && groupModel.getIsActive()) {
                                            p_groupId = queue.getGroupId();
                                            break queueLoop;
                                        }
                                    }
                                }
                            }
                        }

                        // New ticket: empty ticket id, the first attendance's id and job name, and
                        // the chosen group. The retention type is always NEW_CUSTOMER, and the
                        // queue option is read from the first company's business process.
                        view.openTicket("", firstName, lastName, "", phone, userId, attendances.get(0).getId()
                                , attendances.get(0).getJobCodeInfo().getJobName(), p_groupId
                                , isWaitEdit, refund, callerString, procType, RetentionType.NEW_CUSTOMER, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getQueueOption());

                    } else {
                        //attendance doesn't exist for the current business date, auto clock in then open ticket
                        ParmOut<JobCodeBaseModel> jobCodeBaseModelParmOut = new ParmOut<>();
                        // Holder filled during isAllowClockIn, like the job-code holder above it;
                        // createAndQueueAttendance reads both values later on the worker thread.
                        ParmOut<EmployeeBaseModel> employeeBaseModelParmOut = new ParmOut<>();
                        // An empty message means clock-in is allowed. Any other text is the
                        // refusal shown to the user, and then no attendance is created.
                        String message = ruleBl.isAllowClockIn(context, bizDate, userId, jobCodeBaseModelParmOut, employeeBaseModelParmOut);
                        if (TextUtils.isEmpty(message)) {
                            // Attendance creation runs off the UI thread. AutoClockInOpenTicketCallback takes its
                            // arguments by position, with several same-typed strings, so the order
                            // must match its constructor.
                            TinyTask.perform(() -> {
                                // The returned attendance goes to
                                // AutoClockInOpenTicketCallback.onSuccess, which finishes opening
                                // the ticket.
                                return createAndQueueAttendance(this, bizDate, employeeBaseModelParmOut, jobCodeBaseModelParmOut);

                            })
                                    .whenDone(new AutoClockInOpenTicketCallback(this, presenter, queueGroupId, firstName, lastName, phone, userId, isWaitEdit, refund, callerString, procType))
                                    .go();
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, message);
                        }
                    }
                }
            } else {
                // Existing ticket: attendance id, job name and queue group are passed empty, and
                // no attendance lookup is done; userId is forwarded as given.
                view.openTicket(ticketId, firstName, lastName, "", phone, userId, "", "", ""
                        , isWaitEdit, refund, callerString, procType, RetentionType.NEW_CUSTOMER, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getQueueOption());
            }
        } catch (Exception ex) {
            // Covers the synchronous part only; failures in the clock-in task arrive through the
            // callback's onFail.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Runs inside the TinyTask. The new attendance goes first into one batch, and
     * queueBl.startQueue gets the same batch. One saveBatchAsync call then writes the batch with
     * the lookup channel and the app uid. The attendance is returned without waiting for the save.
     */
    private static AttendanceModel createAndQueueAttendance(OpenTickets openTickets,
                                                                   Date bizDate, ParmOut<EmployeeBaseModel> employeeBaseModelParmOut, ParmOut<JobCodeBaseModel> jobCodeBaseModelParmOut) {
        List<Object> batch = new ArrayList<>();

        // The employee and job code come from the ParmOut holders filled by isAllowClockIn; they
        // are only set when that check returned an empty message, which is the sole path here.
        AttendanceModel result = openTickets.attendanceBl.createNewAttendance(bizDate, employeeBaseModelParmOut.getValue(), jobCodeBaseModelParmOut.getValue());
        batch.add(result);

        //make entry into queue
        openTickets.queueBl.startQueue(batch, result, employeeBaseModelParmOut.getValue());
        openTickets.dbService.saveBatchAsync(batch, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return result;
    }

    /**
     * Exact equality between the stored number and the date's millisecond value: a stored value
     * off by even 1 ms, for example a different time of day, does not match.
     */
    private static boolean isOnBusinessDate(Date date, AttendanceModel p) {
        return p.getBusinessDateNum().doubleValue() == date.getTime();
    }

    /**
     * Clocked in means the clock-in number differs from DateUtils.getDefaultDate().getTime(); a
     * row still holding that value is skipped.
     */
    private static boolean hasClockedIn(AttendanceModel p) {
        return p.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime();
    }


    /**
     * Only element 0 is compared, so the list must be non-empty; openTicket calls this only after
     * checking attendances.size() > 0.
     */
    private static boolean isForFirstAttendance(List<AttendanceModel> firstAttendance, QueueBaseModel i) {
        return i.getAttendanceInfo().getId().equals(firstAttendance.get(0).getId());
    }

    /**
     * Open means the clock-out number still equals DateUtils.getDefaultDate().getTime(); any other
     * value marks a closed attendance.
     */
    private static boolean isOpen(AttendanceModel a) {
        return a.getClockOutTimeNum().doubleValue() == DateUtils.getDefaultDate().getTime();
    }

    private static boolean isForUser(String userId, AttendanceModel a) {
        return a.getUserInfo().getId().equals(userId);
    }

    /**
     * Checks the entered password against FORCE_UNLOCK_TICKET. On success it opens a text keypad
     * for the ticket number and passes the password along, so the log can name the employee; on
     * failure the chain stops with no message.
     */
    static class ForceUnlockPasswordCallback implements DialogKeyPadPassword.IDialogKeyPadPasswordCallback { public final  OpenTickets openTickets;public  ForceUnlockPasswordCallback( OpenTickets openTickets){this.openTickets=openTickets;}public void onOkClicked(String returnVal) {
                        try {
                            if (openTickets.ruleBl.isFunctionAllowByPassword(OpenTickets.getContext(openTickets), returnVal, FunctionAccessConst.FORCE_UNLOCK_TICKET)) {
                                // A STRING keypad returns raw text, so the number is parsed in
                                // UnlockTicketNumberCallback, not here.
                                OpenTickets.getView(openTickets).showKeypad(KeyPadType.STRING, 0.0d, "Ticket #", true, new UnlockTicketNumberCallback(this, returnVal));
                            }
                        } catch (Exception ex) {
                            OpenTickets.getView(openTickets).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }
                    }

    /**
     * Cancelling the password keypad ends the unlock chain.
     */
    public 

    void onCancelClicked() {

                    }           }

    /**
     * Finds the ticket by its number, then unlocks it and logs the action off the UI thread.
     * Integer.valueOf runs once per ticket inside the filter: "42" and "042" both find ticket 42.
     * Text like "abc" throws and is shown as an error, but only if the lookup holds at least one
     * ticket.
     */
    static class UnlockTicketNumberCallback implements DialogKeyPad.IDialogKeyPadCallback {public final  ForceUnlockPasswordCallback parent;public final String password;public  UnlockTicketNumberCallback( ForceUnlockPasswordCallback parent, String password){this.parent=parent;this.password=password;}public 

    void onOkClicked(String returnVal) {
                                        try {
                                            List<TicketBaseModel> tickets = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels())
                                                    .filter(t -> t.getTicketNum().equals(Integer.valueOf(returnVal))).collect(Collectors.toList());
                                            // Only the first ticket with that number is unlocked;
                                            // further matches are ignored.
                                            if (tickets.size() > 0) {
                                                TinyTask.perform(() -> {
                                                    // The ticket is unlocked using this device's station
                                                    // number from the profile.
                                                    parent.openTickets.dbService.unLockTicket(tickets.get(0).getId(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());

                                                    //save activity log
                                                    List<Object> batch = new ArrayList<>();
                                                    // The log uses the business date of FohHelper's day
                                                    // index 0, the ticket id and number, and the user
                                                    // found by the password from the first dialog. In
                                                    // the text, %S upper-cases the station number.
                                                    batch.add(parent.openTickets.logBl.createActivityLog(ActivityLogAction.UNLOCK_TICKET,
                                                            ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(),
                                                            tickets.get(0).getId(), tickets.get(0).getTicketNum().intValue(),
                                                            POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(password),
                                                            String.format("TICKET #%s, UNLOCK FROM STATION = %S", tickets.get(0).getTicketNum(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum())));

                                                    // The single log entry is saved after the unlock
                                                    // call, in its own batch, with the same channel and
                                                    // uid used elsewhere.
                                                    parent.openTickets.dbService.saveBatchAsync(batch, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                                                    return true;
                                                })
                                                        .whenDone(new UnlockTicketDoneCallback(this))
                                                        .go();
                                            } else {
                                                // Shown when no ticket in the lookup has the entered
                                                // number, which includes an empty ticket list.
                                                OpenTickets.getView(parent.openTickets).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, Utilities.getString(R.string.t98));
                                            }

                                        } catch (Exception e) {
                                            OpenTickets.getView(parent.openTickets).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                        }
                                    }

    /**
     * Cancelling the ticket-number keypad ends the chain without unlocking anything.
     */
    public 

    void onCancelClicked() {

                                    }           }

    /**
     * Final step of the unlock chain. It supplies a "Processing" dialog for the task, shows a
     * message only when the task result is false, and shows the exception from onFail as an error.
     */
    static class UnlockTicketDoneCallback implements IDoThis<Boolean>  { public final  UnlockTicketNumberCallback parent;public  UnlockTicketDoneCallback( UnlockTicketNumberCallback parent){this.parent=parent;}public GifDialog getDialog(){return AsyncDialog.createDialog(OpenTickets.getContext(parent.parent.openTickets),"Processing");}public void onSuccess(Boolean result){if(!result){OpenTickets.getView(parent.parent.openTickets).showMessage(UiUtilities.DialogTitleType.MESSAGE,null,"Cannot find this ticket to unlock");}}public void onFail(Exception ex){OpenTickets.getView(parent.parent.openTickets).showMessage(UiUtilities.DialogTitleType.ERROR,ex.getStackTrace(),ex.getMessage());}};

    /**
     * Holds every openTicket argument so the ticket can be opened once the background clock-in
     * returns. The arguments are matched by constructor position: the caller's queueGroupId
     * becomes groupId, isWaitEdit becomes isEdit, and callerString becomes note. In onSuccess the
     * queues come from FohHelper.getQueueStream, filtered by the new attendance's id.
     */
    static class AutoClockInOpenTicketCallback implements IDoThis<AttendanceModel> { public final  String groupId;
                                public final String firstName;
                                public final String lastName;
                                public final String phone;
                                public final String userId;
                                public final boolean refund;
                                /**
                                 * Comes from openTicket's isWaitEdit and goes back to the view in
                                 * the same slot.
                                 */
                                public final boolean isEdit;

                                /**
                                 * Carries openTicket's callerString through unchanged to the view.
                                 */
                                public final String note;
                                public final ProcType procType;
                                public final QueueGroupPresenter presenter;
                                /**
                                 * No dialog is given for this task. An attendance with an empty id
                                 * counts as failed and shows t99. When queues are scanned, the first
                                 * one, by number, whose group is active wins. getQueueGroup is called
                                 * on the presenter before that scan.
                                 */
                                public final OpenTickets openTickets;public  AutoClockInOpenTicketCallback( OpenTickets openTickets, QueueGroupPresenter presenter,String groupId,String firstName,String lastName,String phone,String userId,boolean isEdit,boolean refund,String note,ProcType procType){this.openTickets=openTickets;this.presenter=presenter;this.groupId=groupId;this.firstName=firstName;this.lastName=lastName;this.phone=phone;this.userId=userId;this.isEdit=isEdit;this.refund=refund;this.note=note;this.procType=procType;}public GifDialog getDialog(){return null;}public void onSuccess(AttendanceModel result){if(!TextUtils.isEmpty(result.getId())){presenter.getQueueGroup();String defaultQueueGroupId=groupId;if(TextUtils.isEmpty(defaultQueueGroupId)){List<QueueBaseModel> queues=FohHelper.getQueueStream(POSApplication.lookupWrapper).filter(q->q.getAttendanceInfo().getId().equals(result.getId())).sortBy(QueueBaseModel::getQueueNum).collect(Collectors.toList());if(queues.size()>0){queueLoop:for(QueueBaseModel queue:queues){for(QueueGroupModel groupModel:POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels()){if(queue.getGroupId().equals(groupModel.getId())&&groupModel.getIsActive()){defaultQueueGroupId=queue.getGroupId();break queueLoop;}}}}}OpenTickets.getView(openTickets).openTicket("",firstName,lastName,"",phone,userId,result.getId(),result.getJobCodeInfo().getJobName(),defaultQueueGroupId,isEdit,refund,note,procType,RetentionType.NEW_CUSTOMER,POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getQueueOption());}else{OpenTickets.getView(openTickets).showMessage(UiUtilities.DialogTitleType.MESSAGE,null,OpenTickets.getContext(openTickets).getString(R.string.t99));}}public void onFail(Exception ex){OpenTickets.getView(openTickets).showMessage(UiUtilities.DialogTitleType.ERROR,ex.getStackTrace(),ex.getMessage());}};
}
