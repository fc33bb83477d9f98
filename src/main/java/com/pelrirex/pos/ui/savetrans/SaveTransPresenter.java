/*
 * Drives the screen that lists the payments of saved tickets for one business date. From that list
 * it can show a receipt or card slip for a row, restore a saved ticket into the ticket store, and
 * run ticket reconciliation. loadReport fetches the saved tickets for the date and expands each
 * ticket's payment strings into ticketPaymentBaseModels, which the view shows as a table. Any row
 * index the view sends back to restoreTicket, showReceipt or downloadSignatureBitmap indexes that
 * same list, so the list must be loaded first. sort reorders it in place so indices keep matching
 * the rows shown. Slow work runs through TinyTask behind a progress dialog, and the outcome comes
 * back in IDoThis callbacks that update the view.
 */
package com.pelrirex.pos.ui.savetrans;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.annimon.stream.Collectors;
import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FixTicketBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoModel;
import com.pelrirex.pos.model.TicketDtoSaveBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.SettingData;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoSaveRepository;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import app.helpers.HelperUtils;
import net.grandcentrix.thirtyinch.TiView;

/**
 * Expects attachView to run before any other public method, since almost every path calls the view
 * field that attachView sets.
 */
public class SaveTransPresenter extends PFTiPresenter {

    /**
     * Lets this presenter call back into the dashboard. showDashboard is used by backToDashboard,
     * showScreenReady by reloadUi, and clearCacheAndRestart after a full reconcile succeeds.
     */
    public interface CallBackListener {
        /**
         * Called only after the user confirms the completion message of reconcileAllTickets.
         */
        void clearCacheAndRestart();

        void showDashboard();

        /**
         * reloadUi passes the fixed name "SaveTransFragment" here right after starting the
         * asynchronous load, so the call can come before the table is filled.
         */
        void showScreenReady(String screenName);
    }

    /**
     * Constants
     */
    private final CallBackListener dashboardPresenter;
    /**
     * Used to build progress dialogs, to read string resources for messages, and passed to
     * fixTicketBl.saveTicketFix during a restore.
     */
    private final Context context;

    /**
     * Views
     */
    private SaveTransView view;

    /**
     * Properties
     */
    private List<TicketDtoSaveBaseModel> ticketDtoSaveBaseModels;
    /**
     * Payments of every saved ticket in ticketDtoSaveBaseModels, flattened into one list whose
     * order is the table's row order. Row indices from the view point into this list, and the
     * ticket id of the row is matched back to a saved ticket. It is null until the first
     * loadReport, and sort returns early while it is null.
     */
    private List<TicketPaymentBaseModel> ticketPaymentBaseModels;
    /**
     * Business date of the report on screen, set by loadReport and again by reloadUi from the
     * current business day.
     */
    private Date reportDate;
    /**
     * Acting user passed to ticketBl.reconcileTickets: nickname ADMIN with empty id and names,
     * rebuilt by setLogUser on each reloadUi.
     */
    private UserInfoBaseModel logUserRec;

    /**
     * Services
     */
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    public ThermalPrintBl thermalPrintBl;
    @Inject
    public WebApiBl webApiBl;
    @Inject
    public DBService dbService;
    @Inject
    public FixTicketBl fixTicketBl;
    @Inject
    public TotalBl totalBl;
    @Inject
    public LogBl logBl;
    @Inject
    public TicketBl ticketBl;
    /**
     * Source of saved tickets, queried by business date and this device's uid in
     * loadTodayPayments.
     */
    @Inject
    @Named("ticketDtoSaveRepository")
    public ITicketDtoSaveRepository ticketDtoSaveRepository;
    /**
     * Ticket store queried by ticket id to detect an existing ticket before a restore, and for the
     * first ticket when reconciling everything.
     */
    @Inject
    @Named("ticketDtoRepository")
    public ITicketDtoRepository ticketDtoRepository;

    /**
     * Takes the concrete DashboardPresenter so it can register itself there. The field keeps it
     * only as a CallBackListener, which the assignment shows DashboardPresenter implements.
     */
    public SaveTransPresenter(DashboardPresenter dashboardPresenter, Context context) {
        // Registration runs before injection, so the dashboard holds a reference to this presenter
        // even while its services are still unset.
        dashboardPresenter.setSaveTransPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);

    }

    /**
     * Sets the report date on the view at once, then loads the saved tickets off the main thread.
     * On success it parses every payment string of every ticket into ticketPaymentBaseModels and
     * sorts them by ticket number. The table is then refreshed with sort column 0, UNSORTED, and
     * the surcharge amount of the first company.
     */
    public final void loadReport(Date businessDate) {
        reportDate = businessDate;
        view.setReportDate(businessDate);

        // Both lists are replaced with empty ones before the task starts, so row lookups and
        // sorting during the load see no rows rather than the previous date's rows.
        ticketPaymentBaseModels = new ArrayList<>();
        ticketDtoSaveBaseModels = new ArrayList<>();

        TinyTask
                .perform(() -> loadTodayPayments(businessDate))
                .whenDone(new IDoThis<List<TicketDtoSaveBaseModel>>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, "Loading");
                    }

                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<TicketDtoSaveBaseModel> result) {
                        ticketDtoSaveBaseModels = result;
                        try {
                            // An empty result skips parsing, and the table below is still loaded,
                            // with no rows.
                            if (ticketDtoSaveBaseModels.size() > 0) {
                                ArrayList<String> uidList = new ArrayList<>();
                                // The parser receives a list holding only this device's uid,
                                // together with the channel from the lookup wrapper.
                                uidList.add(POSApplication.POSApp.getUid());
                                for (TicketDtoSaveBaseModel obj : ticketDtoSaveBaseModels) {
                                    for (String payment : obj.getTicketPayments()) {
                                        TicketPaymentBaseModel ticketPaymentBaseModel = dtoMakerBl.parseTicketPaymentString(payment, POSApplication.lookupWrapper.getChannel(), uidList);
                                        ticketPaymentBaseModels.add(ticketPaymentBaseModel);
                                    }
                                }

                                // Orders rows by ticket number so that a ticket with several
                                // payments shows them next to each other.
                                Collections.sort(ticketPaymentBaseModels, (lhs, rhs) -> lhs.getTicketNum().compareTo(rhs.getTicketNum()));

                            }
                        } catch (Exception ex) {
                            // A parse failure is reported, but the code falls through and still
                            // loads the table with the payments parsed before the failure.
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }

                        // Runs after the try block whether parsing succeeded or not, so the view
                        // always gets a table after a successful fetch.
                        view.loadCreditCardPayments(ticketPaymentBaseModels, 0, SortState.UNSORTED, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getSurchargeAmount());
                    }
                }).go();
    }

    /**
     * Shows the options from DialogHelper.getReconcileOption and passes the chosen item, together
     * with the fragment manager needed for the date picker, to handleReconcileOption.
     */
    public final void showReconcileOptions(FragmentManager fragmentManager) {
        List<SelectItem> options = DialogHelper.getReconcileOption();

        view.showSelectList("Reconcile Options", options, item -> handleReconcileOption(fragmentManager, item));
    }

    /**
     * Restores the saved ticket behind a table row in three steps. It finds the saved tickets
     * whose id matches the row's payment, checks in the background whether the ticket store
     * already holds that id, and only if not asks for confirmation and runs runRestoreTicket. An
     * index of -1, meaning no selected row, does nothing.
     */
    public final void restoreTicket(int index) {
        if (index != -1) {

            // Several rows can share one ticket when it has several payments; all of them resolve
            // to the same saved ticket, and only the first match is used later.
            List<TicketDtoSaveBaseModel> list = RetroStream.getStream(ticketDtoSaveBaseModels).filter(ticketDtoSaveBaseModel -> isRestoreMatch(index, ticketDtoSaveBaseModel)).collect(Collectors.toList());
            // With no matching saved ticket the request is dropped without a message.
            if (list.size() > 0) {
                TinyTask
                        .perform(() -> getTicketFromSaved(list))
                        .whenDone(new IDoThis<TicketDtoBaseModel>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context, "Checking duplicate ticket");
                            }

                            @Override
                            public void onFail(Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }

                            @Override
                            public void onSuccess(TicketDtoBaseModel result) {
                                // A null result means the ticket store has no ticket with this id,
                                // so a restore cannot create a duplicate.
                                if (result == null) {
                                    view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Are you sure?", true, true, new BsMessage.IBsMessageCallback() {
                                        @Override
                                        public void onOkClicked() {
                                            TinyTask.perform(() -> runRestoreTicket(list)).whenDone(new IDoThis<Boolean>() {
                                                @Override
                                                public GifDialog getDialog() {
                                                    return AsyncDialog.createDialog(context, "Processing");
                                                }

                                                @Override
                                                public void onFail(Exception e) {
                                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                                }

                                                @Override
                                                public void onSuccess(Boolean result) {
                                                    ToastService.postToastMessage("Ticket restored successfully");
                                                }
                                            }).go();
                                        }

                                        // Cancelling leaves everything unchanged.
                                        @Override
                                        public void onCancelClicked() {

                                        }
                                    });
                                } else {
                                    // An existing ticket blocks the restore, and its ticket number
                                    // is shown so the user can find it elsewhere.
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("This ticket already exist. Look for Ticket #%s under Fix Ticket screen", result.getTicketNum()));
                                }
                            }
                        }).go();
            }
        }
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The cast expects a SaveTransView and throws ClassCastException for any other view. The
        // field is assigned before super.attachView and reloadUi because reloadUi calls the view
        // at once.
        this.view = (SaveTransView) view;
        super.attachView(view);
        reloadUi();
    }

    public final void backToDashboard() {
        // Delegates to the dashboard with no state change here.
        dashboardPresenter.showDashboard();
    }

    /***********************
     * Helper Methods
     ***********************
     *
     */
    public void reloadUi() {

        // Initializes the view first, because loadReport sets the report date on it straight away.
        view.initialize();

        setLogUser();
        // Takes the business date from business day index 0 of the lookup wrapper, so each reload
        // shows the current business day and not the date last loaded.
        reportDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        loadReport(reportDate);
        dashboardPresenter.showScreenReady("SaveTransFragment");
    }

    /***********************
     * Private Methods
     ************************/

    Boolean runRestoreTicket(List<TicketDtoSaveBaseModel> list) throws Exception {
        // Rebuilds a live ticket from the first matching saved ticket and writes it back through
        // fixTicketBl. It then queues the ticket, an optional real-time copy and an activity log
        // in one JobCombo and saves them in one batch. Any exception propagates to the caller's
        // onFail, and the method returns true when every step finished.
        TicketDtoBaseModel ticket = dtoMakerBl.convertSaveTicketToTicketDto(list.get(0));
        TicketParm ticketParm = new TicketParm();
        // A fresh JobCombo collects every object that the batch save at the end writes.
        ticketParm.setJobCombo(new JobCombo());
        dtoMakerBl.parseTicket(ticketParm, ticket);
        // The user and attendance recorded on the ticket become the current ones, so the fix is
        // saved under the ticket's own staff and not the person using this screen.
        ticketParm.setCurrentUserInfo(ticketParm.getTicketBaseModel().getUserInfo());
        ticketParm.setCurrentAttendanceInfo(ticketParm.getTicketBaseModel().getAttendanceInfo());
        // Starts with no voided items, no activity logs and no voided payments, because a restore
        // removes nothing.
        ticketParm.setVoidTicketItems(new ArrayList<>());
        ticketParm.setActivityLogs(new ArrayList<>());
        ticketParm.setVoidPayments(new ArrayList<>());
        // Drawer and station come from this device's profile, while the business date comes from
        // the ticket, so a ticket from an earlier day stays on that day.
        ticketParm.setDrawerId(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getDrawerId());
        ticketParm.setStationNum(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
        ticketParm.setBusinessDate(ticketParm.getTicketBaseModel().getBusinessDate());
        // An anonymous SettingData subclass whose instance initializer copies the tip flags and
        // rounding digits from the first company record.
        ticketParm.setSettingData(new SettingData() {
            {
                SharedCompanyBaseModel company = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);

                setIsTipOnService(company.getIsTipOnService());
                setIsTipOnServicePackage(company.getIsTipOnServicePackage());
                setIsTipOnProduct(company.getIsTipOnProduct());
                setRoundingDigits(company.getRoundingDigits());
            }
        });

        // Recomputes payments and tips with those flags, and with the company setting that
        // disables ticket tips, before the ticket is saved.
        totalBl.updateTicketPaymentAndTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

        UserInfoBaseModel userInfo = new UserInfoBaseModel();
        // When the condition holds, the ticket's own close user is kept. Otherwise a user named
        // RESTORE with an empty id is put in its place, and the same user also becomes the actor
        // of the activity log below.
        if (ticketParm.getTicketBaseModel().getCloseUserInfo() == null || !TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCloseUserInfo().getId())) {
            userInfo = ticketParm.getTicketBaseModel().getCloseUserInfo();
        } else {
            userInfo.setId("");
            userInfo.setNickName("RESTORE");
            userInfo.setFirstName("RESTORE");
            userInfo.setLastName("RESTORE");
        }
        ticketParm.getTicketBaseModel().setCloseUserInfo(userInfo);

        SharedCustomerBaseModel customer = null;
        // A customer is looked up only when the ticket carries a non-empty customer id. Otherwise
        // null is passed.
        if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
            customer = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo().getId());
        }

        // The same customer value goes in both customer arguments, and the amount passed is the
        // ticket's payment total.
        fixTicketBl.saveTicketFix(ticketParm, customer, customer, userInfo, ticketParm.getTicketBaseModel().getTicketTotals().getPaymentTotal(), context);

        // Serializes the fixed ticket with its items and payments into the dto that the batch
        // writes.
        TicketDtoBaseModel ticketDto = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());
        ticketParm.getJobCombo().getAddObjects().add(ticketDto);

        // add realtime ticket info if businessDate is different to local businessDate
        if (!ticketDto.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())) {
            TicketDtoModel ticketDtoModel = dtoMakerBl.convertToRealTimeTicketDto(ticketDto);
            ticketParm.getJobCombo().getAddObjects().add(ticketDtoModel);

        }

        // Records the restore under FIX_RESTORE_TICKET, with the ticket's business date, id and
        // number and the close user chosen above.
        ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.FIX_RESTORE_TICKET, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), userInfo, "");
        ticketParm.getJobCombo().getAddObjects().add(activityLog);
        // Hands every queued object to dbService in one call, using the channel and this device's
        // uid.
        dbService.saveBatchComboAsync(ticketParm.getJobCombo(), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);

        return true;
    }

    /**
     * Creates a new record on each call, so reloadUi always starts from the same ADMIN user.
     */
    private void setLogUser() {
        logUserRec = new UserInfoBaseModel();
        logUserRec.setId("");
        logUserRec.setFirstName("");
        logUserRec.setLastName("");
        logUserRec.setNickName("ADMIN");

    }

    List<TicketDtoSaveBaseModel> loadTodayPayments(Date businessDate) {
        // Runs on a TinyTask worker. It returns the saved tickets for the given business date that
        // belong to this device's uid.
        return ticketDtoSaveRepository.getTodayTickets(businessDate, POSApplication.POSApp.getUid());
    }

    TicketDtoBaseModel getFirstTicket() {
        // The repository returns a list. The first element is the ticket used as the start of a
        // full reconcile, and an empty list gives null.
        List<TicketDtoBaseModel> result = ticketDtoRepository.getFirstTicket(POSApplication.POSApp.getUid());

        if (result.size() > 0) return result.get(0);
        return null;
    }

    private Boolean reconcileBetween(Date startDate, Date endDate) {
        // Builds the range label from both dates in MM/dd/yyyy format with Locale.US, joined by "
        // - ". It is passed to reconcileTickets along with the dates.
        String reconcileDateRange = String.format("%s - %s", DateUtils.format(startDate, "MM/dd/yyyy", Locale.US), DateUtils.format(endDate, "MM/dd/yyyy", Locale.US));
        // The first argument is the current business date from day index 0, and logUserRec is the
        // acting user.
        ticketBl.reconcileTickets(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), startDate, endDate, logUserRec, reconcileDateRange);
        return true;
    }

    /**
     * Runs a reconcile only when the picked start date is before the current business date.
     * Otherwise it shows the R.string.t399 message and does nothing.
     */
    @SuppressWarnings("Duplicates")
    void reconcileForDates(Date startDate, Date endDate) {

        Date businessDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        if (startDate.before(businessDate)) {
            // Clamps the end date: if the picked end is the business date or later, it is replaced
            // by DateUtils.subtract(businessDate, 5, 1). An end picked before the business date is
            // kept as picked.
            final Date dateToUse = (endDate.equals(businessDate) || endDate.after(businessDate))
                    ? DateUtils.subtract(businessDate, 5, 1)
                    : endDate;

            reconcileByDate(startDate, dateToUse);
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t399));
        }
    }

    /**
     * The item's tag must parse as an integer. Tag 0 opens a date range picker and tag 1 starts
     * reconcileAllTickets, while other numbers do nothing. A tag that does not parse throws
     * NumberFormatException, which is caught and shown as an error.
     */
    void handleReconcileOption(FragmentManager fragmentManager, SelectItem item) {
        try {
            int selectedIndex = Integer.parseInt(item.getTag());
            if (selectedIndex == 0) {
                // Reads the business date straight from the business day list instead of through
                // FohHelper.
                Date currentBusinessDate = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate();
                Date minusFiveDays = DateUtils.subtract(currentBusinessDate, 5, 1);
                long dateToUse = minusFiveDays.getTime();
                // The picker gets DateUtils.getLastNumberOfMonth(24) and, as epoch milliseconds,
                // the date computed above. Its chosen range goes to reconcileForDates, which
                // applies the start and end checks.
                view.showDateRangePicker(fragmentManager, DateUtils.getLastNumberOfMonth(24), dateToUse, (startDate, endDate) -> reconcileForDates(startDate, endDate));
            } else if (selectedIndex == 1) {
                reconcileAllTickets();
            }

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

    }

    /**
     * Matches a saved ticket to the table row at index by ticket id. The index must be within
     * ticketPaymentBaseModels, or get throws IndexOutOfBoundsException.
     */
    boolean isRestoreMatch(int index, TicketDtoSaveBaseModel ticketDtoSaveBaseModel) {
        TicketPaymentBaseModel ticketPaymentBaseModel = ticketPaymentBaseModels.get(index);
        return ticketDtoSaveBaseModel.getTicketId().equals(ticketPaymentBaseModel.getTicketId());
    }

    TicketDtoBaseModel getTicketFromSaved(List<TicketDtoSaveBaseModel> list) {
        // Looks up the ticket store by the id of the first matching saved ticket, scoped to this
        // device's uid.
        List<TicketDtoBaseModel> result = ticketDtoRepository.getTicket(list.get(0).getTicketId(), POSApplication.POSApp.getUid());
        if (result.size() > 0) {
            return result.get(0);
        }
        return null;
    }

    /**
     * Shows the document for a table row. For a card payment it shows the card slip, with the
     * signature bitmap when one can be downloaded; otherwise it shows the whole ticket receipt.
     * Index -1 does nothing, and exceptions thrown before any background task starts are shown as
     * errors.
     */
    public void showReceipt(final int index, boolean isCreditCard) {
        if (index != -1) {
            try {

                // clear the slip
                view.loadCcSlip("");

                List<TicketDtoSaveBaseModel> list = RetroStream.getStream(ticketDtoSaveBaseModels)
                        .filter(ticketDtoSaveBaseModel -> isReceiptMatch(index, ticketDtoSaveBaseModel))
                        .collect(Collectors.toList());

                if (list.size() > 0) {
                    if (isCreditCard) {
                        ArrayList<String> uidList = new ArrayList<>();
                        uidList.add(POSApplication.POSApp.getUid());
                        // Parses the saved ticket's info string only to read its return and void
                        // flags, which change the slip's contents.
                        final TicketBaseModel ticketBaseModel = dtoMakerBl.parseTicketInfoString(list.get(0).getTicketInfo(), POSApplication.lookupWrapper.getChannel(), ticketPaymentBaseModels.get(index).getTicketId(), uidList);
                        // An empty signature reference skips the download, and the slip is built
                        // at once with the signature flag set to false.
                        if (TextUtils.isEmpty(ticketPaymentBaseModels.get(index).getCreditCardInfo().getSignature())) {
                            SpannableStringBuilder creditSlipSb = thermalPrintBl.getCreditSlip(ticketPaymentBaseModels.get(index), ticketBaseModel.getIsReturn(), ticketBaseModel.getIsVoid(), false);
                            view.loadCcSlip2(creditSlipSb, null);
                        } else {
                            // Download signature bitmap while loading the slip
                            TinyTask
                                    .perform(() -> downloadSignatureBitmap(index))
                                    .whenDone(new IDoThis<Bitmap>() {
                                        @Override
                                        public GifDialog getDialog() {
                                            return AsyncDialog.createDialog(context, "Processing");
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                            // A failed download still shows the slip, without a
                                            // signature, after the error message.
                                            SpannableStringBuilder creditSlipSb = thermalPrintBl.getCreditSlip(ticketPaymentBaseModels.get(index), ticketBaseModel.getIsReturn(), ticketBaseModel.getIsVoid(), false);
                                            view.loadCcSlip2(creditSlipSb, null);
                                        }

                                        @Override
                                        public void onSuccess(Bitmap result) {
                                            // A null bitmap is handled like a missing signature.
                                            // Only a real bitmap turns on the slip's signature
                                            // flag and is passed to the view.
                                            if (result != null) {
                                                SpannableStringBuilder creditSlipSb = thermalPrintBl.getCreditSlip(ticketPaymentBaseModels.get(index), ticketBaseModel.getIsReturn(), ticketBaseModel.getIsVoid(), true);
                                                view.loadCcSlip2(creditSlipSb, result);
                                            } else {
                                                SpannableStringBuilder creditSlipSb = thermalPrintBl.getCreditSlip(ticketPaymentBaseModels.get(index), ticketBaseModel.getIsReturn(), ticketBaseModel.getIsVoid(), false);
                                                view.loadCcSlip2(creditSlipSb, null);
                                            }
                                        }
                                    }).go();
                        }

                    } else {
                        // Receipts for payments that are not card payments are built from the
                        // whole saved ticket. It is parsed into a new TicketParm, then rendered
                        // with the profile's print-tech-name setting and three false flags.
                        TicketDtoBaseModel ticket = dtoMakerBl.convertSaveTicketToTicketDto(list.get(0));
                        TicketParm ticketParm = new TicketParm();
                        dtoMakerBl.parseTicket(ticketParm, ticket);
                        String receiptSb = thermalPrintBl.getReceipt(ticketParm, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsPrintTechName(), false, false, false);

                        // getReceipt returns a plain String, so it is wrapped in a
                        // SpannableStringBuilder to fit loadCcSlip2, whose second argument is null
                        // because there is no signature.
                        SpannableStringBuilder builder = new SpannableStringBuilder();

                        builder.append(receiptSb);
                        view.loadCcSlip2(builder, null);
                    }
                }
            } catch (Exception ex) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }
        }
    }

    /**
     * Same match rule as isRestoreMatch: the saved ticket's id equals the ticket id of the payment
     * at index.
     */
    boolean isReceiptMatch(int index, TicketDtoSaveBaseModel ticketDtoSaveBaseModel) {
        TicketPaymentBaseModel ticketPaymentBaseModel = ticketPaymentBaseModels.get(index);
        return ticketDtoSaveBaseModel.getTicketId().equals(ticketPaymentBaseModel.getTicketId());
    }

    /**
     * Runs on a TinyTask worker. It passes the payment's signature reference to webApiBl and
     * returns the decoded bitmap, with exceptions passing to onFail.
     */
    Bitmap downloadSignatureBitmap(int index) throws Exception {
        TicketPaymentBaseModel ticketPaymentBaseModel = ticketPaymentBaseModels.get(index);
        return webApiBl.downloadSignatureFileToBitmap(ticketPaymentBaseModel.getCreditCardInfo().getSignature());
    }

    /***********************
     * Sorting
     ***********************
     *
     */

    public void sort(int columnPosition, SortState sortState) {

        // Sorts the rows in place, choosing the comparison from the column and from the sort state
        // the table reports. UNSORTED or DESCENDING uses the first branch's orderings and reports
        // ASCENDING, and ASCENDING uses the second branch and reports DESCENDING. Repeated taps on
        // a column therefore switch between the two.
        if (ticketPaymentBaseModels != null) {

            SortState sorted = SortState.DESCENDING;

            if (sortState.equals(SortState.UNSORTED) || sortState.equals(SortState.DESCENDING)) {

                // Most columns pass an integer code to TableHelpersKt.sortSaveTrans, which picks
                // the comparison, so the codes here have to match that helper.
                if (columnPosition == SaveTransFragment.Column.DATE.getCode()) {
                    TableHelpersKt.sortSaveTrans(1, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.TICKET_NUM.getCode()) {
                    TableHelpersKt.sortSaveTrans(12, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.REF.getCode()) {
                    TableHelpersKt.sortSaveTrans(23, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.TRANS.getCode()) {
                    TableHelpersKt.sortSaveTrans(26, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.AMOUNT.getCode()) {
                    TableHelpersKt.sortSaveTrans(27, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.TIP.getCode()) {
                    TableHelpersKt.sortSaveTrans(28, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.SURCHARGE.getCode()) {
                    TableHelpersKt.sortSaveTrans(29, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.AUTH_CODE.getCode()) {
                    // Auth code, account and expiry date are compared with inline lambdas in this
                    // branch rather than through a sortSaveTrans code.
                    Collections.sort(ticketPaymentBaseModels, (lhs, rhs) -> lhs.getCreditCardInfo().getAuthCode().compareTo(rhs.getCreditCardInfo().getAuthCode()));
                } else if (columnPosition == SaveTransFragment.Column.ACCOUNT.getCode()) {
                    Collections.sort(ticketPaymentBaseModels, (lhs, rhs) -> lhs.getCardNumber().compareTo(rhs.getCardNumber()));
                } else if (columnPosition == SaveTransFragment.Column.EXPIRE_DT.getCode()) {
                    Collections.sort(ticketPaymentBaseModels, (lhs, rhs) -> lhs.getCardExpDate().compareTo(rhs.getCardExpDate()));
                } else if (columnPosition == SaveTransFragment.Column.CARD_TYPE.getCode()) {
                    TableHelpersKt.sortSaveTrans(2, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.NAME.getCode()) {
                    TableHelpersKt.sortSaveTrans(3, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.BATCH_NO.getCode()) {
                    TableHelpersKt.sortSaveTrans(4, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.TERM_BATCH_NO.getCode()) {
                    TableHelpersKt.sortSaveTrans(5, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.STATION_NUM.getCode()) {
                    TableHelpersKt.sortSaveTrans(6, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.TERM_NO.getCode()) {
                    TableHelpersKt.sortSaveTrans(7, ticketPaymentBaseModels);
                }

                // Set after the chain, so an unknown column leaves the order unchanged but still
                // switches the reported state to ASCENDING.
                sorted = SortState.ASCENDING;
            } else {
                if (columnPosition == SaveTransFragment.Column.DATE.getCode()) {
                    TableHelpersKt.sortSaveTrans(8, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.TICKET_NUM.getCode()) {
                    TableHelpersKt.sortSaveTrans(9, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.REF.getCode()) {
                    TableHelpersKt.sortSaveTrans(10, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.TRANS.getCode()) {
                    TableHelpersKt.sortSaveTrans(11, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.AMOUNT.getCode()) {
                    TableHelpersKt.sortSaveTrans(13, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.TIP.getCode()) {
                    TableHelpersKt.sortSaveTrans(14, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.SURCHARGE.getCode()) {
                    TableHelpersKt.sortSaveTrans(15, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.AUTH_CODE.getCode()) {
                    TableHelpersKt.sortSaveTrans(16, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.ACCOUNT.getCode()) {
                    TableHelpersKt.sortSaveTrans(17, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.EXPIRE_DT.getCode()) {
                    TableHelpersKt.sortSaveTrans(18, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.CARD_TYPE.getCode()) {
                    TableHelpersKt.sortSaveTrans(19, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.NAME.getCode()) {
                    TableHelpersKt.sortSaveTrans(20, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.BATCH_NO.getCode()) {
                    TableHelpersKt.sortSaveTrans(21, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.TERM_BATCH_NO.getCode()) {
                    TableHelpersKt.sortSaveTrans(22, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.STATION_NUM.getCode()) {
                    TableHelpersKt.sortSaveTrans(24, ticketPaymentBaseModels);
                } else if (columnPosition == SaveTransFragment.Column.TERM_NO.getCode()) {
                    TableHelpersKt.sortSaveTrans(25, ticketPaymentBaseModels);
                }
            }

            // Reloads the table with the reordered list, the tapped column and the new state, so
            // the header arrow matches the order the view shows.
            view.loadCreditCardPayments(ticketPaymentBaseModels, columnPosition, sorted, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getSurchargeAmount());
        }
    }

    /**
     * Reconciles from the business date of the first ticket in the store to the date computed from
     * the current business date. It first fetches that ticket in the background and then asks for
     * confirmation. After success it offers to clear the cache and restart the app, and an empty
     * store only shows a message.
     */
    private void reconcileAllTickets() {
        TinyTask
                .perform(() -> getFirstTicket())
                .whenDone(new IDoThis<TicketDtoBaseModel>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, "Getting first ticket");
                    }

                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(TicketDtoBaseModel result) {
                        if (result != null) {
                            Date currentBusinessDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
                            // The end of the range is DateUtils.subtract(currentBusinessDate, 5,
                            // 1), the same adjustment that reconcileForDates uses when clamping.
                            Date minusFiveDays = DateUtils.subtract(currentBusinessDate, 5, 1);
                            Date startDate = result.getBusinessDate();
                            String range = String.format("%s - %s", DateUtils.format(result.getBusinessDate(), "MM/dd/yyyy", Locale.US), DateUtils.format(minusFiveDays, "MM/dd/yyyy", Locale.US));
                            // The confirmation shows the R.string.t351 text followed by the range,
                            // so the user sees both dates before anything runs.
                            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, String.format("%s\n\n%s", context.getString(R.string.t351), range), true, true, new BsMessage.IBsMessageCallback() {
                                @Override
                                public void onOkClicked() {
                                    TinyTask.perform(() -> {
                                        // Re-reads the current business date when the task runs,
                                        // while startDate, minusFiveDays and range are fixed at
                                        // the moment the dialog was built.
                                        ticketBl.reconcileTickets(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), startDate, minusFiveDays, logUserRec, range);
                                        return true;
                                    }).whenDone(new IDoThis<Boolean>() {
                                        @Override
                                        public GifDialog getDialog() {
                                            return AsyncDialog.createDialog(context, "Processing!!!\nThis may take awhile");
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                        }

                                        @Override
                                        public void onSuccess(Boolean result) {
                                            // Unlike reconcileByDate, success here leads to the
                                            // dashboard's clearCacheAndRestart once the user
                                            // presses OK.
                                            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, String.format("%s\n\nApp will restart", context.getString(R.string.t349)), false, true, new BsMessage.IBsMessageCallback() {
                                                @Override
                                                public void onOkClicked() {
                                                    dashboardPresenter.clearCacheAndRestart();
                                                }

                                                @Override
                                                public void onCancelClicked() {

                                                }
                                            });
                                        }
                                    }).go();
                                }

                                @Override
                                public void onCancelClicked() {

                                }
                            });
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "There's no tickets to reconcile");
                        }
                    }
                }).go();
    }

    /**
     * Runs reconcileBetween in the background behind a progress dialog. On success it shows the
     * R.string.t349 message, with no restart.
     */
    private void reconcileByDate(Date startDate, Date endDate) {

        TinyTask
                .perform(() -> reconcileBetween(startDate, endDate))
                .whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, "Processing!!!\nThis may take awhile");
                    }

                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t349));
                    }
                }).go();
    }

    /**
     * Comparators for the payments table, picked by SaveTransComparator's kind. The plain name
     * orders ascending and the Descending name descending; a null field throws
     * NullPointerException.
     */
    public static int compareCreateTime(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        // Each comparator dereferences the field of both payments, so every row needs a non-null
        // value there.
        return o1.getCreateTime().compareTo(o2.getCreateTime());
    }

    public static int compareCreateTimeDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreateTime().compareTo(o1.getCreateTime());
    }

    public static int compareTicketNum(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        // Compares the same field as the inline lambda loadReport uses for its first ordering.
        return o1.getTicketNum().compareTo(o2.getTicketNum());
    }

    public static int compareTicketNumDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getTicketNum().compareTo(o1.getTicketNum());
    }

    public static int comparePnRefId(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        // pnRefId, transId, terminal number, card name, card holder name, batch numbers and
        // terminal batch number are read through getCreditCardInfo. The others read fields of the
        // payment itself.
        return o1.getCreditCardInfo().getPnRefId().compareTo(o2.getCreditCardInfo().getPnRefId());
    }

    public static int comparePnRefIdDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getPnRefId().compareTo(o1.getCreditCardInfo().getPnRefId());
    }

    public static int compareTransId(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getTransId().compareTo(o2.getCreditCardInfo().getTransId());
    }

    public static int compareTerminalNum(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getTerminalNum().compareTo(o2.getCreditCardInfo().getTerminalNum());
    }

    public static int compareTerminalNumDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getTerminalNum().compareTo(o1.getCreditCardInfo().getTerminalNum());
    }

    public static int compareTransIdDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getTransId().compareTo(o1.getCreditCardInfo().getTransId());
    }

    public static int compareAmount(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        // Amount, tip and surcharge use the natural ordering of whatever type their getters
        // return.
        return o1.getAmount().compareTo(o2.getAmount());
    }

    public static int compareAmountDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getAmount().compareTo(o1.getAmount());
    }

    public static int compareTip(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getTip().compareTo(o2.getTip());
    }

    public static int compareTipDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getTip().compareTo(o1.getTip());
    }

    public static int compareSurcharge(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getSurcharge().compareTo(o2.getSurcharge());
    }

    public static int compareSurchargeDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getSurcharge().compareTo(o1.getSurcharge());
    }

    public static int compareAuthCode(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        // Compares the same field as the inline auth-code lambda in sort's first branch.
        return o1.getCreditCardInfo().getAuthCode().compareTo(o2.getCreditCardInfo().getAuthCode());
    }

    public static int compareCardNumber(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        // Compares the same field as the inline account lambda in sort's first branch.
        return o1.getCardNumber().compareTo(o2.getCardNumber());
    }

    public static int compareCardExpDate(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        // Compares the same field as the inline expiry lambda in sort's first branch.
        return o1.getCardExpDate().compareTo(o2.getCardExpDate());
    }

    public static int compareCardName(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getCardName().compareTo(o2.getCreditCardInfo().getCardName());
    }

    public static int compareCardNameDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getCardName().compareTo(o1.getCreditCardInfo().getCardName());
    }

    public static int compareCardHolderNameDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        // Reverses the operands, like the other Descending comparators, so larger holder names
        // come first.
        return o2.getCreditCardInfo().getCardHolderName().compareTo(o1.getCreditCardInfo().getCardHolderName());
    }

    public static int compareBatchNum(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getBatchNum().compareTo(o2.getCreditCardInfo().getBatchNum());
    }

    public static int compareBatchNumDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getBatchNum().compareTo(o1.getCreditCardInfo().getBatchNum());
    }

    public static int compareTerminalBatchNum(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getTerminalBatchNum().compareTo(o2.getCreditCardInfo().getTerminalBatchNum());
    }

    public static int compareTerminalBatchNumDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getTerminalBatchNum().compareTo(o1.getCreditCardInfo().getTerminalBatchNum());
    }

    public static int compareStationNum(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        // Station numbers are compared with the natural ordering of their getter's type.
        return o1.getStationNum().compareTo(o2.getStationNum());
    }

    public static int compareStationNumDescending(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getStationNum().compareTo(o1.getStationNum());
    }
}
