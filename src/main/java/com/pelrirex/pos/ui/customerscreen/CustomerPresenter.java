/*
 * Drives the customer list screen and links it to a separate detail presenter and to the dashboard
 * through a callback. attachView and reloadUi follow the same order. They first work out whether
 * the current user may see phone and email, then load the cached customer list into the view with
 * that flag, open an empty detail pane, and finally tell the dashboard the screen is ready. Delete
 * and save run their checks and writes as TinyTask background jobs behind a "Processing" dialog,
 * and only a successful result updates the view and the detail pane. The view and the detail
 * presenter must both be set before any action that uses them.
 */
package com.pelrirex.pos.ui.customerscreen;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.model.Jobs.JobSaveCustomer;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.grandcentrix.thirtyinch.TiView;

public class CustomerPresenter extends PFTiPresenter {

    /**
     * Used only by buildSaveJob, to write the batch of save jobs.
     */
    @Inject
    public DBService dbService;

    /**
     * Answers whether a given user may see customer phone numbers and email.
     */
    @Inject
    public RuleBl ruleBl;

    @Inject
    public DtoMakerBl dtoMakerBl;


    /**
     * Read by deleteIfAllowed, which refuses to delete a customer who still has tickets.
     */
    @Inject
    @Named("ticketDtoRepository")
    public ITicketDtoRepository ticketDtoRepository;

    /**
     * Read by deleteIfAllowed, which refuses to delete a customer who still has appointment
     * history.
     */
    @Inject
    @Named("appointmentServiceRtRepository")
    public IAppointmentServiceRtRepository appointmentServiceRtRepository;

    /**
     * Receives the soft-deleted customer record written by deleteIfAllowed.
     */
    @Inject
    @Named("customerDtoRepository")
    public ICustomerDtoRepository customerDtoRepository;

    private final Context context;
    /**
     * Typed as the callback interface, so the presenter can only ask its host to show the
     * dashboard or to mark a screen as ready.
     */
    private final CallBackListener dashboardPresenter;
    /**
     * Recomputed for defaultUserId on attach and on reload, and passed to both the list and the
     * detail pane. It is reset to false when the user leaves the screen.
     */
    private boolean isViewPhoneEmail;
    private String defaultUserId;

    private CustomerDetailPresenter customerDetailPresenter;
    private CustomerView view;
    /**
     * The list taken from the lookup wrapper by loadCustomers. A successful delete removes the
     * matching entry. It is null after backToDashboard until it is loaded again.
     */
    private List<SharedCustomerBaseModel> customerBaseModels;

    public CustomerPresenter(DashboardPresenter dashboardPresenter, Context context, String defaultUserId) {
        // Send customerPresenter to dashboardPresenter:
        dashboardPresenter.setCustomerPresenter(this);
        // Save the instance of dashboardPresenter:
        this.dashboardPresenter = dashboardPresenter;

        // Save the instance of Context:
        this.context = context;
        this.defaultUserId = defaultUserId;

        // Injection:
        POSApplication.ServicesComponent.inject(this);

    }

    /**
     * Called when the view is attached
     *
     * @param view The attached view, will never be {@code null}
     */
    @Override
    public final void attachView(@NonNull TiView view) {
        // Save the instance of CustomerView:
        this.view = (CustomerView) view;
        // Super:
        super.attachView(view);

        // Init the view:
        this.view.initialize();

        // Access:
        isViewPhoneEmail = ruleBl.isAllowViewPhoneEmail(defaultUserId);

        // Load customers:
        loadCustomers();

        // Load customerDetailsFragment:
        this.view.loadCustomerDetailsFragment("", isViewPhoneEmail);

        // Show screen is ready:
        dashboardPresenter.showScreenReady("CustomerFragment");

    }

    /**
     * Clears the per-user state. attachView or reloadUi must run again before the list or the
     * access flag is used.
     */
    public final void backToDashboard() {

        this.defaultUserId = "";
        this.isViewPhoneEmail = false;
        this.customerBaseModels = null;

        // Back to dashboard:
        dashboardPresenter.showDashboard();

    }

    public final void clearDetailScreen() {
        customerDetailPresenter.clearScreen();
    }

    /**
     * A null or empty id does nothing. Otherwise the user must confirm first, and only then does
     * the delete check run in the background.
     */
    public final void deleteCustomer(String customerId) {
        try {
            if (!TextUtils.isEmpty(customerId)) {
                view.showMessageWithCallback(
                        UiUtilities.DialogTitleType.MESSAGE,
                        context.getString(R.string.t90),
                        true,
                        true,
                        new BsMessage.IBsMessageCallback() {

                            @Override
                            public void onOkClicked() {

                                // Check and delete in the background:
                                TinyTask.perform(() -> deleteIfAllowed(customerId)).whenDone(new IDoThis<Boolean>() {

                                    @Override
                                    public GifDialog getDialog() {return AsyncDialog.createDialog(context, "Processing");}

                                    @Override
                                    public void onSuccess(Boolean result) {
                                        // A FALSE result means deleteIfAllowed has already shown
                                        // the reason, so the list and the view stay as they were.
                                        if (result) {
                                            // Finds the first position whose customer id equals
                                            // customerId, or -1 if there is none. For example,
                                            // with cached ids [A, B, C] and customerId B, this
                                            // yields 1 and the cached list drops B.
                                            int removedIndex = IntStream.range(0, customerBaseModels.size()).filter(index -> isCustomerAt(customerId, index)).findFirst().orElse(-1);
                                            if (removedIndex != -1) {
                                                customerBaseModels.remove(removedIndex);
                                            }
                                            // The view is told to drop the row even when no cached
                                            // entry matched.
                                            view.removeCustomer(customerId);
                                            customerDetailPresenter.clearScreen();
                                        }
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        // Reports an exception from the background step as an
                                        // error dialog.
                                        view.showMessage(
                                                UiUtilities.DialogTitleType.ERROR,
                                                e.getStackTrace(),
                                                e.getMessage()
                                        );
                                    }

                                }).go();

                            }

                            @Override
                            public void onCancelClicked() {
                                // Nothing:
                            }

                        }
                );
            }
        } catch (Exception e) {
            // Catches exceptions thrown while the confirmation dialog is being opened.
            view.showMessage(
                    UiUtilities.DialogTitleType.ERROR,
                    e.getStackTrace(),
                    e.getMessage()
            );
        }
    }

    // Check:
    Boolean deleteIfAllowed(String customerId) {
        // Customer still has tickets:
        if (ticketDtoRepository.getCustomerTickets(customerId, POSApplication.POSApp.getUid()).size() > 0) {
            // The blocking checks run in order: tickets, then appointments, then loyalty points.
            // The first one that applies shows its message and returns FALSE, so no record is
            // changed. An id that is missing from the lookup skips every write yet still returns
            // TRUE.
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t91));
            return Boolean.FALSE;
        }

        // Customer still has appointments:
        if (appointmentServiceRtRepository.getCustomerAppointmentHistory(customerId, POSApplication.POSApp.getUid()).size() > 0) {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t92));
            return Boolean.FALSE;
        }

        // Access:
        SharedCustomerBaseModel customerInfo = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(customerId);

        // Check undefined:
        if (customerInfo != null) {
            // Check has points:
            if (customerInfo.getPointsBalance().intValue() != 0) {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "There are loyalty points for this customer. Please remove points and try again");
                return Boolean.FALSE;
            }

            // Update delete flag:
            customerInfo.setIsActive(Boolean.FALSE);
            // A soft delete: the record is kept but marked inactive and deleted, then written back
            // in its DTO form.
            customerInfo.setDeleted(true);

            // Access:
            SharedCustomerDtoBaseModel firestoreEntity = dtoMakerBl.makeCustomerString(customerInfo);
            // Saves to the DTO's own channels under the signed-in uid.
            customerDtoRepository.save(firestoreEntity, firestoreEntity.getChannels(), POSApplication.POSApp.getUid());
        }

        // Done:
        return Boolean.TRUE;
    }

    /**
     * Used by the index search in the delete success handler. index must be within the cached
     * list.
     */
    boolean isCustomerAt(String customerId, int index) {
        return customerBaseModels.get(index).getId().equals(customerId);
    }

    public final void createNewCustomer() {
        customerDetailPresenter.newCustomer();
    }

    public final void showCustomerDetails(String cusId) {
        // Clear tmp customer data:
        customerDetailPresenter.clearScreen();

        // Show new customer info:
        customerDetailPresenter.showCustomerInfo(cusId);

    }

    /**
     * Rebuilds the list from the lookup wrapper and unselects every active customer, while
     * inactive ones keep their flag. The search setting comes from the first company model, so at
     * least one must exist or get(0) throws.
     */
    public final void loadCustomers() {
        // Access:
        customerBaseModels = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels();

        // Filter:
        RetroStream.getStream(customerBaseModels).filter(customerBaseModel -> customerBaseModel.getIsActive()).forEach(item -> {item.setIsSelected(Boolean.FALSE);});

        // Refresh UI:
        view.loadCustomers(customerBaseModels, isViewPhoneEmail, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsCustSearchLastFourDigits());
    }

    /**
     * The detail presenter returns the customer to save, or null, in which case nothing happens.
     * The job is built and written in the background.
     */
    public final void onSaveCustomerClick() {

        // Valid info:
        SharedCustomerBaseModel theCustomer = customerDetailPresenter.onSaveCustomerClick();
        if (theCustomer != null) {

            // Build the model:
            TinyTask.perform(() -> buildSaveJob(theCustomer)).whenDone(new IDoThis<JobSaveCustomer>() {

                @Override
                public GifDialog getDialog() {return AsyncDialog.createDialog(context, "Processing");}

                @Override
                public void onSuccess(JobSaveCustomer result) {
                    // A null job means either an error message was already shown or there were no
                    // jobs to write.
                    if (result != null) {
                        // Access:
                        SharedCustomerBaseModel item = result.getmCustomer();

                        // Check update index:
                        if (result.getIsUpdatedIndex()) {
                            // When getIsUpdatedIndex is set, the item is unselected before the
                            // view refreshes with true. Otherwise the view refreshes with false
                            // and the item keeps its flag.
                            item.setIsSelected(Boolean.FALSE);
                            view.refreshCustomers(true, item);
                        } else {
                            view.refreshCustomers(false, item);
                        }
                        // Cleared only after a job was written, so a save that produced no job
                        // leaves the entered data on screen.
                        customerDetailPresenter.clearScreen();
                    }

                }

                @Override
                public void onFail(Exception e) {

                    // Show error:
                    view.showMessage(
                            UiUtilities.DialogTitleType.ERROR,
                            e.getStackTrace(),
                            e.getMessage()
                    );
                }

            }).go();

        }

    }

    /**
     * Reloads the screen for another user.
     *
     * @param defaultUserId the user whose access rights apply
     */
    public void reloadUi(String defaultUserId) {
        // Reset the state of the screen into default state:
        this.view.prepScreen();

        // Access:
        this.defaultUserId = defaultUserId;
        // Must come before loadCustomers and loadCustomerDetailsFragment, because both pass this
        // flag on.
        isViewPhoneEmail = ruleBl.isAllowViewPhoneEmail(defaultUserId);

        // Load customers:
        loadCustomers();

        // Load customerDetailsFragment:
        this.view.loadCustomerDetailsFragment("", isViewPhoneEmail);

        // Show screen is ready:
        dashboardPresenter.showScreenReady("CustomerFragment");

    }

    /**
     * Sets the presenter of the customer detail part of the screen.
     *
     * @param cuPresenter the detail presenter
     */
    public void setCustomerDetailPresenter(CustomerDetailPresenter cuPresenter) {customerDetailPresenter = cuPresenter;}

    /**
     * The two calls this presenter makes back to its host, which the constructor takes as a
     * DashboardPresenter.
     */
    public interface CallBackListener {

        void showDashboard();
        void showScreenReady(String screenName);

    }

    /**
     * Runs in the background task. JobSaveCustomer checks the customer and fills its job list,
     * returning error text, or an empty value when there is no error.
     */
    JobSaveCustomer buildSaveJob(SharedCustomerBaseModel customer) {

        // Build the model:
        JobSaveCustomer job = new JobSaveCustomer();
        final String mErrorInfo = job.onSaveCustomerClick(context, customer);

        // unwrap from BL:
        if (TextUtils.isEmpty(mErrorInfo)) {
            // An empty job list with no error falls through to null, so nothing is saved and the
            // caller does nothing.
            final List<Object> jobList = job.getJobList();
            if (jobList.size() > 0) {
                // Writes every job in one batch, on the lookup wrapper's channel and under the
                // signed-in uid.
                dbService.saveBatchAsync(jobList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                return job;
            }
        } else {
            // Show the error message:
            this.view.showMessage(
                    UiUtilities.DialogTitleType.MESSAGE,
                    null,
                    mErrorInfo
            );
        }
        return null;
    }

}
