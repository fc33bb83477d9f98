/*
 * Runs the customer search area shown inside one of four host screens: fast ticket, wait ticket,
 * appointment book or fix ticket. The constructor registers the presenter with its host and keeps
 * the host in one typed callback field, and user actions are passed on to the host that matches.
 * On attach it loads the cached customer list into the view and then shows either the customer it
 * was given or the one the host's ticket already names. setCustomerInfo shows the chosen customer
 * and fetches loyalty points in a TinyTask, using a request counter so only the newest lookup
 * reaches the view. When the host is a fast ticket, the customer cannot be swapped while the
 * ticket holds loyalty payments.
 */
package com.pelrirex.pos.ui.searchcustomer;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.model.LoyaltyRedemptionType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.dialog.DialogNotify;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class SearchCustomerPresenter extends PFTiPresenter {

    private SearchCustomerView view;
    /**
     * The host presenter as passed in; every routing method tests its runtime type and then calls
     * the matching typed field below.
     */
    private final PFTiPresenter presenter;
    /**
     * After construction exactly one of these four fields is set, the one matching the host's
     * type; the other three stay null.
     */
    private TicketCallBackListener ticketPresenter;
    private WaitTicketCallBackListener waitTicketPresenter;
    private ApptBookCallBackListener apptBookScreenPresenter;
    private FixTicketCallBackListener fixTicketPresenter;

    /**
     * Passed to the view with every list load and customer display; reloadUi and
     * setIsViewPhoneEmail change it.
     */
    private boolean isViewPhoneEmail;
    /**
     * Set by the constructor, setCustomer, refreshCustomerInfo and addNewCustomerData, and cleared
     * by clearCustomerInfo, reloadUi and removeCustomer; setCustomerInfo itself never writes it.
     */
    private SharedCustomerBaseModel selectedCustomer;

    public SharedCustomerBaseModel getSelectedCustomer() {
        return selectedCustomer;
    }

    public void setCustomer(SharedCustomerBaseModel selectedCustomer) {
        this.selectedCustomer = selectedCustomer;
    }

    /**
     * Points of the customer on screen; reset to null at the start of each setCustomerInfo and set
     * only when the current lookup succeeds, so it stays null for customers with no active loyalty
     * program.
     */
    private CustomerPointDto mCustomerPointDto;

    /**
     * Counts setCustomerInfo calls; each loyalty callback keeps the number it was started with and
     * is ignored once a newer call has raised the counter.
     */
    private int customerInfoRequest;

    public CustomerPointDto getmCustomerPointDto() {
        return mCustomerPointDto;
    }

    private final Context context;

    @Inject
    public LoyaltyBl loyaltyBl;

    public SearchCustomerPresenter(PFTiPresenter activePresenter,
                                   Context context,
                                   SharedCustomerBaseModel customer, boolean isViewPhoneEmail) {
        this.presenter = activePresenter;
        this.context = context;
        this.selectedCustomer = customer;
        this.isViewPhoneEmail = isViewPhoneEmail;
        // The host is tested as fast ticket, then wait ticket, then appointment book; any other
        // host must be a FixTicketPresenter, or the cast in the last branch throws
        // ClassCastException.
        if (activePresenter instanceof FastTicketPresenter) {
            ((FastTicketPresenter) activePresenter).setSearchCustomerPresenter(this);
            this.ticketPresenter = (FastTicketPresenter) activePresenter;
        } else if (activePresenter instanceof WaitTicketPresenter) {
            ((WaitTicketPresenter) activePresenter).setSearchCustomerPresenter(this);
            this.waitTicketPresenter = (WaitTicketPresenter) activePresenter;
        } else if (activePresenter instanceof ApptBookScreenPresenter) {
            ((ApptBookScreenPresenter) activePresenter).setSearchCustomerPresenter(this);
            this.apptBookScreenPresenter = (ApptBookScreenPresenter) activePresenter;
        } else {
            ((FixTicketPresenter) activePresenter).setSearchCustomerPresenter(this);
            this.fixTicketPresenter = (FixTicketPresenter) activePresenter;
        }
        // Fills loyaltyBl, which lookupCustomerPoints needs; injection runs last, after the host
        // link is made.
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The field is set before super.attachView and initialize so later calls in this method can reach
        // the view.
        this.view = (SearchCustomerView) view;
        super.attachView(this.view);
        this.view.initialize();
        // The list is loaded before a customer is shown, so the view has its customers before the
        // selection is applied.
        getCustomers();
        if (selectedCustomer != null) {
            setCustomerInfo(selectedCustomer);
        } else {
            // The appointment book host is left out because its callback interface has no
            // getCustomerId.
            if (presenter instanceof FastTicketPresenter ||
                    presenter instanceof WaitTicketPresenter || presenter instanceof FixTicketPresenter) {
                refreshCustomerInfo();
            }
        }

        // Only an appointment book host supplies an item count; for the other hosts this does
        // nothing.
        reloadItemCount();
    }

    /**
     * Before attachView() has run the field is null, so this falls back to the attached view. With no view
     * attached the count is dropped.
     */
    public void updateItemCount(double wtCount) {
        if (view != null) {
            view.updateItemCount(wtCount);
        } else {
            if (getView() != null) {
                ((SearchCustomerView) getView()).updateItemCount(wtCount);
            }
        }
    }

    /**
     * Needs the view field to be set already, since the view is called directly.
     */
    private void clearCustomerInfo() {
        this.mCustomerPointDto = null;
        this.selectedCustomer = null;
        view.clearCustomerInfo();
    }

    /**
     * Passes the customer's corporate id and the balance held on the model to loyaltyBl;
     * setCustomerInfo calls it inside the TinyTask job, not in its own body.
     */
    private CustomerPointDto lookupCustomerPoints(SharedCustomerBaseModel customerModel) {
        return loyaltyBl.getCustomerPoints(customerModel.getECorpCustomerId(), customerModel.getPointsBalance());
    }

    /**
     * Gives static callers a way to reach the private lookup through a given presenter instance.
     */
    public static CustomerPointDto loadCustomerTask(SearchCustomerPresenter presenter, SharedCustomerBaseModel customerModel) {
        return presenter.lookupCustomerPoints(customerModel);
    }

    /**
     * Used by canChangeCustomerTo; true when the payment's type equals PaymentType.LOYALTY.
     */
    public static boolean isAddDeleteLoyaltyPayment(TicketPaymentBaseModel ticketPayment) {
        return ticketPayment.getPaymentType().equals(PaymentType.LOYALTY);
    }

    /**
     * Used by hasNoLoyaltyPayments; applies the same LOYALTY test as isAddDeleteLoyaltyPayment.
     */
    public static boolean isSelectLoyaltyPayment(TicketPaymentBaseModel ticketPayment) {
        return ticketPayment.getPaymentType().equals(PaymentType.LOYALTY);
    }

    /**
     * Reads the customer id from the host's ticket and resolves it through the shared customer
     * lookup; an empty id or an id the lookup does not know leaves the current selection and view
     * unchanged.
     */
    private void refreshCustomerInfo() {

        try {
            if (presenter instanceof FastTicketPresenter) {
                String customerId = ticketPresenter.getCustomerId();
                if (!TextUtils.isEmpty(customerId)) {
                    SharedCustomerBaseModel selectedCustomer =
                            POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(customerId);
                    if (selectedCustomer != null) {
                        // The field is stored before the display call because setCustomerInfo does
                        // not store its argument.
                        this.selectedCustomer = selectedCustomer;
                        setCustomerInfo(selectedCustomer);
                    }
                }
            } else if (presenter instanceof WaitTicketPresenter) {
                String customerId = waitTicketPresenter.getCustomerId();
                if (!TextUtils.isEmpty(customerId)) {
                    SharedCustomerBaseModel selectedCustomer =
                            POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(customerId);
                    if (selectedCustomer != null) {
                        this.selectedCustomer = selectedCustomer;
                        setCustomerInfo(selectedCustomer);
                    }
                }
            } else if (presenter instanceof FixTicketPresenter) {
                String customerId = fixTicketPresenter.getCustomerId();
                if (!TextUtils.isEmpty(customerId)) {
                    SharedCustomerBaseModel selectedCustomer =
                            POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(customerId);
                    if (selectedCustomer != null) {
                        this.selectedCustomer = selectedCustomer;
                        setCustomerInfo(selectedCustomer);
                    }
                }
            }

        } catch (Exception ex) {
            // Any failure during the lookup or display is shown to the user as an error dialog
            // rather than thrown.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }


    /**
     * Clears the selection and points, then reloads the list with the new phone or email flag; the
     * request counter is not raised here.
     */
    public void reloadUi(boolean isViewPhoneEmail) {
        this.isViewPhoneEmail = isViewPhoneEmail;
        this.mCustomerPointDto = null;
        this.selectedCustomer = null;
        view.clearCustomerInfo();
        getCustomers();
        reloadItemCount();
    }

    /**
     * Only fast ticket and appointment book hosts have a search menu item, so for the other hosts
     * this does nothing; exceptions are printed and swallowed.
     */
    public final void closeSearchMenuItem() {
        try {
            if (presenter instanceof FastTicketPresenter) {
                ticketPresenter.closeSearchMenuItem();
            } else if (presenter instanceof ApptBookScreenPresenter) {
                apptBookScreenPresenter.closeSearchMenuItem();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Goes through getView instead of the field, so it does nothing when no view is attached.
     */
    public void closeCustomerSearchDropDown() {
        try {
            if (getView() != null) {
                ((SearchCustomerView) getView()).closeSpinnerDropDown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs attachView to have run, because the view field is used directly.
     */
    public void setActive(boolean active) {
        view.setActive(active);
    }

    /**
     * Picks one of four outcomes: null clears the display; no loyalty program id or an inactive
     * program shows the customer with an empty program name and no points; an active program
     * starts a points lookup whose callback shows the customer. Settings come from the first
     * company record.
     */
    public void setCustomerInfo(SharedCustomerBaseModel selectedCustomer) {
        try {
            // Lets hosts call this before attachView has set the field, as long as a view is
            // attached.
            if (view == null) {
                view = (SearchCustomerView) getView();
            }
            this.mCustomerPointDto = null;
            // The counter is raised before the null check, so clearing or showing a customer with
            // no program also makes any pending lookup stale. Example: call A takes 1 and call B
            // takes 2; when A's result arrives, 1 is not 2 and it is dropped.
            final int request = ++customerInfoRequest;
            if (null != selectedCustomer) {
                if (!TextUtils.isEmpty(selectedCustomer.getLoyaltyProgramId())) {
                    if (POSApplication.lookupWrapper.getLookUpLoyaltyProgram().isProgramActive(selectedCustomer.getLoyaltyProgramId())) {
                        String loyaltyProgmName = POSApplication.lookupWrapper.getLookUpLoyaltyProgram().getLoyaltyProgramName(selectedCustomer.getLoyaltyProgramId());
                        IDoThis<CustomerPointDto> callback = new IDoThis<CustomerPointDto>() {
                            @Override
                            public GifDialog getDialog() {
                                return null;
                            }

                            @Override
                            public void onFail(Exception error) {
                                if (request != customerInfoRequest) return;
                                // A failed lookup still shows the customer, with the program name
                                // but no points, and then reports the error.
                                view.setCustomerInfo(selectedCustomer, loyaltyProgmName, null,
                                        isViewPhoneEmail, false,
                                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getNotifyDobPriorDays());
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, error.getStackTrace(), error.getMessage());
                            }

                            @Override
                            public void onSuccess(CustomerPointDto resultObject) {
                                if (request != customerInfoRequest) return;
                                // Stored before the view is updated, so getmCustomerPointDto
                                // returns the points from this point on.
                                mCustomerPointDto = resultObject;
                                // The company's percentage flag is passed on only for PER_VISIT or
                                // FIXED redemption; other redemption types and a missing
                                // redemption setting pass false.
                                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getLoyaltyRedemption() != null) {
                                    if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getLoyaltyRedemption().getRedemptionType().equals(LoyaltyRedemptionType.PER_VISIT) ||
                                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getLoyaltyRedemption().getRedemptionType().equals(LoyaltyRedemptionType.FIXED)) {
                                        view.setCustomerInfo(selectedCustomer, loyaltyProgmName, resultObject,
                                                isViewPhoneEmail, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getLoyaltyRedemption().getIsRedemptionPct(),
                                                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getNotifyDobPriorDays());
                                    } else {
                                        view.setCustomerInfo(selectedCustomer, loyaltyProgmName, resultObject,
                                                isViewPhoneEmail,
                                                false,
                                                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getNotifyDobPriorDays());
                                    }
                                } else {
                                    view.setCustomerInfo(selectedCustomer, loyaltyProgmName, resultObject,
                                            isViewPhoneEmail, false,
                                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getNotifyDobPriorDays());
                                }
                            }
                        };
                        // The points lookup runs as the TinyTask job and its result or exception
                        // goes to the callback above.
                        TinyTask.perform(() -> lookupCustomerPoints(selectedCustomer)).whenDone(callback).go();
                    } else {
                        view.setCustomerInfo(selectedCustomer, "", null,
                                isViewPhoneEmail, false,
                                POSApplication.lookupWrapper.getLookUpCompany()
                                        .getCompanyBaseModels().get(0).getNotifyDobPriorDays());
                    }
                } else {
                    view.setCustomerInfo(selectedCustomer, "", null,
                            isViewPhoneEmail, false,
                            POSApplication.lookupWrapper.getLookUpCompany()
                                    .getCompanyBaseModels().get(0).getNotifyDobPriorDays());
                }
            } else {
                clearCustomerInfo();
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    public void setIsViewPhoneEmail(boolean isViewPhoneEmail) {
        this.isViewPhoneEmail = isViewPhoneEmail;
    }

    /**
     * The view gets a new ArrayList copied from the cached customers; when the cache has no list,
     * nothing is loaded. The keyboard setting from LocalStorage and the first company record's
     * last-four-digits flag go with it.
     */
    public final void getCustomers() {
        try {
            if (POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels() != null) {
                List<SharedCustomerBaseModel> customerList =
                        new ArrayList<>(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels());
                view.loadCustomers(customerList, isViewPhoneEmail, LocalStorage.getIsUseKeyboard(context), POSApplication.lookupWrapper.getLookUpCompany()
                        .getCompanyBaseModels().get(0).getIsCustSearchLastFourDigits());
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Keeps the new customer as the selection, shows it, and then refreshes the view's adapter.
     */
    public void addNewCustomerData(SharedCustomerBaseModel customer) {
        try {
            this.selectedCustomer = customer;
            setCustomerInfo(customer);
            view.refreshAdapter();
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * A fast ticket host takes onNewCustomer; every other host takes onNewCustomerClick.
     */
    public final void onNewCustomerClick(String customerName) {
        if (presenter instanceof FastTicketPresenter) {
            ticketPresenter.onNewCustomer(customerName);
        } else if (presenter instanceof WaitTicketPresenter) {
            waitTicketPresenter.onNewCustomerClick(customerName);
        } else if (presenter instanceof ApptBookScreenPresenter) {
            apptBookScreenPresenter.onNewCustomerClick(customerName);
        } else {
            fixTicketPresenter.onNewCustomerClick(customerName);
        }
    }

    /**
     * Hands the customer to the host's ticket first and then, if the customer is flagged unpaid,
     * shows a notice whose buttons do nothing more.
     */
    public final void applyTicketCustomer(SharedCustomerBaseModel customerBaseModel) {
        if (presenter instanceof FastTicketPresenter) {
            ticketPresenter.setTicketCustomerInfo(customerBaseModel);
        } else if (presenter instanceof WaitTicketPresenter) {
            waitTicketPresenter.setTicketCustomerInfo(customerBaseModel);
        } else if (presenter instanceof ApptBookScreenPresenter) {
            apptBookScreenPresenter.setTicketCustomerInfo(customerBaseModel);
        } else {
            fixTicketPresenter.setTicketCustomerInfo(customerBaseModel);
        }

        if (customerBaseModel.getIsUnpaid()) {
            view.showNotify("As a reminder, this customer has some unpaid tickets before!!!",
                    false, true, new DialogNotify.IDialogNotifyCallback() {
                        @Override
                        public void onOkClicked() {


                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
        }
    }

    /**
     * Does nothing when no customer is selected; otherwise passes the selected customer's id to
     * the host's edit action.
     */
    public final void onEditSelectedCustomer() {
        if (selectedCustomer != null) {
            if (presenter instanceof FastTicketPresenter) {
                ticketPresenter.onEditCustomer(selectedCustomer.getId());
            } else if (presenter instanceof WaitTicketPresenter) {
                waitTicketPresenter.onEditCustomer(selectedCustomer.getId());
            } else if (presenter instanceof ApptBookScreenPresenter) {
                apptBookScreenPresenter.onEditCustomer(selectedCustomer.getId());
            } else {
                fixTicketPresenter.onEditCustomer(selectedCustomer.getId());
            }
        }
    }

    /**
     * The appointment book host is not told; in every case only the selection field is cleared,
     * and the view and points keep their state.
     */
    public final void removeCustomer() {
        if (presenter instanceof FastTicketPresenter) {
            ticketPresenter.removeCustomer();
        } else if (presenter instanceof WaitTicketPresenter) {
            waitTicketPresenter.removeCustomer();
        } else if (presenter instanceof FixTicketPresenter) {
            fixTicketPresenter.removeCustomer();
        }
        selectedCustomer = null;
    }

    /**
     * Only fast ticket and wait ticket hosts show package details, and only when a customer is
     * selected.
     */
    public final void showCustomerPackages() {
        if (selectedCustomer != null) {
            if (presenter instanceof FastTicketPresenter) {
                ticketPresenter.showCustomerPackageDetails(selectedCustomer.getId());
            } else if (presenter instanceof WaitTicketPresenter) {
                waitTicketPresenter.showCustomerPackageDetails(selectedCustomer.getId());
            }
        }
    }

    /**
     * Only a fast ticket host can print; other hosts ignore this.
     */
    public final void printPreWorkOrder() {
        if (presenter instanceof FastTicketPresenter) {
            ticketPresenter.printPreWorkOrder();
        }
    }

    /**
     * The instanceof test already fails for null, so the null check adds nothing to the outcome.
     */
    private void reloadItemCount() {
        if (presenter != null && presenter instanceof ApptBookScreenPresenter) {
            updateItemCount(apptBookScreenPresenter.getItemCount());
        }
    }

    /**
     * Reads the fix ticket host directly, so it is meant for use only when the host is a
     * FixTicketPresenter.
     */
    public boolean isAllowSelectCustomer() {
        return fixTicketPresenter.isAllowSelectCustomer();
    }

    /**
     * Returns false, after showing a message, only for a fast ticket host whose ticket has at
     * least one loyalty payment; missing ticket data, other hosts and exceptions all return true.
     */
    public final boolean hasNoLoyaltyPayments() {
        try {
            if (presenter instanceof FastTicketPresenter) {
                TicketParm ticketParm = ticketPresenter.getTicketParm();
                if (ticketParm == null) return true;
                if (RetroStream.getStream(ticketParm.getTicketPayments())
                        .filter(SearchCustomerPresenter::isSelectLoyaltyPayment).count() > 0) {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                            "There are Loyalty payments to this ticket. Please remove this payment and try again");
                    return false;
                }
                return true;
            } else {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Returns false, after showing a message, only when the host is a fast ticket, the ticket
     * already has a customer whose id differs from customerId, and at least one payment is a
     * loyalty payment. Example: ticket customer "A", customerId "B", one LOYALTY payment gives
     * false; customerId "A" gives true.
     */
    public final boolean canChangeCustomerTo(String customerId) {
        try {
            if (presenter instanceof FastTicketPresenter) {
                TicketParm ticketParm = ticketPresenter.getTicketParm();
                if (ticketParm == null) return true;
                if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId()) &&
                        !ticketParm.getTicketBaseModel().getCustomerInfo().getId().equals(customerId)) {
                    if (ticketParm.getTicketPayments().size() > 0) {
                        if (RetroStream.getStream(ticketParm.getTicketPayments())
                                .filter(SearchCustomerPresenter::isAddDeleteLoyaltyPayment).count() > 0) {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                    "There are Loyalty payments to this ticket. Please remove this payment and try again");
                            return false;
                        }
                        // A customer change with payments but none of them loyalty payments is
                        // allowed.
                        return true;
                    }
                }
            } else {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Calls a fast ticket host answers, covering ticket data, customer changes, the search menu
     * item, packages and pre-work order printing.
     */
    public interface TicketCallBackListener {

        void setTicketCustomerInfo(SharedCustomerBaseModel customerBaseModel);

        String getCustomerId();

        TicketParm getTicketParm();

        void removeCustomer();

        void closeSearchMenuItem();

        void onEditCustomer(String customerId);

        void onNewCustomer(String customerName);

        void showCustomerPackageDetails(String customerId);

        void printPreWorkOrder();
    }


    /**
     * Calls a wait ticket host answers; it has no ticket data or search menu item, so the loyalty
     * payment checks do not apply to it.
     */
    public interface WaitTicketCallBackListener {

        void setTicketCustomerInfo(SharedCustomerBaseModel customerBaseModel);

        String getCustomerId();

        void removeCustomer();

        void onEditCustomer(String customerId);

        void onNewCustomerClick(String customerId);

        void showCustomerPackageDetails(String customerId);
    }

    /**
     * Calls an appointment book host answers; getItemCount feeds updateItemCount when the view is
     * attached or reloaded.
     */
    public interface ApptBookCallBackListener {

        void setTicketCustomerInfo(SharedCustomerBaseModel customerBaseModel);

        void closeSearchMenuItem();

        void onEditCustomer(String customerId);

        void onNewCustomerClick(String customerId);

        double getItemCount();
    }

    /**
     * Calls a fix ticket host answers; isAllowSelectCustomer is asked only of this host.
     */
    public interface FixTicketCallBackListener {

        void setTicketCustomerInfo(SharedCustomerBaseModel customerBaseModel);

        String getCustomerId();

        void removeCustomer();

        void onEditCustomer(String customerId);

        void onNewCustomerClick(String customerId);

        boolean isAllowSelectCustomer();
    }
}
