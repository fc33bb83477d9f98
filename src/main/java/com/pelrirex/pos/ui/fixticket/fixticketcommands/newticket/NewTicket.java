/*
 * Adds tickets and employee clock-ins to a past business day that is being corrected.
 * createNewTicket and clockInEmployee first compare the chosen date with the current business day
 * and continue only when it is strictly earlier. createNewTicket works out the next ticket number,
 * then runs createFixTicket as a TinyTask. createFixTicket uses saveTicketQuick to build a paid,
 * closed ticket owned by the first clocked-in employee, queues it for a batch save and hands the
 * dto to the presenter. clockInEmployee asks for a password, checks the clock-in rules and rejects
 * employees already in the repository. It then saves an attendance record whose clock-in and
 * clock-out times are both the chosen date at the current time of day.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.newticket;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.Jobs.FixTicketRepo;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.SettingData;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.fixticket.FixTicketView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class NewTicket {

    /**
     * Public so that NewTicket_MembersInjector can assign it directly; it is set by the inject
     * call in the constructor, like the four fields below.
     */
    @Inject
    public DBService dbService;

    @Inject
    public DtoMakerBl dtoMakerBl;

    @Inject
    public TicketBl ticketBl;

    @Inject
    public RuleBl ruleBl;

    @Inject
    public AttendanceBl attendanceBl;

    /**
     * The view shows messages and the password keypad, the presenter reloads lists after a save,
     * and the context supplies dialogs and string resources.
     */
    private final FixTicketPresenter fixTicketPresenter;
    private final FixTicketView view;
    private final Context context;

    public NewTicket(FixTicketView view, FixTicketPresenter fixTicketPresenter, Context context) {
        this.view = view;
        this.fixTicketPresenter = fixTicketPresenter;
        this.context = context;
        // Fills the five @Inject fields, which every method below depends on.
        POSApplication.ServicesComponent.inject(this);
    }


    /**
     * Needs a date before the open business day and at least one attendance record in the
     * repository; otherwise it only shows a message.
     */
    public final void createNewTicket(Date businessDate, FixTicketRepo fixTicketRepo) {

        BusinessDayBaseModel businessDayBaseModel = (BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0);

        // The test is strictly earlier, so a date equal to the open business day shows
        // R.string.t390.
        if (businessDate.before(businessDayBaseModel.getBusinessDate())) {

            // Needs at least one attendance record because createFixTicket gives the ticket to the
            // first record in the list.
            if (fixTicketRepo.getAttendance().size() > 0) {

                // The start number is used only when the repository has no tickets. Existing
                // tickets 5, 9 and 7 give 10; with no tickets and a start number of 1000 the
                // result is 1000.
                int ticketStartNum = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getTicketStartNum();

                // next ticket number follows the highest existing one, otherwise the company's start number
                int maxTicketNum = fixTicketRepo.getTicketDtoBaseModels().size() > 0
                        ? RetroStream.getStream(fixTicketRepo.getTicketDtoBaseModels()).map(ticketDto -> ticketDto.getTicketBaseModel().getTicketNum()).max(Integer::compare).get() + 1
                        : ticketStartNum;

                TicketParm ticketParm = new TicketParm();

                // Both the task lambda and onSuccess use this same object, so onSuccess reads the
                // ticket base model that createFixTicket set on it.
                final TicketParm sharedParm = ticketParm;

                // whenDone supplies the progress dialog and the failure and success handlers, and
                // go starts the task.
                TinyTask.perform(() -> createFixTicket(sharedParm, fixTicketRepo, maxTicketNum, businessDate)).whenDone(new IDoThis<TicketDtoBaseModel>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Shows the exception's message and stack trace under an error title.
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(TicketDtoBaseModel parm) {

                        JobCombo jobCombo = new JobCombo();

                        sharedParm.setJobCombo(jobCombo);

                        // The current user and attendance info are read back from the ticket base
                        // model that ticketBl.createNewTicket built in saveTicketQuick.
                        sharedParm.setCurrentUserInfo(sharedParm.getTicketBaseModel().getUserInfo());

                        sharedParm.setCurrentAttendanceInfo(sharedParm.getTicketBaseModel().getAttendanceInfo());

                        sharedParm.setVoidTicketItems(new ArrayList<>());

                        sharedParm.setActivityLogs(new ArrayList<>());

                        sharedParm.setVoidPayments(new ArrayList<>());

                        // Drawer and station come from this device's profile, not from the ticket.
                        sharedParm.setDrawerId(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getDrawerId());

                        sharedParm.setStationNum(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());

                        sharedParm.setBusinessDate(sharedParm.getTicketBaseModel().getBusinessDate());

                        // An instance initializer in an anonymous SettingData subclass copies
                        // three tip flags and the rounding digits from the first company model.
                        sharedParm.setSettingData(new SettingData() {
                            {
                                SharedCompanyBaseModel sharedCompanyBaseModel = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
                                setIsTipOnService(sharedCompanyBaseModel.getIsTipOnService());
                                setIsTipOnServicePackage(sharedCompanyBaseModel.getIsTipOnServicePackage());
                                setIsTipOnProduct(sharedCompanyBaseModel.getIsTipOnProduct());
                                setRoundingDigits(sharedCompanyBaseModel.getRoundingDigits());
                            }
                        });

                        fixTicketPresenter.reloadNewTicketList(parm);

                        ToastService.postToastMessage("Created new ticket successful");
                    }
                }).go();
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Must have at least 1 clocked in employee");
            }
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t390));
        }
    }

    /**
     * The time argument is passed on to saveTicketQuick as the ticket number. Throws if the
     * repository has no attendance records, a case createNewTicket rules out beforehand.
     */
    public TicketDtoBaseModel createFixTicket(TicketParm ticketParm, FixTicketRepo fixTicketRepo, int time, Date businessDate) throws Exception {
        // A new JobCombo, so that only this ticket's dto goes into the batch save.
        ticketParm.setJobCombo(new JobCombo());

        saveTicketQuick(ticketParm, fixTicketRepo.getAttendance().get(0), time, businessDate);

        // Turns the ticket, its items and its payments (empty, set in saveTicketQuick) into the
        // dto that is saved and returned.
        TicketDtoBaseModel model = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

        ticketParm.getJobCombo().getAddObjects().add(model);

        // Saves the combo only when it has something to add or remove.
        if (ticketParm.getJobCombo().getAddObjects().size() > 0 || ticketParm.getJobCombo().getRemoveObjects().size() > 0) {
            // The result of saveBatchComboAsync is not kept, and the model is returned straight
            // after this call.
            this.dbService.saveBatchComboAsync(ticketParm.getJobCombo(), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        }

        return model;
    }

    /**
     * Needs a date before the open business day; otherwise it shows R.string.t389 and never opens
     * the keypad.
     */
    public final void clockInEmployee(Date businessDate, FixTicketRepo fixTicketRepo) {

        BusinessDayBaseModel businessDayBaseModel = (BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0);

        if (businessDate.before(businessDayBaseModel.getBusinessDate())) {

            // The keypad opens in password mode, and onOkClicked receives the text that was typed.
            this.view.showKeypadPassword(KeyPadType.PASSWORD, 0.00, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onOkClicked(String password) {

                    // Any exception from the lookup, the rule check or the task setup is shown as
                    // an error dialog, not thrown to the caller.
                    try {
                        // get userId
                        String userId = POSApplication.lookupWrapper.getLookUpEmployee().verifyUserActive(password);


                        // An empty or null id means no active employee matched the password.
                        if (TextUtils.isEmpty(userId)) {

                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t93));
                        } else {

                            // check rule
                            ParmOut<JobCodeBaseModel> outJobCode = new ParmOut<>();
                            // isAllowClockIn fills these holders with the job code and employee
                            // that createNewAttendance uses later.
                            ParmOut<EmployeeBaseModel> outEmployee = new ParmOut<>();

                            // An empty message means the clock-in is allowed; any other text is
                            // shown to the user as it is.
                            String message = ruleBl.isAllowClockIn(context, businessDate, userId, outJobCode, outEmployee);

                            if (TextUtils.isEmpty(message)) {

                                // Rejects a user id already in the repository's attendance list:
                                // if user 42 is already clocked in for this date, R.string.t83 is
                                // shown and nothing is saved.
                                if (RetroStream.getStream(fixTicketRepo.getAttendance()).filter(item -> item.getUserInfo().getId().equals(userId)).collect(Collectors.toList()).size() == 0) {

                                    TinyTask task = TinyTask.perform(() -> {

                                        AttendanceModel attendanceModel = null;

                                        ArrayList<Object> itemsToSave = new ArrayList<>();

                                        // The employee and job code come from the rule check
                                        // above.
                                        attendanceModel = attendanceBl.createNewAttendance(businessDate, outEmployee.getValue(), outJobCode.getValue());

                                        // Puts today's time of day on the chosen date, so a
                                        // current clock of 14:05:30 gives the past business day at
                                        // 14:05:30.
                                        Date newTime = DateUtils.concatenateDateTime(businessDate, DateUtils.now());

                                        // Clock-in and clock-out are the same moment, stored both
                                        // as Locale.US text and as epoch milliseconds.
                                        attendanceModel.setClockInTime(DateUtils.format(newTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
                                        attendanceModel.setClockOutTime(DateUtils.format(newTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
                                        attendanceModel.setClockInTimeNum(newTime.getTime());
                                        attendanceModel.setClockOutTimeNum(newTime.getTime());

                                        itemsToSave.add(attendanceModel);


                                        // Saves a batch holding only the new attendance record.
                                        Utilities.sleeper(dbService.saveBatch(itemsToSave, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));


                                        // Returned to onSuccess, which reloads the presenter's
                                        // employee list.
                                        return attendanceModel;
                                    });

                                    task.whenDone(new IDoThis<AttendanceModel>() {
                                        @Override
                                        public GifDialog getDialog() {
                                            return AsyncDialog.createDialog(context);
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                        }

                                        @Override
                                        public void onSuccess(AttendanceModel parm) {
                                            if (parm != null) {
                                                fixTicketPresenter.reloadEmployees(parm);
                                            }
                                        }
                                    });

                                    // Starts the task only after the callbacks are attached.
                                    task.go();
                                } else {
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t83));
                                }
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, message);
                            }
                        }

                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }

                // Cancelling closes the keypad with no message and no save.
                @Override
                public void onCancelClicked() {

                }
            });


        } else {
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t389));
        }

    }

    /**
     * Builds a ticket owned by the employee of the given attendance record, then overrides its
     * number and marks it paid and closed.
     */
    private void saveTicketQuick(TicketParm parm, AttendanceModel closeOut, int maxTicketNum, Date businessDate) throws Exception {


        // Empty payments, so the dto is built with no payments.
        parm.setTicketPayments(new ArrayList<>());

        // New user info holding only the id and names copied from the attendance record.
        UserInfoBaseModel currentUserModel = new UserInfoBaseModel();
        currentUserModel.setId(closeOut.getUserInfo().getId());
        currentUserModel.setFirstName(closeOut.getUserInfo().getFirstName());
        currentUserModel.setLastName(closeOut.getUserInfo().getLastName());
        currentUserModel.setNickName(closeOut.getUserInfo().getNickName());
        parm.setCurrentUserInfo(currentUserModel);

        AttendanceInfoBaseModel currentAttendanceInfoModel = new AttendanceInfoBaseModel();
        currentAttendanceInfoModel.setId(closeOut.getId());
        currentAttendanceInfoModel.setJobTitle(closeOut.getJobCodeInfo().getJobName());
        // The clock-in time is DateUtils.getDefaultDate(), not the attendance record's own
        // clock-in time.
        currentAttendanceInfoModel.setClockInTime(DateUtils.getDefaultDate());

        String queueGroupId = "";

        // If the employee is not found in the lookup, queueGroupId stays an empty string.
        EmployeeBaseModel model = POSApplication.lookupWrapper.getLookUpEmployee().getItem(closeOut.getUserInfo().getId());

        if (model != null) {
            queueGroupId = model.getEmployeeSalon().getDefaultQueueGroupId();
        }

        currentAttendanceInfoModel.setQueueGroupId(queueGroupId);
        parm.setCurrentAttendanceInfo(currentAttendanceInfoModel);

        // The four overrides below must come after this call, because they change the ticket base
        // model that parm holds once the call returns.
        this.ticketBl.createNewTicket(parm, "", "", "", RetentionType.NEW_CUSTOMER, false, null, businessDate, false);

        // Replaces the ticket number set by createNewTicket with the number that was passed in.
        parm.getTicketBaseModel().setTicketNum(maxTicketNum);
        parm.getTicketBaseModel().setIsPaid(true);
        parm.getTicketBaseModel().setLockStationNum(-1);
        parm.getTicketBaseModel().setIsClose(true);

    }
}
