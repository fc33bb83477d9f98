/*
 * Drives the waiting-list screen. It builds the row list from the shared lookup and tracks the
 * user's choice through each row's selected flag. Each row action (status, spin reset, response
 * reset, delete, SMS, duration, print, edit) works on the first selected row. Actions that write
 * data run on a TinyTask with a progress dialog, refresh the view on success and show the
 * exception on failure. DurationCallback, SmsSendCallback and SmsSendResultListener reach back
 * through the static getView, getContext and createAppointmentFor. onAttachView builds the list
 * only until a build has succeeded, which isGotIt records.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.model.dto.AppointmentInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.WorkingHourDto;
import com.pelrirex.pos.repository.IWaitingListRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Presenter for the waiting-list screen. It keeps its own ordered snapshot of rows in
 * waitingListBaseModels, and every action here finds the selected row by index in that snapshot.
 * Background tasks take the row itself, so a rebuild of the list by showWaitingList before a task
 * runs does not change the row it acts on.
 */
public class WaitingListPresenter extends PFTiPresenter {

    /**
     * Receives edit requests and the resetSize call made at the start of each rebuild.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;
    /**
     * Null until onAttachView. The action methods dereference it without a check.
     */
    private WaitingListView view;
    /**
     * Set to true once showWaitingList finds both the lookup and the view. It stays false
     * otherwise, so the next attach tries again.
     */
    private boolean isGotIt;
    /**
     * Null until the first showWaitingList. getSelectedItem calls size() on it, so row actions
     * need the list to be built first.
     */
    private List<WaitingListBaseModel> waitingListBaseModels;

    @Inject
    public DBService dbService;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public WaitingListBl waitingListBl;
    @Inject
    public WebApiBl webApiBl;
    @Inject
    public AppointmentBl appointmentBl;
    @Inject
    public ThermalPrintBl thermalPrintBl;
    @Inject
    public EmployeeSchedulerBl employeeSchedulerBl;
    @Inject
    @Named("waitingListRepository")
    public IWaitingListRepository waitingListRepository;

    /**
     * The presenter registers itself with the dashboard before its own fields are set. A failure
     * there is only printed, and construction goes on.
     */
    public WaitingListPresenter(final DashboardPresenter dashPres, final Context ctx) {
        try {
            dashPres.setWaitingListPresenter(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        dashboardPresenter = dashPres;
        context = ctx;

        // Fills the @Inject fields. They are null until this line, so no business object may be
        // used earlier in the constructor.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Package helpers such as DurationCallback use this and getContext to reach private state.
     */
    public static WaitingListView getView(WaitingListPresenter presenter) {
        return presenter.view;
    }

    public static Context getContext(WaitingListPresenter presenter) {
        return presenter.context;
    }

    /**
     * Gives callbacks in this package access to the private createAppointment, along with its
     * checked exceptions.
     */
    public static void createAppointmentFor(WaitingListPresenter presenter, WaitingListBaseModel waitingListBaseModel, EmployeeBaseModel employeeBaseModel, int duration) throws IllegalAccessException, InstantiationException {
        presenter.createAppointment(waitingListBaseModel, employeeBaseModel, duration);
    }

    /**
     * The given view must be a WaitingListView, or the cast throws ClassCastException. initialize
     * runs before any list is loaded into it.
     */
    @Override
    public final void onAttachView(@NonNull final TiView givenView) {
        view = (WaitingListView) givenView;
        super.onAttachView(view);
        view.initialize();

        if (!isGotIt) {
            showWaitingList();
        }
    }

    /**
     * Clears every row's selected flag. Because the rows come from the shared lookup, this also
     * clears flags that the lookup's other users see.
     */
    public void deSelectItems() {
        if (waitingListBaseModels != null) {
            RetroStream.getStream(waitingListBaseModels).filter(y -> y.getIsSelected()).forEach(z -> z.setIsSelected(false));
        }
    }

    /**
     * Runs on a background thread. It returns true only so the Boolean task has a value.
     */
    Boolean deleteRow(final WaitingListBaseModel row){
        waitingListRepository.delete(row, POSApplication.POSApp.getUid());
        return true;
    }

    /**
     * Returns the index of the first selected row, or -1 if none is selected. For example, flags
     * [false, true, true] give 1, so with several rows selected only the earliest is acted on.
     */
    private int getSelectedItem() {
        int selectedItem = IntStream
                .range(0, waitingListBaseModels.size())
                .filter(this::isItemSelectedAt)
                .findFirst()
                .orElse(-1);

        return selectedItem;
    }

    /**
     * Uses equals on the service status, so a row with a null status throws here.
     */
    public static boolean isWaitingModel(WaitingListBaseModel wlb) {
        return wlb.getServiceStatus().equals(ServiceStatus.WAIT);
    }

    public static boolean isInServiceModel(WaitingListBaseModel item) {
        return item.getServiceStatus().equals(ServiceStatus.IN_SERVICE);
    }

    public static boolean isDoneModel(WaitingListBaseModel item) {
        return item.getServiceStatus().equals(ServiceStatus.DONE);
    }

    private boolean isItemSelectedAt(final int index) {
        return waitingListBaseModels.get(index).getIsSelected();
    }

    /**
     * Marks the row's customer response as NONE and saves only that row through saveBatch, with
     * the result passed to Utilities.sleeper.
     */
    Boolean resetResponseOf(final WaitingListBaseModel row){
        ArrayList<Object> changeModels = new ArrayList<>();
        row.setCustomerResponseStatus(CustomerResponseStatus.NONE);
        changeModels.add(row);

        Utilities.sleeper(dbService.saveBatch(changeModels, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));

        return true;
    }

    /**
     * Clears the spin, sets the game amount to 0 and the discount method back to AMOUNT, then
     * saves the row alone.
     */
    Boolean resetSpinOf(final WaitingListBaseModel row){
        ArrayList<Object> changeModels = new ArrayList<>();
        row.getWaitTotal().setIsSpin(false);
        row.getWaitTotal().setGameAmount(0);
        row.getWaitTotal().setDiscountMethod(DiscountMethod.AMOUNT);
        changeModels.add(row);

        Utilities.sleeper(dbService.saveBatch(changeModels, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));

        return true;
    }

    /**
     * The list is passed to waitingListBl.saveWaitingList and then handed to saveBatchAsync. The
     * other row methods go through saveBatch and Utilities.sleeper instead. retId is not read
     * afterwards.
     */
    Boolean changeStatusOf(final WaitingListBaseModel row) {
        ParmOut<String> retId = new ParmOut<>();
        ArrayList<Object> changeModels = new ArrayList<>();

        waitingListBl.saveWaitingList(changeModels, row, retId);
        dbService.saveBatchAsync(changeModels, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        return true;
    }

    // Entry point used by the shared background task
    public static Boolean runJobTask(WaitingListPresenter presenter, JobCombo cmbo) {
        // Returns saveComboBatch's constant true.
        return presenter.saveComboBatch(cmbo);
    }

    /**
     * Saves every add and remove in the combo as one batch.
     */
    private Boolean saveComboBatch(JobCombo cmbo) {
        Utilities.sleeper(dbService.saveBatchCombo(cmbo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        return true;
    }

    /**
     * Builds and saves a walk-in appointment for the row with the given employee and duration. If
     * anything was saved, it stamps the row with the appointment and stores the row in the same
     * batch.
     */
    private void createAppointment(WaitingListBaseModel waitingListBaseModel, EmployeeBaseModel employeeBaseModel, int duration) throws IllegalAccessException, InstantiationException {
        // The start begins as the row's creation time, and the appointment date is today.
        Date apptTime = waitingListBaseModel.getCreateTime();
        Date apptDate = DateUtils.today();
        String retMsg = employeeSchedulerBl.isAllowMakeAppointmentWorkingHourSingle(context, employeeBaseModel.getId(), apptDate, apptTime);
        // A non-empty message from the working-hour check moves the start to today's working-hour
        // start for this employee. For example, a row created at 8:10 with hours starting at 9:00
        // starts at 9:00. With no working hour found, the creation time stays.
        if (!TextUtils.isEmpty(retMsg)) {
            WorkingHourDto workingHour = employeeSchedulerBl.getEmployeeWorkingHour(employeeBaseModel.getId(), apptDate, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
            if (workingHour != null) {
                apptTime = DateUtils.concatenateDateTime(apptDate, workingHour.getFromTime());
            }
        }

        // A copy of the employee's identity. It goes on the appointment and, after a successful
        // save, onto every row item.
        UserInfoBaseModel userInfo = new UserInfoBaseModel();
        userInfo.setId(employeeBaseModel.getId());
        userInfo.setFirstName(employeeBaseModel.getFirstName());
        userInfo.setLastName(employeeBaseModel.getLastName());
        userInfo.setNickName(employeeBaseModel.getNickName());

        AppointmentInfoDto api = new AppointmentInfoDto();
        api.setAppointmentId("");
        api.setAppointmentDate(apptDate);
        api.setBeginTime(apptTime);
        api.setIsPreBooking(false);
        api.setIsOnlineConfirm(false);
        api.setIsGroupAppt(false);
        api.setRetentionType(RetentionType.WALK_IN);
        api.setAppointmentType(AppointmentType.REGULAR);
        // WAIT, IN_SERVICE and DONE map to NEW, CHECK_IN and CHECK_OUT. Any other status leaves
        // the appointment status unset.
        switch (waitingListBaseModel.getServiceStatus()) {
            case WAIT:
                api.setAppointmentStatus(AppointmentStatus.NEW);
                break;
            case IN_SERVICE:
                api.setAppointmentStatus(AppointmentStatus.CHECK_IN);
                break;
            case DONE:
                api.setAppointmentStatus(AppointmentStatus.CHECK_OUT);
                break;
        }

        AppointmentWrapper appointmentWrapper = new AppointmentWrapper();
        appointmentBl.prepCurrentAppt(appointmentWrapper, apptDate, "", userInfo);
        // api is attached after prepCurrentAppt, so from here on it is the info object the wrapper
        // carries.
        appointmentWrapper.setAppointmentInfoDto(api);

        api.setSelectedCustomer(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(waitingListBaseModel.getCustomerInfo().getId()));

        // Each row item becomes one service line with the same duration. For example, two items
        // and a duration of 30 give two lines of 30 each. A row with no items gets a single "NO
        // SERVICE" line.
        if (waitingListBaseModel.getWaitingListItems().size() > 0) {
            for (WaitingListItemBaseModel me : waitingListBaseModel.getWaitingListItems()) {
                appointmentBl.addAppointmentItem(appointmentWrapper, userInfo, employeeBaseModel.getEmployeeSalon().getDefaultQueueGroupId(), "", "", "", "", "", MenuItemType.SERVICE, 0.0, "", me.getItemName(), duration);
            }
        } else {
            appointmentBl.addAppointmentItem(appointmentWrapper, userInfo, employeeBaseModel.getEmployeeSalon().getDefaultQueueGroupId(), "", "", "", "", "", MenuItemType.SERVICE, 0.0, "", "NO SERVICE", duration);
        }

        //Check if everything is normal
        if (employeeSchedulerBl.isAllowMakeAppointmentWorkingHour(context, apptDate, appointmentWrapper.getAppointmentServiceModels())) {
            // Copies the header status onto every service line so they agree before saving.
            AppointmentStatus st = api.getAppointmentStatus();
            for (AppointmentServiceModel m : appointmentWrapper.getAppointmentServiceModels()) {
                m.setAppointmentStatus(st);
            }

            JobCombo cmbo = new JobCombo();
            appointmentBl.saveAppointment(cmbo, api, appointmentWrapper.getAppointmentServiceModels(), appointmentWrapper.getOrigAppointmentServiceModels(), appointmentWrapper.getRemoveAppointmentServices(), userInfo);
            // The save counts as done only when saveAppointment put adds or removes into cmbo.
            // Otherwise nothing is stored and no message is shown.
            if (cmbo.getAddObjects().size() > 0 || cmbo.getRemoveObjects().size() > 0) {
                //Success create
                waitingListBaseModel.setAppointmentId(api.getAppointmentId());
                waitingListBaseModel.setAppointmentTime(api.getBeginTime());

                for (WaitingListItemBaseModel me : waitingListBaseModel.getWaitingListItems()) {
                    me.setUserInfo(userInfo);
                }

                // The row goes into the same combo, so the appointment and the stamped row are
                // saved in one batch.
                cmbo.getAddObjects().add(waitingListBaseModel);

                TinyTask
                        .perform(() -> saveComboBatch(cmbo))
                        .whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context);
                            }

                            @Override
                            public void onFail(Exception ex) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }

                            @Override
                            public void onSuccess(Boolean success) {
                                view.refreshList();
                                ToastService.postToastMessage(context.getString(R.string.t416));
                            }
                        })
                        .go();
            }
        }
    }

    /**
     * Acts only when the view reports itself resumed and the lookup exists. The profile decides
     * between rebuilding now and flagging the view that a refresh is pending.
     */
    public void refreshWaitingList(){
        if (view.getIsResumed() && POSApplication.lookupWrapper != null) {
            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoRefreshWaitingList()) {
                showWaitingList();
            } else {
                this.view.updateRefreshStatus(true);
            }
        }
    }

    /**
     * Changes the selected row's status and times in memory on the calling thread, then saves in
     * the background. If the save fails, the in-memory row keeps the new status.
     */
    public final void setSelectedStatus(final ServiceStatus serviceStatus){
        int selectedItem = getSelectedItem();

        if (selectedItem != -1) {
            waitingListBaseModels.get(selectedItem).setServiceStatus(serviceStatus);
            // The selection is cleared before saving, and deSelectItems clears any other flags
            // once the save succeeds.
            waitingListBaseModels.get(selectedItem).setIsSelected(false);

            waitingListBl.updateWaitingListTime(waitingListBaseModels.get(selectedItem), serviceStatus);

            // The row is captured here, so the task saves this object even if the list is rebuilt
            // meanwhile.
            WaitingListBaseModel row = waitingListBaseModels.get(selectedItem);
            TinyTask
                    .perform(() -> changeStatusOf(row))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onFail(Exception ex) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }

                        @Override
                        public void onSuccess(Boolean success) {
                            deSelectItems();

                            view.refreshList();
                        }
                    })
                    .go();

        } else {
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t118));
        }
    }

    /**
     * The row is captured before the task starts. Any selection flags are left as they are.
     */
    public final void resetSelectedSpin() {
        int selectedItem = getSelectedItem();

        if (selectedItem != -1) {
            WaitingListBaseModel row = waitingListBaseModels.get(selectedItem);
            TinyTask
                    .perform(() -> resetSpinOf(row))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onFail(Exception ex) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }

                        @Override
                        public void onSuccess(Boolean success) {
                            view.refreshList();
                        }
                    })
                    .go();
        } else {
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t117));
        }
    }

    /**
     * The dashboard receives the row object itself, not a copy made here.
     */
    public final void editSelected() {
        int selectedItem = getSelectedItem();

        if (selectedItem != -1) {
            dashboardPresenter.editWaitingList(waitingListBaseModels.get(selectedItem));
        } else {
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t116));
        }
    }

    /**
     * Deletion needs a row to be selected, a game to be played on the first business day, and the
     * row to be in WAIT status. Each missing condition has its own message.
     */
    public final void deleteSelected() {
        int selectedItem = getSelectedItem();

        if (selectedItem != -1) {
            if (ruleBl.isPlayGameToday(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())) {
                if (waitingListBaseModels.get(selectedItem).getServiceStatus().equals(ServiceStatus.WAIT)) {
                    WaitingListBaseModel row = waitingListBaseModels.get(selectedItem);
                    TinyTask
                            .perform(() -> deleteRow(row))
                            .whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {
                                    return AsyncDialog.createDialog(context);
                                }

                                @Override
                                public void onFail(Exception ex) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                }

                                @Override
                                public void onSuccess(Boolean success) {
                                    view.refreshList();
                                }
                            })
                            .go();
                } else {
                    this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t355));
                }
            } else {
                this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t356));
            }
        } else {
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t125));
        }
    }

    /**
     * Needs a selected row with a phone number and an internet connection. The same preset string
     * is given to the dialog and to SmsSendCallback, which compares the entered text against it.
     */
    public final void sendSelectedSms() {
        int selectedItem = getSelectedItem();

        if (selectedItem != -1) {
            if (!TextUtils.isEmpty(waitingListBaseModels.get(selectedItem).getCustomerInfo().getPhone())) {
                if (POSApplication.POSApp.getIsInternetOn()) {
                    String expected = context.getString(R.string.t417);
                    this.view.showEnterText(context.getString(R.string.t418), expected, true, true, new SmsSendCallback(this, expected, waitingListBaseModels.get(selectedItem)));
                } else {
                    this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t120));
                }

            } else {
                this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t122));
            }
        } else {
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t123));
        }
    }

    /**
     * Rebuilds the snapshot from the lookup: waiting rows by creation time, then in-service rows,
     * then done rows unless the company removes paid ones. A row in any other status is not shown.
     */
    public final void showWaitingList() {
        try {
            if (POSApplication.lookupWrapper != null) {
                if (this.view != null) {
                    isGotIt = true;
                    // Called before any filtering, on every build that has a view.
                    this.dashboardPresenter.resetSize();

                    //In service
                    List<WaitingListBaseModel> inServiceNotPaid = RetroStream
                            .getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels())
                            .filter(WaitingListPresenter::isInServiceModel)
                            .sortBy(WaitingListBaseModel::getServiceStatus)
                            .collect(Collectors.toList());

                    List<WaitingListBaseModel> waitingInService = RetroStream
                            .getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels())
                            .filter(WaitingListPresenter::isWaitingModel)
                            .sortBy(WaitingListBaseModel::getCreateTime)
                            .collect(Collectors.toList());

                    //Waiting in Service
                    waitingListBaseModels = new ArrayList<>();
                    waitingListBaseModels.addAll(waitingInService);
                    waitingListBaseModels.addAll(inServiceNotPaid);

                    //Done items are listed unless paid ones are removed
                    if (!((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getWaitingListSetting().getIsRemovePaid()) {
                        List<WaitingListBaseModel> doneNotPaid = RetroStream
                                .getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels())
                                .filter(WaitingListPresenter::isDoneModel)
                                .sortBy(WaitingListBaseModel::getServiceStatus)
                                .collect(Collectors.toList());

                        waitingListBaseModels.addAll(doneNotPaid);
                    }

                    // Rebuilding always starts with nothing selected.
                    deSelectItems();

                    // The display flags come from the first company's waiting-list settings. The
                    // game flag uses the first business day.
                    this.view.loadWaitingList(
                            waitingListBaseModels,
                            ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getWaitingListSetting().getIsShowTicketNum(),
                            ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getWaitingListSetting().getIsShowTech(),
                            ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getWaitingListSetting().getIsShowApptTime(),
                            ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getWaitingListSetting().getIsShowPhone(),
                            ruleBl.isPlayGameToday(((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0)).getBusinessDate()));

                } else {
                    isGotIt = false;
                }
            } else {
                isGotIt = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void search(final String txt) {
        this.view.searchList(txt);
    }

    /**
     * Only a row without an appointment id may get a duration. With no row selected, nothing is
     * shown, unlike the other actions.
     */
    public final void setSelectedDuration() {
        try {
            int selectedItem = getSelectedItem();

            if (selectedItem != -1) {
                if (TextUtils.isEmpty(waitingListBaseModels.get(selectedItem).getAppointmentId())) {
                    // The callback holds the row itself, so the appointment goes to this row even
                    // if the list is rebuilt while the keypad is open.
                    DialogKeyPad d = new DialogKeyPad(context, new DurationCallback(this, waitingListBaseModels.get(selectedItem)));
                    d.showDialog(KeyPadType.INTEGER, 0.0D, "Enter Duration", false);
                } else {
                    this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t414));
                }
            }
        } catch (Exception ex) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Prints one wait slip for the selected row. With nothing selected it does nothing.
     */
    public final void printSelectedWaitSlip(){
        int selectedItem = getSelectedItem();

        if (selectedItem != -1) {
            WaitingListBaseModel item = waitingListBaseModels.get(selectedItem);
            String strPrinted = thermalPrintBl.getWaitTicket(
                    item.getAppointmentId(),
                    item.getCreateTime(),
                    item.getWaitTotal().getIsSpin(),
                    item.getWaitTotal().getGameAmount().intValue(),
                    item.getWaitTotal().getDiscountMethod(),
                    item.getCustomerInfo(),
                    waitingListBaseModels.get(selectedItem).getWaitingListItems()
            );

            POSApplication.printerWrapper.printWaitSlip(
                    String.valueOf(waitingListBaseModels.get(selectedItem).getWaitListNum()),
                    strPrinted,
                    1
            );
        }
    }

    /**
     * Resets only a row whose response is not already NONE. Either missing case gets its own
     * message.
     */
    public final void resetSelectedResponse(){
        int selectedItem = getSelectedItem();

        if (selectedItem != -1) {
            if (!waitingListBaseModels.get(selectedItem).getCustomerResponseStatus().equals(CustomerResponseStatus.NONE)) {
                WaitingListBaseModel row = waitingListBaseModels.get(selectedItem);
                TinyTask
                        .perform(() -> resetResponseOf(row))
                        .whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context);
                            }

                            @Override
                            public void onFail(Exception ex) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }

                            @Override
                            public void onSuccess(Boolean success) {
                                view.refreshList();
                            }
                        })
                        .go();
            } else {
                this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t354));
            }
        } else {
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t125));
        }
    }

    /**
     * Implemented by the dashboard presenter, which the constructor registers this presenter with.
     */
    public interface CallBackListener {
        void editWaitingList(final WaitingListBaseModel selectedWaitingListBaseModel);

        void resetSize();
    }
}
