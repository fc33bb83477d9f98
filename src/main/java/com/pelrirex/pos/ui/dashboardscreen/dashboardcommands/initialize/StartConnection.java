/*
 * Runs the dashboard's startup sequence: it rebuilds the shared lookup cache, waits for setup and
 * business data to arrive, and, when the station's profile allows it and the stored business date
 * is older than today, rolls the day over before handing control back to the presenter.
 * startReplicator is the public entry. It runs either a customer-data-only restore or the full
 * load on a background task through TinyTask. The full load returns an empty string on success or
 * a message to show; its callback then checks required default settings, starts live queries and
 * calls initDone. The rollover takes a station lock, builds one batch of reset, payroll and ticket
 * objects, saves it in chunks, auto clocks in employees and resets queues. Most failures end in a
 * dialog that closes the app.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.DataResetModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.LockModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketCounterModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TranCounterModel;
import com.pelrirex.pos.model.VoidItemModel;
import com.pelrirex.pos.model.WaitingListCounterModel;
import com.pelrirex.pos.model.WaitingListPrintQueueModel;
import com.pelrirex.pos.model.api.StoreActivationWebApiDto;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IBusinessDayRepository;
import com.pelrirex.pos.repository.IDataResetRepository;
import com.pelrirex.pos.repository.IStoreActivationRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardView;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class StartConnection  {
    /**
     * Set by the day rollover in loadReplicatorData and passed to initDone by the success
     * callback. doStartReplicator clears it before each run, so a run without a rollover reports
     * false.
     */
    private  boolean isCheckTerminal;
    /**
     * Date returned by getCustomerData during the full load and later given to
     * loadSetupDataLiveQueryFs. It is cleared before each run, so it stays null when the load
     * stops before customer data is fetched.
     */
    private  Date lastCustomerSaveDate;



    /**
     * These fields stay null until the inject call at the end of the constructor. The named ones
     * select a specific repository binding.
     */
    @Inject
    public RuleBl ruleBl;
    @Inject
    public DailyProcessBl dailyProcessBl;
    @Inject
    public PayrollBl payrollBl;
    @Inject
    public AttendanceBl attendanceBl;
    @Inject
    public QueueBl queueBl;
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    @Named("dataResetRepository")
    public IDataResetRepository dataResetRepository;

    @Inject
    @Named("businessDayRepository")
    public IBusinessDayRepository businessDayRepository;

    @Inject
    @Named("attendanceRtRepository")
    public IAttendanceRtRepository attendanceRtRepository;



    @Inject
    public DatabaseQuery databaseQuery;

    @Inject
    public DBService dbService;
    @Inject
    @Named("storeActivationRepository")
    public IStoreActivationRepository storeActivationRepository;
    @Inject
    public WebApiBl webApiBl;



    /**
     * view shows dialogs. dashboardPresenter drives loading messages, listeners, initDone and
     * closeApp. context supplies strings and local storage.
     */
    private final DashboardView view;
    private final DashboardPresenter dashboardPresenter;
    private final Context context;
    public StartConnection(DashboardView view, DashboardPresenter dashboardPresenter, Context context) {
        this.view = view;
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        // Injection runs after the final fields are assigned, so the @Inject fields are filled
        // before any method here can run.
        POSApplication.ServicesComponent.inject(this);
    }


    /**
     * Rebuilds the locally stored set of store activations from the web API. Each entry joins
     * business name, address, activation code and device prefix with '|'. '|' is removed from name
     * and address so the four fields split back apart; a name "A|B" is stored as "AB". The first
     * entry describes this store, with the device id prefix as its third field and an empty fourth
     * field.
     */
    @SuppressWarnings({"unchecked"})
    private void addStoreActivations(String deviceIdPrefix) throws Exception {
        HashSet<String> save = new HashSet<>();

        // Anything thrown here propagates out of loadReplicatorData to the task's onFail.
        List<StoreActivationWebApiDto> storeActivations = webApiBl.getStoreActivations(POSApplication.POSApp.getEnvieAPIKey());
        if(storeActivations.size() > 0) {
            save.add(String.format("%s|%s|%s|%s", POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getBusinessName().replace("|",""),
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getAddress().getAddress().replace("|",""), deviceIdPrefix , ""));
            // Entries missing an activation code or a device prefix are dropped. The HashSet also
            // folds identical strings into one.
            for (StoreActivationWebApiDto item : storeActivations) {
                if (!TextUtils.isEmpty(item.activationCode) && !TextUtils.isEmpty(item.devicePrefix)) {
                    save.add(String.format("%s|%s|%s|%s", item.businessName.replace("|",""),
                            item.address.replace("|",""), item.activationCode, item.devicePrefix));
                }
            }
            LocalStorage.saveStoreActivation(context, save);
        } else
        {
            // When no activations are returned, the stored set is cleared only if this device has
            // no prefix of its own; otherwise the set saved earlier is kept.
            if(TextUtils.isEmpty(POSApplication.POSApp.getDeviceIdPrefix()))
                LocalStorage.saveStoreActivation(context, save);
        }
    }





    /**
     * Checks that the setup data defines each default the POS relies on: a CHECK_IN profile,
     * employees marked as default for fast sale, refund, waiting list, appointment and online
     * appointment, and a default department. Each missing default adds its resource message and a
     * newline, so all gaps are reported in one dialog instead of one at a time.
     */
    @SuppressWarnings({"unchecked"})
    private boolean checkForDefaultSettings() {
        StringBuilder exceptions = new StringBuilder();
        if(RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProfile().getProfileBaseModels())
                .filter(x-> x.getProfileType().name().equals("CHECK_IN")).collect(Collectors.toList()).size() == 0)
        {
            exceptions.append(Utilities.getString(R.string.t9));
            exceptions.append("\n");
        }
        if(((List<EmployeeBaseModel>)RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels()).filter(x->x.getEmployeeSalon().getIsDefaultFastSale()).collect(Collectors.toList())).size() == 0)
        {
            exceptions.append(Utilities.getString(R.string.t10));
            exceptions.append("\n");
        }
        if(((List<EmployeeBaseModel>)RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels()).filter(x->x.getEmployeeSalon().getIsDefaultRefund()).collect(Collectors.toList())).size() == 0)
        {
            exceptions.append(Utilities.getString(R.string.t11));
            exceptions.append("\n");
        }
        if(((List<EmployeeBaseModel>)RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels()).filter(x->x.getEmployeeSalon().getIsDefaultWaitingList()).collect(Collectors.toList())).size() == 0)
        {
            exceptions.append(Utilities.getString(R.string.t12));
            exceptions.append("\n");
        }
        if(((List<EmployeeBaseModel>)RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels()).filter(x->x.getEmployeeSalon().getIsDefaultAppointment()).collect(Collectors.toList())).size() == 0)
        {
            exceptions.append(Utilities.getString(R.string.t13));
            exceptions.append("\n");
        }

        if(((List<EmployeeBaseModel>)RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels()).filter(x->x.getEmployeeSalon().getIsDefaultOnlineAppt()).collect(Collectors.toList())).size() == 0)
        {
            exceptions.append(Utilities.getString(R.string.t403));
            exceptions.append("\n");
        }

        if (RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDepartment().getDepartmentBaseModels())
                .filter(x -> x.getIsDefault()).collect(Collectors.toList()).size() == 0)  {
            exceptions.append(Utilities.getString(R.string.t14));
            exceptions.append("\n");
        }
        // If any message was collected, OK closes the app and Cancel does nothing. Returning false
        // stops the caller before live queries start and before the device is marked loaded.
        if(!TextUtils.isEmpty(exceptions.toString()))
        {
            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE , exceptions.toString(),false, true, new BsMessage.IBsMessageCallback() {
                public void onCancelClicked() {

                }
                public void onOkClicked() {
                    dashboardPresenter.closeApp(false);
                }
            });
            return false;
        }
        return true;
    }






    /**
     * Decides whether this station may run the data reset, judging by the first record
     * getDataReset returns. An absent or unlocked record means go ahead; a locked one lets only
     * the station holding the lock proceed. The out parameter gets the lock holder's station for
     * the wait message, or 0 when there is none. For example, a lock held by station 2 with caller
     * 3 gives false and 2.
     */
    private boolean isGoodToDataReset(int stationNum, ParmOut<Integer> proccessingStationNum) throws IllegalAccessException, InstantiationException {
        proccessingStationNum.setValue(0);
        List<DataResetModel> dataResetModels =  dataResetRepository.getDataReset(POSApplication.POSApp.getUid(), true);
        if(dataResetModels.size() > 0)
        {
            if(dataResetModels.get(0).getIsLock() == false)
                return true;
            proccessingStationNum.setValue(dataResetModels.get(0).getStationNum());
            return dataResetModels.get(0).getStationNum() == stationNum;

        }
        return true;
    }

    /**
     * Returns true when business days are loaded and today is after the given date, meaning the
     * stored business date has fallen behind. A failure shows an error and returns false, so the
     * load goes on without a reset.
     */
    private boolean isResetBusinessDate(Date businessDate) {
        try {
            if (POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().size() > 0 && DateUtils.today().after(businessDate)) {
                return true;
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
        return false;
    }






    /**
     * Starts the customer-only restore on a background task. The loaded flag is cleared first, and
     * nothing on this path sets it back.
     */
    private void doDownloadCustomerData()
    {
        LocalStorage.saveIsDeviceLoaded(context, false);
        TinyTask.perform(() -> loadCustomerData()).whenDone(new IDoThis<Boolean>() {
            @Override
            public GifDialog getDialog() {
                return null;
            }
            @Override
            public void onFail(Exception error) {
                // Any failure ends the app after the dialog, whichever button is pressed.
                view.showMessageWithCallback(UiUtilities.DialogTitleType.ERROR, error.getMessage(), false, true, new BsMessage.IBsMessageCallback() {
                    public void onCancelClicked() {
                        dashboardPresenter.closeApp(false);
                    }
                    public void onOkClicked() {
                        dashboardPresenter.closeApp(false);
                    }
                });

            }
            @Override
            public void onSuccess(Boolean result) {
                // loadCustomerData returns true whenever it completes, so every successful restore
                // shows this message. The app is not reopened here; the message asks for a
                // restart.
                if(result)
                {
                    dashboardPresenter.showLoadingMessage("Activation Successful\nPlease restart POS...", true);
                }
            }
        }).go();
    }


    /**
     * Runs the full load on a background task and finishes startup in the callback. The loaded
     * flag and both shared fields are reset first, because loadReplicatorData writes them during
     * the run and the callback reads them.
     */
    @SuppressWarnings({"unchecked"})
    private void doStartReplicator(boolean multiStoreAccess, String deviceIdPrefix) {
        LocalStorage.saveIsDeviceLoaded(context, false);
        lastCustomerSaveDate = null;
        isCheckTerminal = false;
        TinyTask.perform(() -> loadReplicatorData(multiStoreAccess, deviceIdPrefix)).whenDone(new IDoThis<String>() {
            @Override
            public GifDialog getDialog() {
                return null;
            }
            @Override
            public void onFail(Exception error) {
                view.showMessageWithCallback(UiUtilities.DialogTitleType.ERROR, error.getMessage(), false, true, new BsMessage.IBsMessageCallback() {
                    public void onCancelClicked() {
                        dashboardPresenter.closeApp(false);
                    }
                    public void onOkClicked() {
                        dashboardPresenter.closeApp(false);
                    }
                });

            }
            @Override
            public void onSuccess(String errorMessage) {
                // An empty string from loadReplicatorData means success. Any other text is an
                // error message, shown below before the app closes.
                if(TextUtils.isEmpty(errorMessage))
                {
                    try{
                        if (checkForDefaultSettings()) {
                            dashboardPresenter.showLoadingMessage("", false);
                            // Live queries start only after the default settings pass. The setup
                            // query uses this station's profile id and the customer save date
                            // captured during the load. The business query uses the first business
                            // day's date, which the load has already set to today.
                            POSApplication.lookupWrapper.loadSetupDataLiveQueryFs(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getId(), lastCustomerSaveDate);
                            POSApplication.lookupWrapper.loadBusinessDataLiveQueryFs(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getId());
                            // The device is marked loaded only after initDone. A failure in the
                            // queries or in initDone leaves it unloaded and is caught below.
                            dashboardPresenter.initDone(isCheckTerminal);
                            LocalStorage.saveIsDeviceLoaded(context, true);
                        }
                    }catch (Exception ex)
                    {
                        // Exceptions from the checks or queries close the app, just like a failed
                        // load.
                        view.showMessageWithCallback(UiUtilities.DialogTitleType.ERROR, ex.getMessage(), false, true, new BsMessage.IBsMessageCallback() {
                            public void onCancelClicked() {
                                dashboardPresenter.closeApp(false);
                            }
                            public void onOkClicked() {
                                dashboardPresenter.closeApp(false);
                            }
                        });
                    }

                }  else{
                    view.showMessageWithCallback(UiUtilities.DialogTitleType.ERROR, errorMessage, false, true, new BsMessage.IBsMessageCallback() {
                        public void onCancelClicked() {
                            dashboardPresenter.closeApp(false);
                        }
                        public void onOkClicked() {
                            dashboardPresenter.closeApp(false);
                        }
                    });
                }
            }
        }).go();
    }

    /**
     * Public entry for startup. With isDeleteDbAll, the local database is wiped before either
     * load. isCustomerRestore selects the customer-only restore; otherwise the full load runs with
     * the multi-store flag and device prefix passed through.
     */
    public void startReplicator(boolean multiStoreAccess, boolean isCustomerRestore, boolean isDeleteDbAll, String deviceIdPrefix) {
        if(isDeleteDbAll) {
            databaseQuery.deleteAll();
        }
        if(isCustomerRestore) {
            doDownloadCustomerData();
        } else {
            doStartReplicator(multiStoreAccess,  deviceIdPrefix);
        }

    }

    /**
     * Delegates to closeApp with true, unlike the error paths, which pass false.
     */
    public void restart()
    {
        dashboardPresenter.closeApp(true);
    }




    /**
     * Saves the reset batch through dbService, and saves nothing when both lists are empty. Up to
     * 499 objects in total go in one call, with adds and removes together. Above that, removes and
     * then adds are sent in separate batches of at most 499, each holding only one kind. For
     * example, 1200 removes and 100 adds give remove batches of 499, 499 and 202 and one add batch
     * of 100. Splitting empties both lists of mainCombo.
     */
    private void saveDataReset(JobCombo mainCombo) {
        if (mainCombo.getAddObjects().size() > 0 || mainCombo.getRemoveObjects().size() > 0)
        {
            if (mainCombo.getRemoveObjects().size() + mainCombo.getAddObjects().size() <= 499) {
                dbService.saveBatchComboAsync(mainCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), false);

            }
            else
            {
                // save in chunks of at most 499 objects per batch
                JobCombo tempJobInternalCombo = new JobCombo();
                tempJobInternalCombo.setRemoveObjects(new ArrayList<>());
                tempJobInternalCombo.setAddObjects(new ArrayList<>());

                // Each pass either moves one object or, when the batch is full, saves it and
                // starts a new remove list. The object that met the full check is moved on the
                // next pass.
                while (mainCombo.getRemoveObjects().size() > 0) {
                    if (tempJobInternalCombo.getRemoveObjects().size() >= 499) {
                        this.dbService.saveBatchComboAsync(tempJobInternalCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), false);
                        tempJobInternalCombo.setRemoveObjects(new ArrayList<>());
                    } else {
                        tempJobInternalCombo.getRemoveObjects().add(mainCombo.getRemoveObjects().get(0));
                        mainCombo.getRemoveObjects().remove(0);
                    }
                }

                // Saves the last partial batch left after the loop.
                if (tempJobInternalCombo.getRemoveObjects().size() > 0) {
                    this.dbService.saveBatchComboAsync(tempJobInternalCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), false);
                }

                // Fresh lists ensure the add batches carry no remove objects.
                tempJobInternalCombo.setRemoveObjects(new ArrayList<>());
                tempJobInternalCombo.setAddObjects(new ArrayList<>());

                while (mainCombo.getAddObjects().size() > 0) {
                    if (tempJobInternalCombo.getAddObjects().size() >= 499) {
                        this.dbService.saveBatchComboAsync(tempJobInternalCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), false);
                        tempJobInternalCombo.setAddObjects(new ArrayList<>());
                    } else {
                        tempJobInternalCombo.getAddObjects().add(mainCombo.getAddObjects().get(0));
                        mainCombo.getAddObjects().remove(0);
                    }
                }

                if (tempJobInternalCombo.getAddObjects().size() > 0) {
                    this.dbService.saveBatchComboAsync(tempJobInternalCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), false);
                }
            }
        }
    }

    /**
     * Auto clocks in employees for the given business date when the company setting enables it,
     * and returns the ids of the employees handled. Only employees flagged for auto clock-in and
     * allowed by ruleBl.isAllowClockIn are taken. The rule call fills the job code and employee
     * used for the attendance. Each handled employee gets a queue entry through
     * queueBl.startQueue, and new attendances are saved together in one batch at the end.
     */
    @SuppressWarnings({"unchecked"})
    private List<String> saveAutoLogon(Date businessDate) throws IllegalAccessException, InstantiationException {
        List<String> autoClockNameList = new ArrayList<>();
        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getIsAutoClockInEmployees()) {
            List<EmployeeBaseModel> flColelctionEmployees = ((List<EmployeeBaseModel>) RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels()).filter(x->x.getEmployeeSalon().getIsAutoClockIn()).collect(Collectors.toList()));
            List<Object> newAttendances = new ArrayList<>();
            // Loaded once before the loop and reused for each employee.
            List<AttendanceModel> attendanceRts = attendanceRtRepository.getTodayAttendance(businessDate, POSApplication.POSApp.getUid(),true)  ;
            for (EmployeeBaseModel flItem : flColelctionEmployees) {
                ParmOut<JobCodeBaseModel> singleJobCode = new ParmOut<>();
                ParmOut<EmployeeBaseModel> employeeBaseModel = new ParmOut<>();
                // An empty string from the rule means clock-in is allowed. Any text is a reason,
                // and the employee is skipped.
                if (TextUtils.isEmpty(ruleBl.isAllowClockIn(context, businessDate, flItem.getId(), singleJobCode, employeeBaseModel)))
                {
                    //new attendance
                    if (!(attendanceRts.size() > 0)) {
                        // With no attendance at all for the date, each allowed employee gets a new
                        // record and the open-attendance search below is skipped.
                        AttendanceModel newAttendance = attendanceBl.createNewAttendance(businessDate, employeeBaseModel.getValue(),  singleJobCode.getValue());
                        newAttendances.add(newAttendance);
                        // newAttendances is passed as it grows, so startQueue receives the
                        // attendances created so far in this call.
                        queueBl.startQueue(newAttendances, newAttendance, employeeBaseModel.getValue());

                        if (!autoClockNameList.contains(employeeBaseModel.getValue().getId())) {
                            autoClockNameList.add(employeeBaseModel.getValue().getId());
                        }
                        continue;
                    }
                    // reuse the employee's open attendance of this business date when there is one

                    List<AttendanceModel> attendanceRt = RetroStream.getStream(attendanceRts)
                            .filter(x -> x.getBusinessDateNum().doubleValue() == businessDate.getTime())
                            .filter(x -> x.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
                            .filter(x -> x.getClockOutTimeNum().doubleValue() == DateUtils.getDefaultDate().getTime())
                            .filter(x -> x.getUserInfo().getId().equals(flItem.getId())).collect(Collectors.toList());
                    // An open attendance matches this date in epoch milliseconds, has a clock-in
                    // time other than the default date and still has the default clock-out time. A
                    // new attendance is created only when none matches; otherwise the first match
                    // feeds the queue.
                    if (!(attendanceRt.size() > 0)) {
                        AttendanceModel newAttendance = attendanceBl.createNewAttendance(businessDate, employeeBaseModel.getValue(),  singleJobCode.getValue());
                        newAttendances.add(newAttendance);
                        queueBl.startQueue(newAttendances, newAttendance, employeeBaseModel.getValue());

                    } else {
                        queueBl.startQueue(newAttendances, attendanceRt.get(0), employeeBaseModel.getValue());
                    }

                    // The id is checked before adding, so each id appears once even if an employee
                    // repeats in the source list.
                    if (!autoClockNameList.contains(employeeBaseModel.getValue().getId())) {
                        autoClockNameList.add(employeeBaseModel.getValue().getId());
                    }
                }
            }

            // Only new records are written; reused attendances are not saved again here.
            if (newAttendances.size() > 0) {
                dbService.saveBatchAsync(newAttendances,POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

            }
        }

        // resetBusinessDate uses these ids to leave the new queue entries out of the queue reset.
        return autoClockNameList;
    }



    /**
     * Rolls business data from businessDate to today. dailyProcessBl.dataReset fills one JobCombo
     * and the in-memory lookups are updated from it. Daily payroll, real-time ticket copies and
     * void items are added, and the combined batch is saved. Then five collections are emptied,
     * the business day is saved with the new date, employees are auto clocked in and queues are
     * reset. Any exception shows a toast and returns false.
     */
    @SuppressWarnings({"unchecked"})
    private boolean resetBusinessDate(Date businessDate) {
        try {
            Date newBusinessDate = DateUtils.today();
            JobCombo dataJobReset = new JobCombo();

            dailyProcessBl.dataReset(dataJobReset, businessDate, newBusinessDate, context );
            // Only tickets, attendances and daily surcharges from the reset are written back to
            // their lookups, so the payroll step below reads the reset values. Other object types
            // reach only the saved batch.
            for (Object item : dataJobReset.getAddObjects()) {
                if (item instanceof TicketDtoBaseModel)
                    POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket((TicketDtoBaseModel) item);
                else if (item instanceof AttendanceModel)
                    POSApplication.lookupWrapper.getLookUpAttendance().updateItem((AttendanceModel) item);
                else if (item instanceof DailySurchargeModel)
                    POSApplication.lookupWrapper.getLookUpDailySurcharge().updateItem((DailySurchargeModel) item);

            }


            PayrollRepo payrollRepo = new PayrollRepo();
            List<Object> dailyPayrollCalcModels = new ArrayList<>();
            // Summary models land in a scratch list and are appended to the batch. The list is
            // then cleared so it can collect the per-employee models, and payrollRepo filled here
            // is used again below.
            this.payrollBl.addDailyPayrollSummary(dailyPayrollCalcModels, payrollRepo, businessDate, POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels(),
                    POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels(), POSApplication.lookupWrapper.getLookUpDailySurcharge().getDailySurchargeModels());

            dataJobReset.getAddObjects().addAll(dailyPayrollCalcModels);
            dailyPayrollCalcModels.clear();

            // Only employees with a finished shift on the old date, clocked in and clocked out,
            // get a per-employee payroll model. distinct keeps one id per employee even with
            // several shifts.
            List<String> employeeIds = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())
                    .filter(x -> x.getBusinessDateNum().doubleValue() == businessDate.getTime())
                    .filter(x -> x.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
                    .filter(x -> x.getClockOutTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
                    .map(x -> x.getUserInfo().getId())
                    .distinct().collect(Collectors.toList());

            SharedCompanyBaseModel companyBaseModel = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
            // When the company's exclude-non-paid setting is on, unpaid ticket items are removed
            // from the payroll data before the per-employee models are built.
            if (companyBaseModel.getCompanySalon().getPrintSetting().getIsExcludeNonPaidTickets()) {
                List<TicketItemBaseModel> filterItems = RetroStream.getStream(payrollRepo.getPayrollDataWrapper().getTicketItemBaseModels()).filter(x -> !x.getIsPaid()).collect(Collectors.toList());
                if (filterItems.size() > 0)
                    payrollRepo.getPayrollDataWrapper().getTicketItemBaseModels().removeAll(filterItems);
            }

            for (String employeeId : employeeIds) {
                EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(employeeId);
                // Ids with no matching employee in the lookup are skipped.
                if (employeeBaseModel != null)
                    dailyPayrollCalcModels.add(this.payrollBl.createDailyPayrollCalcModel(payrollRepo, businessDate, employeeBaseModel));
            }

            dataJobReset.getAddObjects().addAll(dailyPayrollCalcModels);

            // Every ticket in the lookup is also written as a real-time ticket model in the same
            // batch.
            for (TicketDtoBaseModel ticketDto : POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels()) {
                TicketDtoModel ticketDtoModel = dtoMakerBl.convertToRealTimeTicketDto(ticketDto);
                dataJobReset.getAddObjects().add((Object) ticketDtoModel);
            }

            if (POSApplication.lookupWrapper.getLookUpVoidItem().getTicketItemBaseModels().size() > 0) {
                List<VoidItemModel> voidItemModels = this.dtoMakerBl.convertToRealtimeVoidItems(POSApplication.lookupWrapper.getLookUpVoidItem().getTicketItemBaseModels());
                if (voidItemModels.size() > 0)
                    dataJobReset.getAddObjects().addAll(voidItemModels);
            }
            // These five collections are emptied before the business day is advanced.
            this.dbService.deleteCollection(LockModel.class);
            this.dbService.deleteCollection(TicketCounterModel.class);
            this.dbService.deleteCollection(TranCounterModel.class);
            this.dbService.deleteCollection(WaitingListCounterModel.class);
            this.dbService.deleteCollection(WaitingListPrintQueueModel.class);
            // The in-memory business day is changed before it is saved, so the lookup and the
            // stored record both hold the new date.
            POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).setBusinessDate(newBusinessDate);
            businessDayRepository.save( POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            saveDataReset(dataJobReset);
            List<String> autoClockList = saveAutoLogon(newBusinessDate);
            List<Object> migrateDataObjects = new ArrayList<>();
            // Queue entries of employees just auto clocked in are skipped so their fresh entries
            // are not reset. The rest go through resetQueueValues and are saved together.
            for(QueueBaseModel queueBaseModel : POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()) {
                if(autoClockList.contains(queueBaseModel.getUserInfo().getId())) {
                    continue;
                }
                migrateDataObjects.add(queueBl.resetQueueValues(queueBaseModel));
            }
            if(migrateDataObjects.size() > 0)
                dbService.saveBatch(migrateDataObjects, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), false);
            // Releases the lock taken by loadReplicatorData before the reset started.
            dbService.unLockDataReset(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
            // Clearing the scratch data drops the references to the whole day's data once
            // everything has been handed to dbService.
            payrollRepo.clearData();
            dataJobReset.getAddObjects().clear();
            dataJobReset.getRemoveObjects().clear();
            dailyPayrollCalcModels.clear();
            employeeIds.clear();
            migrateDataObjects.clear();
            return true;

        } catch (Exception ex) {
            // The exception's message is shown as a toast, and false makes the caller stop the
            // start.
            ToastService.postToastMessage(ex.getMessage());
            return false;
        }

    }





    /**
     * Replaces the shared lookup wrapper with a new one on the default channel, stops live updates
     * and listeners, then fetches only customer data. It returns true whenever getCustomerData
     * returns, so failures reach the task only as exceptions.
     */
    @SuppressWarnings({"unchecked"})
    private Boolean loadCustomerData()
    {
        POSApplication.lookupWrapper = new LookupWrapper(POSApplication.POSApp.getDefaultSyncGatewayChannel());
        dashboardPresenter.setLiveUpdateListeners( false);
        POSApplication.lookupWrapper.killListeners();
        dashboardPresenter.showLoadingMessage(context.getString(R.string.t437), false);
        POSApplication.lookupWrapper.getCustomerData( dashboardPresenter);
        return true;
    }




    /**
     * Builds the full lookup cache and returns "" on success, or a message for the callback to
     * show. After setup data arrives, it needs this station's own profile, then loads promotions,
     * add-on packages, commands and customers. A profile without data reset must already be on
     * today's date; a profile with it resets a past business date first. Business data is then
     * loaded for today, followed by cleanup and reloads.
     */
    @SuppressWarnings({"unchecked"})
    private String loadReplicatorData( boolean multiStoreAccess, String deviceIdPrefix) throws Exception {
        // A fresh wrapper replaces the shared one, so older listeners are stopped before new data
        // loads.
        POSApplication.lookupWrapper = new LookupWrapper(POSApplication.POSApp.getDefaultSyncGatewayChannel());
        dashboardPresenter.setLiveUpdateListeners( false);
        POSApplication.lookupWrapper.killListeners();
        dashboardPresenter.showLoadingMessage("Loading Setup Data", false);
        POSApplication.lookupWrapper.getSetupData();
        // Polls every 500 ms until both setup readiness flags are true.
        while (!POSApplication.lookupWrapper.getIsFireStoreReady()  || !POSApplication.lookupWrapper.getIsFirebaseReady()) {
            Thread.sleep(500);
        }
        // With no profiles at all, the load returns the diagnostic message at the end, with the
        // device id, profile and company counts and uid.
        if (POSApplication.lookupWrapper.getLookUpProfile().getProfileBaseModels().size() > 0) {
            // If profiles exist but none belongs to this station, the load stops with a resource
            // message.
            if(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile() != null) {
                POSApplication.lookupWrapper.getLookUpPromotionRequest().getPromotionTemplates();
                POSApplication.POSApp.setSubscriptionPackageParentWebApiDto(webApiBl.getAddOnSubscriptionPackages(POSApplication.POSApp.getEnvieAPIKey()));
                POSApplication.lookupWrapper.getLookUpCommand().getMyCommand(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getId(), false);
                dashboardPresenter.showLoadingMessage(context.getString(R.string.t430), false);
                // Kept in the shared field for the callback's live setup query.
                lastCustomerSaveDate =  POSApplication.lookupWrapper.getCustomerData( dashboardPresenter);
                // Stations without data reset never roll the day. If the stored business date is
                // not today, startup stops with a message instead.
                if(!POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsDataReset()) {
                    if(!POSApplication.POSApp.getCurrentBusinessDate().equals(DateUtils.today())) {
                        return context.getString(R.string.t427);

                    }
                    dashboardPresenter.setLiveUpdateListeners( true);
                    POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).setBusinessDate(POSApplication.POSApp.getCurrentBusinessDate());
                    dashboardPresenter.showLoadingMessage(context.getString(R.string.t428), false);
                    POSApplication.lookupWrapper.getBusinessData(POSApplication.POSApp.getCurrentBusinessDate());
                    while (!POSApplication.lookupWrapper.getIsBusinessDataReadyFs() || !POSApplication.lookupWrapper.getIsBusinessDataReadyRt() ) {
                        Thread.sleep(500);
                    }
                } else {
                    // With data reset, a stored date older than today triggers the reset. If the
                    // date is today, the reset is skipped and only the loads below run.
                    if(isResetBusinessDate(POSApplication.POSApp.getCurrentBusinessDate())) {
                        dashboardPresenter.showLoadingMessage(context.getString(R.string.t429), false);

                        ParmOut<Integer> proccessingStationNum = new ParmOut<>();
                        // Another station holding the lock stops this start and reports that
                        // station's number, e.g. "STATION #2".
                        if (!isGoodToDataReset(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(), proccessingStationNum)) {
                            return String.format("POS is resetting on STATION #%s. Please wait until it finishes and try again", proccessingStationNum.getValue());
                        }

                        dashboardPresenter.showLoadingMessage(String.format("Resetting Data... %s",DateUtils.format(POSApplication.POSApp.getCurrentBusinessDate(), "MM/dd/yyyy", Locale.US)), false);
                        // The lock is taken before any data changes, so other stations see it
                        // through isGoodToDataReset. resetBusinessDate releases it on its success
                        // path; a failed reset releases it below and stops the start.
                        dbService.lockDataReset(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(), POSApplication.lookupWrapper.getChannel());

                        // Fresh data for the old day is loaded before resetBusinessDate reads it
                        // from the lookups.
                        POSApplication.lookupWrapper.getPreviousDayFreshData(POSApplication.POSApp.getCurrentBusinessDate());

                        // The result goes to initDone through isCheckTerminal. It is false when
                        // the reset threw, and then the start stops here with a message.
                        isCheckTerminal =  resetBusinessDate(POSApplication.POSApp.getCurrentBusinessDate());
                        if (!isCheckTerminal) {
                            dbService.unLockDataReset(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
                            return String.format("Resetting data for %s failed. Please try again", DateUtils.format(POSApplication.POSApp.getCurrentBusinessDate(), "MM/dd/yyyy", Locale.US));
                        }



                    }
                    // Both the app and the first business day move to today, whether or not a
                    // reset ran.
                    POSApplication.POSApp.setCurrentBusinessDate(DateUtils.today());
                    POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).setBusinessDate(POSApplication.POSApp.getCurrentBusinessDate());
                    dashboardPresenter.setLiveUpdateListeners( true);
                    dashboardPresenter.showLoadingMessage(context.getString(R.string.t428), false);
                    POSApplication.lookupWrapper.getBusinessData(POSApplication.POSApp.getCurrentBusinessDate());
                    while (!POSApplication.lookupWrapper.getIsBusinessDataReadyFs() || !POSApplication.lookupWrapper.getIsBusinessDataReadyRt() ) {
                        Thread.sleep(500);
                    }

                }
                // Store activations are refreshed only when the caller asks for multi-store access
                // and this profile allows it.
                if(multiStoreAccess && POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsMultiStoreAccess()) {
                    addStoreActivations(deviceIdPrefix);
                }
                Thread.sleep(1000);
                // The settings returned by getUnusedFlags are already switched off in memory;
                // saving them writes those changes.
                List<Object> flags = getUnusedFlags() ;
                if(flags.size() > 0) {
                    dbService.saveBatch(flags, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
                }

                // Queues, attendance and appointment services are reloaded for the business date
                // after the writes above.
                POSApplication.lookupWrapper.getLookupQueue().reLoad();
                POSApplication.lookupWrapper.getLookUpAttendance().reload(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate());
                POSApplication.lookupWrapper.getLookUpAppointmentService().reload(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate());
            }
            else
                return context.getString(R.string.t431);
        } else {
            return  String.format("%s...\nDEVICE=%s, PROFILE COUNT=%s, COMPANY=%s, UID=%s", Utilities.getString(R.string.t7), POSApplication.MY_DEVICE_ID, POSApplication.lookupWrapper.getLookUpProfile().getProfileBaseModels().size(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().size(), POSApplication.POSApp.getUid());
        }
        // An empty string tells the callback the load succeeded.
        return "";

    }

    /**
     * Switches off a fixed set of settings and returns the models that changed, so they can be
     * saved. The company is added once if any of its three appointment flags is set, and all three
     * are then cleared. POS and PAX profiles lose the tip-after-card flag and CHECK_IN profiles
     * lose the appointment check. Other profile types are untouched, and unchanged models are not
     * returned.
     */
    @SuppressWarnings({"unchecked"})
    private List<Object> getUnusedFlags() {
        List<Object> temp = new ArrayList<>();
        //company
        SharedCompanyBaseModel companyBaseModel = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
        if(companyBaseModel.getCompanySalon().getApptSetting().getIsHideEmployeeNameApptInfo() || companyBaseModel.getCompanySalon().getApptSetting().getIsAutoConfirmOnlineAppt() || companyBaseModel.getCompanySalon().getApptSetting().getIsDontSendConfirmOnlineAppt()) {
            companyBaseModel.getCompanySalon().getApptSetting().setIsHideEmployeeNameApptInfo(false);
            companyBaseModel.getCompanySalon().getApptSetting().setIsAutoConfirmOnlineAppt(false);
            companyBaseModel.getCompanySalon().getApptSetting().setIsDontSendConfirmOnlineAppt(false);
            temp.add(companyBaseModel);
        }
        // profile
        for (ProfileBaseModel profileBaseModel : POSApplication.lookupWrapper.getLookUpProfile().getProfileBaseModels())
        {
            // A profile appears in the list at most once, since each type changes a single flag.
            switch(profileBaseModel.getProfileType())
            {
                case POS:
                case PAX:
                    if(profileBaseModel.getIsAddTipAfterCcTrans()) {
                        profileBaseModel.setIsAddTipAfterCcTrans(false);
                        temp.add(profileBaseModel);
                    }
                    break;
                case CHECK_IN:
                    if(profileBaseModel.getCheckInTablet().getIsCheckForAppt()) {
                        profileBaseModel.getCheckInTablet().setIsCheckForAppt(false);
                        temp.add(profileBaseModel);
                    }
                    break;
                default:
                    break;
            }
        }
        return temp;
    }




}
