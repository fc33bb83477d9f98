/*
 * Runs the fix-ticket screen. It loads the tickets of one report date through a FixTicketRepo,
 * lets the user pick one, and turns the picked ticket into a TicketParm that the tab presenters,
 * customer search and ticket commands all read and change. onAttachView builds the tabs and the
 * customer search, then reloadUi resets state to the current business day and calls getReportData,
 * which fills the repo before showTickets and showTicketItems push lists and totals to the view.
 * Each ticket action wraps the view, this presenter and the current ticketParm in a SaveTicket,
 * NewTicket or FixDiscount model and hands a command to Invoker.run. Child presenters register
 * through setters, and refreshTab redraws only the one that matches mSelectedTab.
 */
package com.pelrirex.pos.ui.fixticket;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.FixTicketRepo;
import com.pelrirex.pos.model.Jobs.JobSaveCustomer;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.model.dto.SettingData;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.newticket.ClockInFixTicketCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.newticket.NewTicket;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.newticket.NewTicketCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.AddFixItemCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.AddFixTipCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.AddSavedPaymentCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.ChangeFixTechCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.ChangePriceCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.DeleteItemCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.DiscountItemCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.DiscountTicketCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.DoSplitTipCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.FinishTicketCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.FixDiscount;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.FixTaxCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.MoveTicketToDateCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.ReconcileCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.SaveTicket;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.SaveTicketCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.SplitTipCmd;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.UnlockTicketCmd;
import com.pelrirex.pos.ui.fixticket.fragments.employees.FixEmployeePresenter;
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentPresenter;
import com.pelrirex.pos.ui.fixticket.fragments.services.FixServicePresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.splittip.SplitTipPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Is the callback target for the employee, service, payment, split-tip and customer-search sub
 * screens. They read the selected ticket, the repo and the logged user through it and send their
 * edits back to it.
 */
public class FixTicketPresenter extends PFTiPresenter implements FixEmployeePresenter.CallBackListener, FixServicePresenter.CallBackListener,
        FixPaymentPresenter.CallBackListener, SplitTipPresenter.FixTicketCallBackListener, SearchCustomerPresenter.FixTicketCallBackListener {
    /**
     * Implemented by the owning dashboard; the constructor stores its DashboardPresenter argument
     * as this type.
     */
    public interface CallBackListener {
        void showDashboard();

        /**
         * reloadUi passes "FixTicketFragment" once the screen has been redrawn.
         */
        void showScreenReady(String name);
    }

    private final Context context;
    private final CallBackListener dashboardPresenter;
    /**
     * isAdvanceView becomes true only after a good password in requestAdvanceView and is cleared
     * in backToDashboard. isViewPhoneEmail comes from ruleBl for the current user and is passed to
     * the customer fragments.
     */
    private boolean isAdvanceView, isViewPhoneEmail;
    /**
     * Built from the employee lookup by setLogUser and keeps its old value if the lookup finds
     * nothing. Most commands receive it as the acting user.
     */
    private UserInfoBaseModel logUserRec;
    /**
     * The date whose tickets are listed; both setters normalize it through the MM/dd/yyyy pattern
     * before storing it.
     */
    private Date reportDate;
    /**
     * 0 is employees, 1 is services and 2 is payments, matching the switch in refreshTab and the
     * order of getTabs.
     */
    private int mSelectedTab;
    /**
     * Working copy of the selected ticket. It is null while no ticket is selected, and showTickets
     * and reloadNewTicketList reset it.
     */
    private TicketParm ticketParm;
    /**
     * The list shown in the view; its indexes are the row positions passed to
     * view.refreshTicketList.
     */
    private List<TicketBaseModel> ticketBaseModels;
    private boolean isDetailView;
    private String userId;
    private FixEmployeePresenter fixEmployeePresenter;
    private FixServicePresenter fixServicePresenter;
    private FixPaymentPresenter fixPaymentPresenter;
    private CustomerDetailPresenter customerDetailPresenter;
    private FixTicketView view;
    /**
     * Replaced by a fresh instance on every getReportData and set to null by backToDashboard.
     */
    private FixTicketRepo fixTicketRepo;

    @Inject public RuleBl ruleBl;
    @Inject public DtoMakerBl dtoMakerBl;

    @Inject
    public DBService dbService;
    /**
     * Snapshot of the customer and payment total taken when a ticket is opened, handed unchanged
     * to SaveTicketCmd along with the edited ticket.
     */
    private CustomerInfoBaseModel mOldCustomerInfoRec;
    private double mOldPaymentTotal;
    private SearchCustomerPresenter searchCustomerPresenter;
    

    /**
     * Registers itself with the dashboard before injection. ruleBl, dtoMakerBl and dbService are
     * usable only after the inject call.
     */
    public FixTicketPresenter(DashboardPresenter dashboardPresenter, Context context, String userId) {
        dashboardPresenter.setFixTicketPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        this.userId = userId;
        // inject dependencies
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull TiView view) {
        // The cast view is stored first because getTabs, getSearchCustomer and reloadUi all call
        // it.
        super.onAttachView(this.view = (FixTicketView)view);
        getTabs();
        // At this point reloadUi has not yet set isViewPhoneEmail, so the fragment gets the
        // field's current value. reloadUi later passes the rule result through
        // searchCustomerPresenter.reloadUi.
        getSearchCustomer(null);
    
        reloadUi(userId);
    }

    /**
     * Can be called again with another user id. It returns the screen to business day 0, reloads
     * tickets, and recomputes the logged user and the phone/email rule for that user.
     */
    public void reloadUi(String userId) {
        this.userId = userId;
        isDetailView = false;
        reportDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        getReportData();
        view.setHeaderDate(reportDate, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), isAdvanceView);
        setLogUser();
        setIsViewPhoneEmail(userId);
        // Always reopens on the first tab with the ticket list, not the detail view.
        view.selectTab(0);
        if (searchCustomerPresenter != null) {
            searchCustomerPresenter.reloadUi(isViewPhoneEmail);
            searchCustomerPresenter.setActive(true);
        }
        view.toggleFunctionButtons(isAdvanceView);
        view.toggleTicketAndDetailView(false);
        view.showMenu();
        dashboardPresenter.showScreenReady("FixTicketFragment");
    }

    //region getter/setter
    private void getSearchCustomer(SharedCustomerBaseModel customerBaseModel) {
        // A null customer opens the search with nothing preselected.
        view.loadSearchCustomerFragment(this, customerBaseModel, isViewPhoneEmail);

    }

    private void getTabs() {

        ArrayList<String> tabList = new ArrayList<>();
        // The three titles must stay in this order because their positions are the case numbers in
        // refreshTab.
        tabList.add(context.getString(R.string.c39));
        tabList.add(context.getString(R.string.c40));
        tabList.add(context.getString(R.string.c41));
        view.loadFixTicketTabs(tabList);
    }

    private void setLogUser() {
        try {
            // Lookup failures are shown in an error dialog instead of propagating out of reloadUi.
            EmployeeBaseModel baseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
            if (baseModel != null) {
                logUserRec = new UserInfoBaseModel();
                logUserRec.setId(baseModel.getId());
                logUserRec.setFirstName(baseModel.getFirstName());
                logUserRec.setLastName(baseModel.getLastName());
                logUserRec.setNickName(baseModel.getNickName());
            }
        }catch (Exception e){view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());}
    }

    private void setIsViewPhoneEmail(String userId) {
        // check if allow view phone number and email
        isViewPhoneEmail = ruleBl.isAllowViewPhoneEmail(userId);
    }

    /**
     * Clears the search presenter's customer first, so a ticket with no customer, or with an id
     * the lookup cannot find, shows none rather than the previous ticket's customer. Nothing
     * happens while no search presenter is registered.
     */
    private void setCustomerInfo(String customerId) {
        try {
        if (searchCustomerPresenter != null) {
            searchCustomerPresenter.setCustomerInfo(null);
            if (!TextUtils.isEmpty(customerId)) {
                SharedCustomerBaseModel baseModel = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(customerId);
                if (baseModel != null) {
                    searchCustomerPresenter.setCustomerInfo(baseModel);
                }
            }
        }
        }catch (Exception e){view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());}
    }
    //endregion

    //region manage ticket list
    private void getReportData() {
        try {
            // init fix ticket repo
            fixTicketRepo = new FixTicketRepo();
            // When the report date equals the first business-day model's date, the load runs on
            // the calling thread. Any other date loads inside TinyTask behind a progress dialog,
            // and showTickets and refreshTab run only on success.
            if (reportDate.equals(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate())) {
                fixTicketRepo.getData(reportDate, reportDate, true);
                showTickets();
                refreshTab();
            }
            else {
                TinyTask.perform(() -> fetchReportData()).whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, context.getString(R.string.t8));
                    }
                    @Override
                    public void onSuccess(Boolean b) {
                        showTickets();
                        refreshTab();
                    }
                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }).go();
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Body of the TinyTask job; the true result only satisfies the Boolean type, and thrown
     * exceptions reach onFail.
     */
    private Boolean fetchReportData() throws IllegalAccessException, InstantiationException {
        fixTicketRepo.getData(reportDate, reportDate, true);
        return true;
    }

    private void showTickets() {
        // Clears the selected ticket and its snapshot before the list is rebuilt. Until the user
        // picks a row, tabs and totals see no ticket, and showTickets then empties the item list
        // and zeroes the totals.
        ticketParm = null;
        mOldCustomerInfoRec = null;
        mOldPaymentTotal = 0;
        ticketBaseModels = fixTicketRepo.getAllTickets(true);
        loadTickets();
        showTicketItems("");
    }

    private void loadTickets() {
        if (ticketBaseModels.size() > 0) {
            // Drops selection flags left on the repo's models so no row appears selected after a
            // reload.
            RetroStream.getStream(ticketBaseModels).filter(b -> b.getIsSelected()).forEach(b -> b.setIsSelected(false));
        }
        view.loadTickets(ticketBaseModels);
    }

    /**
     * Called after a command creates a ticket: adds its dto to the repo, rebuilds the list and
     * selects the ticket by id. For example, if the new ticket lands at index 3, row 3 is flagged,
     * redrawn and opened. If the id is not found, rows whose getIsEmpty is true are unselected,
     * the last row is redrawn and the items are cleared.
     */
    public void reloadNewTicketList(TicketDtoBaseModel fixTicketDto) {
        try{
            ticketParm = null;
            // refresh new ticket list
            fixTicketRepo.addTicketDto(fixTicketDto);
            ticketBaseModels = fixTicketRepo.getAllTickets(true);
            loadTickets();
            // get index selected ticket
            int index = IntStream.range(0, ticketBaseModels.size()).filter(i -> ticketBaseModels.get(i).getId().equals(fixTicketDto.getId())).findFirst().orElse(-1);
            if (index != -1) {
                // set selected
                ticketBaseModels.get(index).setIsSelected(true);
                view.refreshTicketList(index);
                showTicketItems(fixTicketDto.getId());
            }
            else {
                RetroStream.getStream(ticketBaseModels).filter(b -> b.getIsEmpty().booleanValue()).forEach(b -> b.setIsSelected(false));
                view.refreshTicketList(ticketBaseModels.size() - 1);
                showTicketItems("");
            }
        }catch (Exception e){view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());}
    }

    /**
     * Unlike reloadNewTicketList, this swaps the given record into its existing row without
     * rebuilding the list from the repo, so other rows keep their objects and flags.
     */
    public void refreshTicketList(TicketDtoBaseModel selectedTicketDto, TicketBaseModel selectedTicketRec) {
        try{
            // refresh ticket list
            fixTicketRepo.updateTicketDto(selectedTicketDto);
            int index = IntStream.range(0, ticketBaseModels.size()).filter(i -> ticketBaseModels.get(i).getId().equals(selectedTicketDto.getId())).findFirst().orElse(-1);
            if (index != -1) {
                ticketBaseModels.set(index, selectedTicketRec);
                // set selected
                ticketBaseModels.get(index).setIsSelected(true);
                view.refreshTicketList(index);
                showTicketItems(selectedTicketDto.getId());
            }
            else {
                RetroStream.getStream(ticketBaseModels).filter(b -> b.getIsEmpty().booleanValue()).forEach(b -> b.setIsSelected(false));
                view.refreshTicketList(ticketBaseModels.size() - 1);
                showTicketItems("");
            }
        }catch (Exception e){view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());}
    }
    //endregion
    
    @Override
    public boolean isAllowSelectCustomer() {
        // The customer can change only while a ticket is selected and neither its current nor its
        // voided payments hold a LOYALTY payment; otherwise it shows a message and returns false.
        // For example, a single loyalty entry in getVoidPayments gives a count of 1 and blocks the
        // change.
        if (ticketParm != null) {
    
            long isLoyaltyPaymentCount = RetroStream.getStream(ticketParm.getTicketPayments())
                                                    .filter(p -> p.getPaymentType().equals(PaymentType.LOYALTY))
                                                    .count();
    
            long isLoyaltyPaymentVoidCount = RetroStream.getStream(ticketParm.getVoidPayments())
                                                        .filter(p -> p.getPaymentType().equals(PaymentType.LOYALTY))
                                                        .count();
    
            if (isLoyaltyPaymentCount == 0 && isLoyaltyPaymentVoidCount == 0) {
                return true;
            }
            else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please remove Loyalty Payments, Save, then try again");
            }
        }
        else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please select a Ticket and try again");
        }
        return false;
    }
    
    @Override
    public TicketParm getTicketParm() {
        return ticketParm;
    }
    
    //region search customer/new customer
    @Override
    public void onNewCustomerClick(String customerName) {
        view.loadAddNewCustomerFragment("", customerName, isViewPhoneEmail);
    }

    @Override
    public void onEditCustomer(String customerId) {
        view.loadAddNewCustomerFragment(customerId, "", isViewPhoneEmail);
    }

    @Override
    public void setTicketCustomerInfo(SharedCustomerBaseModel customerBaseModel) {
        // Replaces the customer with a new CustomerInfoBaseModel that copies only the id, names,
        // email and cell phone. It does nothing when no ticket is open and does not check
        // isAllowSelectCustomer itself.
        if (ticketParm != null) {
            // set customer
            ticketParm.getTicketBaseModel().setCustomerInfo(new CustomerInfoBaseModel());
            ticketParm.getTicketBaseModel().getCustomerInfo().setId(customerBaseModel.getId());
            ticketParm.getTicketBaseModel().getCustomerInfo().setFirstName(customerBaseModel.getFirstName());
            ticketParm.getTicketBaseModel().getCustomerInfo().setLastName(customerBaseModel.getLastName());
            ticketParm.getTicketBaseModel().getCustomerInfo().setEmail(customerBaseModel.getEmail());
            ticketParm.getTicketBaseModel().getCustomerInfo().setPhone(customerBaseModel.getCellPhone());
        }
    }
    
    @Override
    public void removeCustomer() {
        if (isAllowSelectCustomer()) {
            // Puts an empty CustomerInfoBaseModel in place rather than null, because callers such
            // as getCustomerId dereference getCustomerInfo().
            ticketParm.getTicketBaseModel().setCustomerInfo(new CustomerInfoBaseModel());
        }
    }
    //endregion

    public final void setReportDate(Date date) {
        // The header shows the raw date, but tickets reload only when the formatted date differs
        // from the previous one, so picking the same day again keeps the current list.
        // refreshSetReportDate below always reloads.
        Date oldDate = reportDate;
        reportDate = DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US);
        view.setHeaderDate(date, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), isAdvanceView);
        if (!oldDate.equals(reportDate)) {
            getReportData();
        }
    }

    /**
     * Same as setReportDate but reloads unconditionally, for use after a change that alters the
     * current date's tickets.
     */
    public void refreshSetReportDate(Date date) {
        reportDate = DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US);
        view.setHeaderDate(date, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), isAdvanceView);
        getReportData();
    }

    /**
     * An empty id clears the items, customer and totals. A non-empty id that the repo does not
     * know changes nothing, so ticketParm keeps its previous value.
     */
    public void showTicketItems(String id) {
        try {
            if (!TextUtils.isEmpty(id)) {
                TicketDtoBaseModel ticketDtoBaseModel = fixTicketRepo.getTicketInfo(id);
                if (ticketDtoBaseModel != null) {
                    // A fresh TicketParm is filled from the dto by parseTicket, and its current
                    // user and attendance start as those stored on the ticket.
                    ticketParm = new TicketParm();
                    dtoMakerBl.parseTicket(ticketParm, ticketDtoBaseModel);
                    ticketParm.setCurrentUserInfo(ticketParm.getTicketBaseModel().getUserInfo());
                    ticketParm.setCurrentAttendanceInfo(ticketParm.getTicketBaseModel().getAttendanceInfo());
                    // Void items, activity logs and void payments start as new empty lists for
                    // each opened ticket, so entries from a previously opened ticket are not
                    // carried over.
                    ticketParm.setVoidTicketItems(new ArrayList<>());
                    ticketParm.setActivityLogs(new ArrayList<>());
                    ticketParm.setVoidPayments(new ArrayList<>());
                    // Drawer and station come from this device's profile, not from the ticket.
                    ticketParm.setDrawerId(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getDrawerId());
                    ticketParm.setStationNum(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
                    ticketParm.setBusinessDate(ticketParm.getTicketBaseModel().getBusinessDate());
                    // Anonymous SettingData whose initializer copies the tip-on flags and rounding
                    // digits from company 0.
                    ticketParm.setSettingData(new SettingData() {
                        {
                            SharedCompanyBaseModel companyModel = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0);
                            setIsTipOnService(companyModel.getIsTipOnService());
                            setIsTipOnServicePackage(companyModel.getIsTipOnServicePackage());
                            setIsTipOnProduct(companyModel.getIsTipOnProduct());
                            setRoundingDigits(companyModel.getRoundingDigits());
                        }
                    });

                    view.loadTicketItems(ticketParm.getTicketItems(), POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(), POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels(), isDetailView);

                    // Taken right after parsing and before any edit; SaveTicketCmd later receives
                    // these values.
                    mOldCustomerInfoRec = ticketParm.getTicketBaseModel().getCustomerInfo();
                    mOldPaymentTotal = ticketParm.getTicketBaseModel().getTicketTotals().getPaymentTotal();

                    // get customer info and set to ui if possible
                    setCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo().getId());
                    refreshTicketTotal();
                    refreshTab();
                }
            }
            else {
                ArrayList<TicketItemBaseModel> ticketItemBaseModels = new ArrayList<>();
                view.loadTicketItems(ticketItemBaseModels, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(), POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels(), isDetailView);
                setCustomerInfo("");
                refreshTicketTotal();
                refreshTab();
            }
        }catch (Exception e){view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());}
    }

    /**
     * The commission type and employee percentage shown come from the first item that has any item
     * discount. For example, if item A has no discounts and item B has one with a 10 percent
     * employee share, the totals show B's type and 10. With no discounted item, NONE and 0 are
     * used.
     */
    @Override
    public void refreshTicketTotal() {
        try{
            if (ticketParm != null) {
                double employeePct = 0;
                CommissionByType commissionByType = CommissionByType.NONE;
                Iterator<TicketItemBaseModel> ticketItemBaseModelIterator = ticketParm.getTicketItems().iterator();
                while (ticketItemBaseModelIterator.hasNext()) {
                    TicketItemBaseModel ticketItemBaseModel = ticketItemBaseModelIterator.next();
                    if (ticketItemBaseModel.getItemDiscounts().size() > 0) {
                        employeePct = ticketItemBaseModel.getCommissionByTypeEmployeePct();
                        commissionByType = ticketItemBaseModel.getCommissionByType();
                        break;
                    }
                }
                view.showTicketTotal(ticketParm.getTicketBaseModel().getTicketTotals().getTipPct(), ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt(), ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount(), ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax(), ticketParm.getTicketBaseModel().getTicketTotals().getTax(), ticketParm.getTicketBaseModel().getTicketTotals().getTotal(), ticketParm.getTicketBaseModel().getTicketTotals().getPaymentTotal(), ticketParm.getTicketBaseModel().getTicketDiscounts(), commissionByType, employeePct);
            }
            else {
                // With no ticket, every amount is zero and the ticket discounts are null.
                view.showTicketTotal(0, 0, 0, 0, 0, 0, 0, null, CommissionByType.NONE, 0);
            }
            // show payment amount
            if (mSelectedTab == 2 && fixPaymentPresenter != null) {
                fixPaymentPresenter.refreshPaymentAmount();
            }
        }catch (Exception e){view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());}
    }

    public final void setmSelectedTab(int mSelectedTab) {
        this.mSelectedTab = mSelectedTab;
        refreshTab();
    }

    /**
     * Only the visible tab's presenter is redrawn; the others are refreshed when setmSelectedTab
     * switches to them. Unregistered presenters are skipped, and values other than 0 to 2 do
     * nothing.
     */
    private void refreshTab() {
        switch (mSelectedTab) {
            case 0:
                if (fixEmployeePresenter != null) {
                    fixEmployeePresenter.showEmployees();
                }
                break;

            case 1:
                if (fixServicePresenter != null) {
                    fixServicePresenter.showServices();
                }
                break;

            case 2:
                if (fixPaymentPresenter != null) {
                    fixPaymentPresenter.showPaymentType();
                }
                break;
        }
    }

    public final boolean ismIsDetailView() {
        return isDetailView;
    }

    @Override
    public int getTabWidth() {
        return view.getTabWidth();
    }

    /**
     * Returns "" when no ticket is selected. Any exception while reading the id is swallowed,
     * leaving "" as well.
     */
    @Override
    public String getCustomerId() {
        String customerId = "";
        try {
            if (ticketParm != null) {
                customerId = ticketParm.getTicketBaseModel().getCustomerInfo().getId();
            }
        }
        catch (Exception ignored) {}
        return customerId;
    }

    @Override
    public FixTicketRepo getFixTicketRepo() {
        return fixTicketRepo;
    }
    
    /**
     * True only in advance view with the report date strictly before the current business date.
     * The same day or a later one gives false, and the result is always false outside advance
     * view.
     */
    public final boolean isNotFutureDate() {
        return isAdvanceView && reportDate.before(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate());
    }
    
    @Override
    public UserInfoBaseModel getLogUserRec() {
        return logUserRec;
    }
    
    /**
     * Sub screens register through these setters; until one is set, refreshTab, refreshTicketTotal
     * and reloadEmployees skip it.
     */
    public void setFixEmployeePresenter(FixEmployeePresenter fixEmployeePresenter) {
        this.fixEmployeePresenter = fixEmployeePresenter;
    }
    
    public void setFixServicePresenter(FixServicePresenter fixServicePresenter) {
        this.fixServicePresenter = fixServicePresenter;
    }
    
    public void setFixPaymentPresenter(FixPaymentPresenter fixPaymentPresenter) {
        this.fixPaymentPresenter = fixPaymentPresenter;
    }
    
    public void setCustomerDetailPresenter(CustomerDetailPresenter customerDetailPresenter) {
        this.customerDetailPresenter = customerDetailPresenter;
    }
    
    /**
     * Adds the attendance to the repo and redraws the employees, but only when an employee
     * presenter is registered; otherwise nothing is added.
     */
    public void reloadEmployees(AttendanceModel attendanceModel) {
        if (fixEmployeePresenter != null) {
    
            fixTicketRepo.addAttendance(attendanceModel);
            fixEmployeePresenter.showEmployees();
        }
    }
    
    // --- Ticket Actions
    
    public final void requestAdvanceView() {
        // Cancel does nothing, and a password that fails isTimePwdGood is ignored without a
        // message. A good one enables the function buttons and redraws the header with the advance
        // flag.
        view
            .showKeypadPassword(
                KeyPadType.PASSWORD,
                0d,
                "Password",
                true,
                new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onCancelClicked() {
                    
                    }
                    
                    @Override
                    public void onOkClicked(String text) {
                        if (Utilities.isTimePwdGood(text)) {
                            isAdvanceView = true;
                            view.toggleFunctionButtons(true);
                            view.setHeaderDate(reportDate, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), isAdvanceView);
                        }
                    }
                });
    }
    
    /**
     * Each action builds its model at click time, capturing ticketParm as it is then, which may be
     * null when no ticket is selected.
     */
    public final void clockIn() {
        NewTicket ticketModel = new NewTicket(view, this, context);
        Invoker.run(new ClockInFixTicketCmd(ticketModel, reportDate, fixTicketRepo));
    }
    
    public final void newTicket() {
        NewTicket ticketModel = new NewTicket(view, this, context);
        Invoker.run(new NewTicketCmd(ticketModel, reportDate, fixTicketRepo));
    }
    
    public final void finishTicket() {
        SaveTicket model = new SaveTicket(view, this, context, ticketParm);
        Invoker.run(new FinishTicketCmd(model));
    }
    
    public final void deleteItem() {
        SaveTicket model = new SaveTicket(view, this, context, ticketParm);
        Invoker.run(new DeleteItemCmd(model));
    }
    
    /**
     * The detail flag changes only while a ticket is open, and the item list is redrawn from row
     * 0.
     */
    public final void setDetailView(boolean flag) {
        if (ticketParm != null) {
            isDetailView = flag;
            view.refreshTicketItemList(0);
        }
    }
    
    /**
     * Besides the model, the save command gets the repo's item, attendance and surcharge lists
     * plus the snapshot taken when the ticket was opened.
     */
    public final void saveTicket() {
        SaveTicket model = new SaveTicket(view, this, context, ticketParm);
        Invoker.run(
            new SaveTicketCmd(
                model,
                logUserRec,
                fixTicketRepo.getTicketItemBaseModels(),
                fixTicketRepo.getAttendance(),
                fixTicketRepo.getDailySurchargeModels(),
                mOldCustomerInfoRec,
                mOldPaymentTotal));
    }
    
    /**
     * Needs the FragmentManager and the current reportDate in addition to the model.
     */
    public final void moveTicketToDate(FragmentManager fm) {
        SaveTicket model = new SaveTicket(view, this, context, ticketParm);
        Invoker.run(new MoveTicketToDateCmd(model, fm, reportDate, logUserRec));
    }
    
    /**
     * Both discount actions use a FixDiscount model instead of SaveTicket.
     */
    public final void discountItem() {
        FixDiscount model = new FixDiscount(view, this, context, ticketParm);
        Invoker.run(new DiscountItemCmd(model, logUserRec));
    }
    
    public final void discountTicket() {
        FixDiscount model = new FixDiscount(view, this, context, ticketParm);
        Invoker.run(new DiscountTicketCmd(model, logUserRec));
    }
    
    public void setSearchCustomerPresenter(SearchCustomerPresenter searchCustomerPresenter) {
        this.searchCustomerPresenter = searchCustomerPresenter;
    }
    
    /**
     * A null result from the detail presenter means nothing to save. Otherwise saving runs in the
     * background; on success the customer is added to the search list, set on the ticket if one is
     * open, and the screen returns to the ticket view.
     */
    public void onSaveCustomerClick() {
        SharedCustomerBaseModel customerBaseModel = customerDetailPresenter.onSaveCustomerClick();
        if (customerBaseModel != null) {
            TinyTask.perform(() -> saveCustomer(customerBaseModel)).whenDone(new IDoThis<JobSaveCustomer>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(context, "Processing");
                }
                
                @Override
                public void onSuccess(JobSaveCustomer jobSaveCustomer) {
                    if (jobSaveCustomer != null) {
                        SharedCustomerBaseModel customerBaseModel = jobSaveCustomer.getmCustomer();
                        // set search customer list
                        searchCustomerPresenter.addNewCustomerData(customerBaseModel);
                        setTicketCustomerInfo(customerBaseModel);
                        // back to fix ticket screen
                        view.showFixTicketScreen();
                    }
                }
                
                @Override
                public void onFail(Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }).go();
        }
    }
    
    /**
     * Runs on the TinyTask thread. It returns the job only when validation gives an empty message
     * and the job list is non-empty, after queueing the list through saveBatchAsync. In every
     * other case it returns null, which onSuccess ignores, and a validation message is shown.
     */
    public JobSaveCustomer saveCustomer(SharedCustomerBaseModel customerBaseModel) {
        JobSaveCustomer jobSaveCustomer = new JobSaveCustomer();
        String message = jobSaveCustomer.onSaveCustomerClick(context, customerBaseModel);
        if (TextUtils.isEmpty(message)) {
            List<Object> jobList = jobSaveCustomer.getJobList();
            if (jobList.size() > 0) {
                dbService.saveBatchAsync(jobList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                return jobSaveCustomer;
            }
        }
        else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, message);
        }
        return null;
    }
    
    /**
     * Tip and tax fixes run with the logged user as the acting user.
     */
    public final void addFixTip() {
        SaveTicket model = new SaveTicket(view, this, context, ticketParm);
        Invoker.run(new AddFixTipCmd(model, logUserRec));
    }
    
    public final void fixTax() {
        SaveTicket model = new SaveTicket(view, this, context, ticketParm);
        Invoker.run(new FixTaxCmd(model, logUserRec));
    }
    
    /**
     * Called by the services tab with the chosen product.
     */
    @Override
    public void addItem(ProductBaseModel productBaseModel) {
        SaveTicket model = new SaveTicket(view, this, context, ticketParm);
        Invoker.run(new AddFixItemCmd(model, productBaseModel, logUserRec));
    }
    
    /**
     * Called by the employees tab with the chosen technician's attendance.
     */
    @Override
    public void changeTech(AttendanceModel attendanceRec) {
        SaveTicket model = new SaveTicket(view, this, context, ticketParm);
        Invoker.run(new ChangeFixTechCmd(model, attendanceRec, logUserRec));
    }
    
    public final void onChangePrice() {
        SaveTicket model = new SaveTicket(view, this, context, ticketParm);
        Invoker.run(new ChangePriceCmd(model));
    }
    
    /**
     * doSplitTips receives the per-employee tips from the split-tip screen, while onSplitTips
     * starts the split command.
     */
    @Override
    public void doSplitTips(List<EmployeeTipDto> employees) {
        SaveTicket model = new SaveTicket(view, this, context, ticketParm);
        Invoker.run(new DoSplitTipCmd(model, employees, logUserRec));
    }
    
    @Override
    public void onSplitTips() {
        SaveTicket model = new SaveTicket(view, this, context, ticketParm);
        Invoker.run(new SplitTipCmd(model, logUserRec));
    }
    
    /**
     * Like moveTicketToDate, it needs the FragmentManager, reportDate and logged user.
     */
    public final void reconcile(FragmentManager fm) {
        SaveTicket model = new SaveTicket(view, this, context, ticketParm);
        Invoker.run(new ReconcileCmd(model, fm, reportDate, logUserRec));
    }
    
    /**
     * Clears and drops the repo and leaves advance view; the next reloadUi creates a new repo
     * through getReportData.
     */
    public final void backToDashboard() {
        if (fixTicketRepo != null) {
            fixTicketRepo.clearData();
            fixTicketRepo = null;
        }
        
        isAdvanceView = false;
        searchCustomerPresenter.closeCustomerSearchDropDown();
        dashboardPresenter.showDashboard();
    }
    
    /**
     * Runs only in advance view; in any other case the request is ignored without a message.
     */
    public void unlockTicket() {
        if (isAdvanceView) {
            SaveTicket model = new SaveTicket(view, this, context, ticketParm);
            Invoker.run(new UnlockTicketCmd(model));
        }
    }
    
    /**
     * The payment presenter is handed to the command along with the model.
     */
    public final void addSavedPayment() {
        SaveTicket model = new SaveTicket(view, this, context, ticketParm);
        Invoker.run(new AddSavedPaymentCmd(model, fixPaymentPresenter));
    }
}
