/*
 * Drives the wait-ticket screen: attaching a view builds the toolbar and child fragments, then
 * reloadUi reads the phone/email rule and openTicket prepares a TicketParm and shows the waiting
 * list. The ticketParm field is the shared state that later calls read and edit; it stays null
 * until openTicket runs, so the customer and wait-item handlers expect a ticket to be open
 * already. The customer search, category and customer detail presenters are set from outside and
 * are checked for null before several of their uses. Closing without going straight to the
 * dashboard copies the chosen customer into the waiting list, saves it on a background task and
 * then returns to the dashboard.
 */
package com.pelrirex.pos.ui.ticketscreen;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.Jobs.JobSaveCustomer;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.model.dto.TicketDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.mainmenu.CategoryPresenter;
import com.pelrirex.pos.ui.mainmenu.MenuItemPresenter;
import com.pelrirex.pos.ui.mainmenu.WaitQueuePresenter;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerPresenter;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist.AddWaitItemCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist.RemoveWaitItemCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist.WaitItem;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Implements three callback interfaces so the customer search, menu item and wait queue sides all
 * report back to this one presenter.
 */
public class WaitTicketPresenter extends PFTiPresenter implements SearchCustomerPresenter.WaitTicketCallBackListener, MenuItemPresenter.WaitTicketCallBackListener, WaitQueuePresenter.WaitTicketCallBackListener {

    /**
     * Typed as the callback interface although the constructor receives a DashboardPresenter; only
     * showDashboard and showScreenReady are called through it.
     */
    private final CallBackListener dashboardPresenter;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TicketBl ticketBl;
    @Inject
    public WaitingListBl waitingListBl;
    @Inject
    public DBService dbService;
    private final Context context;
    private WaitTicketView view;
    private SearchCustomerPresenter searchCustomerPresenter;
    /**
     * Replaced by each openTicket call; holds the ticket model, the waiting list model, the
     * current user and the customer rating that the handlers below read and write.
     */
    private TicketParm ticketParm;
    private CategoryPresenter categoryPresenter;
    private TicketDto ticketDto;
    private CustomerDetailPresenter customerDetailPresenter;
    /**
     * Refreshed in reloadUi from the rule for the ticket's default user, and passed to each
     * customer fragment the view loads.
     */
    private boolean isViewPhoneEmail;

    /**
     * Registers itself with the dashboard presenter before injection, so the injected business
     * objects stay null until the inject call at the end returns.
     */
    public WaitTicketPresenter(DashboardPresenter dashboardPresenter, Context context, TicketDto ticketDto) {
        this.context = context;
        dashboardPresenter.setWaitTicketPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.ticketDto = ticketDto;

        POSApplication.ServicesComponent.inject(this);
    }

    public void setCustomerDetailPresenter(CustomerDetailPresenter customerDetailPresenter) {
        this.customerDetailPresenter = customerDetailPresenter;
    }

    public void setSearchCustomerPresenter(SearchCustomerPresenter searchCustomerPresenter) {
        this.searchCustomerPresenter = searchCustomerPresenter;
    }

    public void setCategoryPresenter(CategoryPresenter categoryPresenter) {
        this.categoryPresenter = categoryPresenter;
    }

    private void setupUi() {
        view.setUpToolbar();
        view.loadMainMenuFragment("", ProcType.NEW_WAIT);
        // Runs before reloadUi in attachView, so on first attach isViewPhoneEmail still holds its
        // default false here.
        view.loadSearchCustomerFragment(null, isViewPhoneEmail);
    }

    /**
     * The view is stored before super.attachView so that setupUi and reloadUi can reach it. It must be a
     * WaitTicketView, or the cast throws ClassCastException.
     */
    @Override
    public final void attachView(@NonNull TiView view) {
        this.view = (WaitTicketView) view;

        super.attachView(view);

        // The toolbar and fragments are loaded first, then the ticket is opened from the DTO given
        // to the constructor.
        setupUi();
        reloadUi(ticketDto);
    }

    /**
     * Called after a new customer is saved; does nothing if no search presenter has been set.
     */
    public final void activateCustomerSearch() {
        if (searchCustomerPresenter != null) {
            searchCustomerPresenter.setActive(true);
        }
    }

    /**
     * Copies only the id, cell phone, email and names into a new CustomerInfoBaseModel, so other
     * customer fields never reach the ticket; the rating is kept on ticketParm instead of on the
     * customer info.
     */
    @Override
    public void setTicketCustomerInfo(SharedCustomerBaseModel customer) {
        CustomerInfoBaseModel customerInfoBaseModel = new CustomerInfoBaseModel();
        customerInfoBaseModel.setId(customer.getId());
        customerInfoBaseModel.setPhone(customer.getCellPhone());
        customerInfoBaseModel.setEmail(customer.getEmail());
        customerInfoBaseModel.setFirstName(customer.getFirstName());
        customerInfoBaseModel.setLastName(customer.getLastName());

        ticketParm.setRollUpAvgRating(customer.getRollUpAvgRating());
        ticketParm.getTicketBaseModel().setCustomerInfo(customerInfoBaseModel);
    }

    /**
     * Clears with blank strings rather than null, so getCustomerId then returns "" and
     * onCloseWaitTicketClick sees an empty id and shows its message instead of saving.
     */
    @Override
    public void removeCustomer() {
        CustomerInfoBaseModel customerInfoBaseModel = new CustomerInfoBaseModel();
        customerInfoBaseModel.setId("");
        customerInfoBaseModel.setPhone("");
        customerInfoBaseModel.setEmail("");
        customerInfoBaseModel.setFirstName("");
        customerInfoBaseModel.setLastName("");

        ticketParm.setRollUpAvgRating(0.0);
        ticketParm.getTicketBaseModel().setCustomerInfo(customerInfoBaseModel);
    }

    /**
     * BTN CLICK
     **/
    @Override
    public void onMenuItemClick(ProductBaseModel menuItem, String id) {

    }

    /**
     * The fallback returns "" when no ticket is open or when any step of the ticket/customer chain
     * throws, for example a null customer info.
     */
    @Override
    public String getCustomerId() {
        try {
            if (ticketParm != null) {
                return ticketParm.getTicketBaseModel().getCustomerInfo().getId();
            }
        } catch (Exception ex) {
            // no customer on the ticket: fall back to an empty id
        }

        return "";
    }

    @Override
    public void onNewCustomerClick(String enteredCustId) {
        // An empty id plus the typed text opens the form to add a customer; onEditCustomer below
        // swaps the two arguments to edit an existing one.
        view.loadAddNewCustomerFragment("", enteredCustId, isViewPhoneEmail);
    }

    @Override
    public void onEditCustomer(String custId) {
        view.loadAddNewCustomerFragment(custId, "", isViewPhoneEmail);
    }

    /**
     * Task body for doSaveCustomerInfo. It returns the saved customer only when validation gives
     * no error message and at least one job was produced; an error message is shown and null
     * returned, and an empty job list also yields null, which onSuccess ignores.
     */
    public static SharedCustomerBaseModel saveCustomerInfo(WaitTicketPresenter p, SharedCustomerBaseModel customer) {
        JobSaveCustomer jobSaveCustomer = new JobSaveCustomer();
        String errorMessage = jobSaveCustomer.onSaveCustomerClick(p.context, customer);

        if (TextUtils.isEmpty(errorMessage)) {
            List<Object> jobList = jobSaveCustomer.getJobList();
            if (jobList.size() > 0) {
                p.dbService.saveBatchAsync(jobList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                return jobSaveCustomer.getmCustomer();
            }
        } else {
            p.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, errorMessage);
        }
        return null;
    }

    public final void doSaveCustomerInfo() {
        // customerDetailPresenter must be set; a null result from the form stops here, before any
        // task or dialog starts.
        final SharedCustomerBaseModel customer = customerDetailPresenter.onSaveCustomerClick();

        if (customer == null) {
            return;
        }

        // The save runs as a TinyTask with a "Processing" dialog; on a non-null result the
        // customer is added to the search list, set on the ticket, search is re-enabled and the
        // add form is closed, in that order.
        TinyTask.perform(() -> saveCustomerInfo(this, customer))
                .whenDone(new IDoThis<SharedCustomerBaseModel>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, "Processing");
                    }

                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(SharedCustomerBaseModel addCustomer) {
                        if (addCustomer != null) {
                            searchCustomerPresenter.addNewCustomerData(addCustomer);
                            setTicketCustomerInfo(addCustomer);
                            activateCustomerSearch();
                            view.closeAddNewCustomerFragment();
                        }
                    }
                }).go();
    }

    /**
     * With dashBoard true the screen returns to the dashboard and nothing is saved. Otherwise a
     * customer is required: an empty id shows the t198 message and nothing else happens.
     */
    public final void onCloseWaitTicketClick(boolean dashBoard) {
        try {
            if (dashBoard) {
                dashboardPresenter.showDashboard();
            } else {
                // A null customer info makes this line throw, and the catch below shows the error.
                if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {

                    // The waiting list gets its own CustomerInfoBaseModel built from the ticket's
                    // field values rather than the ticket's object.
                    CustomerInfoBaseModel customerInfoBaseModel = new CustomerInfoBaseModel();
                    customerInfoBaseModel.setId(ticketParm.getTicketBaseModel().getCustomerInfo().getId());
                    customerInfoBaseModel.setFirstName(ticketParm.getTicketBaseModel().getCustomerInfo().getFirstName());
                    customerInfoBaseModel.setLastName(ticketParm.getTicketBaseModel().getCustomerInfo().getLastName());
                    customerInfoBaseModel.setPhone(ticketParm.getTicketBaseModel().getCustomerInfo().getPhone());
                    customerInfoBaseModel.setEmail(ticketParm.getTicketBaseModel().getCustomerInfo().getEmail());

                    ticketParm.getWaitingListBaseModel().setRollUpAvgRating(ticketParm.getRollUpAvgRating());
                    ticketParm.getWaitingListBaseModel().setCustomerInfo(customerInfoBaseModel);

                    // Collects lookup customers whose id equals the ticket customer's id; the
                    // first match's unpaid flag is copied, and no match gives false. Example:
                    // ticket customer "42" and one lookup customer "42" marked unpaid set isUnpaid
                    // to true.
                    final List customerBaseModelList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                            .filter(new WaitTicketCustomerMatcher(this))
                            .collect(Collectors.toList());

                    if(customerBaseModelList.size() > 0) {
                        ticketParm.getWaitingListBaseModel().setIsUnpaid(((SharedCustomerBaseModel) customerBaseModelList.get(0)).getIsUnpaid());
                    }else {
                        ticketParm.getWaitingListBaseModel().setIsUnpaid(false);
                    }

                    // All items are deselected before the save task starts, so the saved model
                    // carries no selection.
                    for (WaitingListItemBaseModel x : ticketParm.getWaitingListBaseModel().getWaitingListItems())
                        x.setIsSelected(false);

                    // The matcher now serves as the task body that saves the waiting list and
                    // returns its message; getDialog returns null, so no dialog appears. The
                    // dashboard is shown only after the save succeeds, and a failure leaves the
                    // screen open with the error.
                    TinyTask.perform(new WaitTicketCustomerMatcher(this))
                            .whenDone(new IDoThis<String>() {
                                @Override
                                public GifDialog getDialog() {
                                    return null;
                                }

                                @Override
                                public void onFail(Exception e) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                }

                                @Override
                                public void onSuccess(String trans) {
                                    dashboardPresenter.showDashboard();
                                }
                            }).go();
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t198));
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    // Used by WaitTicketCustomerMatcher to find the ticket's customer in the lookup list.
    public static boolean isTicketCustomer(WaitTicketPresenter presenter, SharedCustomerBaseModel customer) {
        // The id comparison uses equals, so it is exact and case-sensitive.
        return customer.getId().equals(presenter.ticketParm.getTicketBaseModel().getCustomerInfo().getId());
    }

    // Used by WaitTicketCustomerMatcher as the background task that saves the waiting list.
    public static String saveWaitingListAndGetMessage(WaitTicketPresenter presenter) {
        // Its returned message reaches onSuccess in onCloseWaitTicketClick, which ignores it.
        return presenter.buildWaitingListMessage();
    }

    /**
     * saveWaitingList fills savedJobList with the jobs to write and msg with the result text, and
     * returns the waiting list number, which is stored on the model before the jobs are
     * batch-saved.
     */
    private String buildWaitingListMessage() {
        final ArrayList<Object> savedJobList = new ArrayList<>();
        final ParmOut<String> msg = new ParmOut<>();

        int waitListNum = waitingListBl.saveWaitingList(savedJobList, ticketParm.getWaitingListBaseModel(), msg);
        ticketParm.getWaitingListBaseModel().setWaitListNum(waitListNum);

        dbService.saveBatchAsync(savedJobList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return msg.getValue();
    }

    /**
     * Each call replaces ticketParm, so the customer and wait items of an earlier ticket are
     * dropped. If prepareTicket returns false, nothing is shown and showScreenReady is not called.
     */
    private void openTicket() {

        try {
            ticketParm = new TicketParm();

            if (ticketBl.prepareTicket(ticketParm, ticketDto.getProcType(), ticketDto.getDefaultUserId(), ticketDto.getAttendanceId(),
                    ticketDto.getJobTitle(), ticketDto.getQueueGroupId())) {
                // Runs only after prepareTicket succeeds, because the view call below reads the
                // waiting list model and current user from ticketParm.
                waitingListBl.startWaitTicket(ticketParm, ticketDto.getTicketId());

                view.openWaitTicket(ticketParm.getWaitingListBaseModel().getWaitingListItems(), ticketDto.getQueueGroupId(),
                        ticketParm.getCurrentUserInfo().getNickName(), ticketParm.getWaitingListBaseModel().getWaitListNum(),
                        POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(),
                        POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels());

                // Passes any existing ticket customer to the search presenter after the list is
                // shown and before the dashboard is told the fragment is ready.
                setCustomerForTicket();

                dashboardPresenter.showScreenReady("WaitTicketFragment");
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Skips when no search presenter is set or the ticket has no customer id; an id not found in
     * the lookup list is skipped without a message.
     */
    private void setCustomerForTicket() {
        try {
            if (searchCustomerPresenter != null && ticketParm.getTicketBaseModel().getCustomerInfo() != null &&
                    !TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {

                SharedCustomerBaseModel customer = POSApplication.lookupWrapper.getLookUpCustomerDto()
                        .getCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo().getId());

                if (customer != null) {
                    searchCustomerPresenter.setCustomerInfo(customer);
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Override
    public void addWaitItem(UserInfoBaseModel userInfo) {

        // Requires categoryPresenter to be set; with no category selected the click is ignored.
        final CategoryBaseModel category = categoryPresenter.getCategory();

        if (category != null) {
            Invoker.run(new AddWaitItemCmd(new WaitItem(view, ticketParm), category, userInfo));
        }
    }

    /**
     * Each command gets a WaitItem wrapping the view and the current ticketParm, so it acts on the
     * ticket opened last.
     */
    public void removeWaitItem(int id) {
        Invoker.run(new RemoveWaitItemCmd(new WaitItem(view, ticketParm), id));
    }

    /**
     * A null DTO leaves everything unchanged. Otherwise the DTO replaces the stored one, the
     * phone/email rule is re-read for its default user and pushed to the search presenter, the
     * category list goes to its first entry, and the ticket is reopened last because openTicket
     * reads the new DTO.
     */
    public void reloadUi(TicketDto ticketDto) {

        if (ticketDto != null) {
            try {
                this.ticketDto = ticketDto;

                view.prepTicketScreen();

                isViewPhoneEmail = ruleBl.isAllowViewPhoneEmail(ticketDto.getDefaultUserId());

                if (searchCustomerPresenter != null) {
                    searchCustomerPresenter.reloadUi(isViewPhoneEmail);
                }

                if (categoryPresenter != null) {
                    categoryPresenter.goToFirstCategory();
                }
                openTicket();
            } catch (Exception ex) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }
        }
    }

    @Override
    public void showCustomerPackageDetails(String custId) {
        view.loadCustomerPackageFragment(custId);
    }

    public final void closeAllSearch() {
        // Failures here are only printed, not shown to the user.
        try {
            if (searchCustomerPresenter != null) {
                searchCustomerPresenter.closeCustomerSearchDropDown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onWaitItemSelect(String tabTag) {
        // A null or empty tab tag leaves the current category unchanged.
        if (!TextUtils.isEmpty(tabTag) && categoryPresenter != null) {
            categoryPresenter.setDefaultCategory(tabTag);
        }
    }

    /**
     * openTicket calls showScreenReady with the name "WaitTicketFragment".
     */
    public interface CallBackListener {
        void showDashboard();

        void showScreenReady(String name);
    }
}
