/*
 * Lists the prepaid packages that belong to one customer, shows the details of one package, and
 * deletes or edits the package the user has selected, writing an activity log entry with each
 * change. When the view attaches, the presenter casts and initializes it, then loads the
 * customer's packages into packageList. Selection is not tracked here. Each model carries its own
 * isSelected flag, and delete and save act on the first flagged entry. Both of those build a log
 * entry and persist it together with the package on a background TinyTask, then update the list
 * and refresh the view on success.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage;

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
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.packagemaintenance.PackageMaintenancePresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class CustomerPackagePresenter extends PFTiPresenter {

    /**
     * Set in attachView. Every method that touches the screen assumes the view has been attached.
     */
    private CustomerPackageView view;

    /**
     * Null until packages are loaded for a non-empty customer id, and null again after clearList.
     * The public actions do nothing while it is null.
     */
    private List<PrePaidPackageModel> packageList;

    private final Context context;

    /**
     * Kept so that attachView can load the packages for the id given at construction.
     * getCustomerPackages replaces it.
     */
    private String customerId;

    @Inject
    public DBService dbService;

    @Inject
    public LogBl logBl;

    /**
     * When the caller is a PackageMaintenancePresenter, this instance registers itself with it.
     * dbService and logBl stay null until the inject call at the end.
     */
    public CustomerPackagePresenter(PFTiPresenter presenter, Context context, String customerId) {
        this.context = context;
        this.customerId = customerId;
        if (presenter instanceof PackageMaintenancePresenter) {
            ((PackageMaintenancePresenter) presenter).setCustomerPackagePresenter(this);
        }
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The view is assigned before loading, because getCustomerPackages calls
        // view.loadPackages. A view that does not implement CustomerPackageView fails this cast.
        this.view = (CustomerPackageView) view;
        super.attachView(view);
        this.view.initialize();
        getCustomerPackages(customerId);
    }

    /**
     * Keeps the packages from the lookup whose customer id equals the given one and clears their
     * selection flags. Any exception, such as a package whose customer id is null, is caught and
     * shown as an error dialog.
     */
    public void getCustomerPackages(String customerId) {

        try {
            this.customerId = customerId;
            // The list is reset first, so an empty id leaves packageList null and skips the view
            // update.
            this.packageList = null;
            if (!TextUtils.isEmpty(customerId)) {

                packageList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpPrePaidPackage().getPrePaidPackageModels())
                        .filter(packageModel -> hasCustomerId(customerId, packageModel))
                        .collect(Collectors.toList());

                // Clearing every flag means a later save or delete acts only on what the user
                // picks on this screen.
                for (PrePaidPackageModel packageModel : packageList) {
                    packageModel.setIsSelected(false);
                }

                view.loadPackages(packageList);
            }
        }catch (Exception e) { view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage()); }

    }

    /**
     * The list is emptied and the view refreshed before the reference is dropped, so the screen
     * shows no rows. Nothing happens to the view if no list was loaded.
     */
    public void clearList() {
        if (this.packageList != null) {
            this.packageList.clear();
            this.view.refreshList();
        }
        this.packageList = null;
    }

    private boolean isItemSelectedAt(int index) {
        return this.packageList.get(index).getIsSelected();
    }

    private boolean isPackageSelectedAt(int index) {
        return this.packageList.get(index).getIsSelected();
    }

    /**
     * Uses getCustomerId().equals(id), so the package's own customer id must not be null.
     */
    private boolean hasCustomerId(String id, PrePaidPackageModel packageModel){
        return packageModel.getCustomerId().equals(id);
    }

    public boolean hasPackageId(String id, int index) {
        return this.packageList.get(index).getId().equals(id);
    }

    /**
     * Finds the first index whose package id matches, or -1 if none does. For ids [A, B, C] and
     * packageId B, the index is 1 and that model is shown. An unknown id or a null list shows
     * nothing.
     */
    public final void showPackageInfo(String packageId){
        if (this.packageList != null) {
            int selectedPackageIndex = IntStream.range(0, this.packageList.size()).filter(index -> hasPackageId(packageId, index)).findFirst().orElse(-1);
            if ( selectedPackageIndex != -1) {
                view.showPackageInfo(this.packageList.get(selectedPackageIndex));
            }
        }
    }

    /**
     * Only the first selected package is deleted. With nothing selected, message t167 is shown.
     * After the user confirms, the background task removes the package and adds a log entry in a
     * single saveBatchCombo call.
     */
    public void deletePackageItem(UserInfoBaseModel systemUser) {
        try {
            if (this.packageList != null) {
                int selectedPackageIndex = IntStream.range(0, this.packageList.size()).filter(this::isItemSelectedAt).findFirst().orElse(-1);
                if ( selectedPackageIndex != -1 ) {
                    view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t166), true, true, new BsMessage.IBsMessageCallback() {
                        @Override
                        public void onOkClicked() {
                            TinyTask.perform(()->{
                                // The log text is first name, last name and menu name, read from
                                // the package at the captured index.
                                String packageDesc = String.format("%s %s - %s", packageList.get(selectedPackageIndex).getFirstName(), packageList.get(selectedPackageIndex).getLastName(), packageList.get(selectedPackageIndex).getMenuName());
                                ActivityLogModel logModel = logBl.createActivityLog(ActivityLogAction.DELETE_PACKAGE, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), "", 0, systemUser, packageDesc);
                                JobCombo jobs = new JobCombo();
                                jobs.getAddObjects().add(logModel);
                                jobs.getRemoveObjects().add(packageList.get(selectedPackageIndex));

                                dbService.saveBatchCombo(jobs, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
                                return Boolean.TRUE;
                            }).whenDone(new IDoThis<Boolean>() {

                                @Override
                                public GifDialog getDialog() {
                                    return AsyncDialog.createDialog(context);
                                }

                                @Override
                                public void onFail(Exception result) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, result.getStackTrace(), result.getMessage());
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    // The int argument picks the remove-by-position overload. This
                                    // relies on the list keeping the same order between the
                                    // confirmation and the end of the task.
                                    packageList.remove(selectedPackageIndex);
                                    view.refreshList();
                                }
                            }).go();
                        }

                        // Cancelling changes nothing, so the package stays selected.
                        @Override
                        public void onCancelClicked() {

                        }
                    });
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t167));
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Edits the first selected package using the view's input map, reading the keys usageType,
     * remaining and expireDt. Only a NumberFormatException from the remaining value is caught
     * here.
     */
    public void savePackage(UserInfoBaseModel systemUser) {
        try {
            if (this.packageList != null) {
                int selectedPackageIndex = IntStream.range(0, this.packageList.size()).filter(this::isPackageSelectedAt).findFirst().orElse(-1);
                if ( selectedPackageIndex != -1 ) {
                    Map<String, String> inputData = view.getInputData();

                    PackageUsageType usageType = PackageUsageType.fromValue(inputData.get("usageType"));
                    // requireNonNull turns a missing remaining entry into a NullPointerException
                    // rather than passing null to parseDouble.
                    double remain = Double.parseDouble(Objects.requireNonNull(inputData.get("remaining")));

                    Date expDate = DateUtils.parseDateTime(inputData.get("expireDt"), "MM/dd/yyyy", Locale.US);

                    // If the date does not parse as MM/dd/yyyy, message t165 is shown and the
                    // model is left untouched.
                    if ( expDate != null ) {
                        this.packageList.get(selectedPackageIndex).setExpireDate(DateUtils.format(expDate, "yyyy-MM-dd HH:mm:ss", Locale.US) );
                        // Also stores the expiry as milliseconds since the epoch, as a double.
                        this.packageList.get(selectedPackageIndex).setExpireDateNum((double) expDate.getTime());
                        this.packageList.get(selectedPackageIndex).setUsageType(usageType);

                        // The old count is captured before it is overwritten, so the log can show
                        // both values.
                        double oldRemaining = this.packageList.get(selectedPackageIndex).getRemainingCount();

                        // The typed count is kept only for NUM_OF_SESSION. With input 5 that type
                        // stores 5.0, while any other type stores 0.0.
                        if(usageType.equals(PackageUsageType.NUM_OF_SESSION)) {
                            this.packageList.get(selectedPackageIndex).setRemainingCount(remain);
                        } else {
                            this.packageList.get(selectedPackageIndex).setRemainingCount(0.0);
                        }

                        // The flag is cleared before saving, so the persisted model is not marked
                        // as selected. The in-memory edits stay even if the save fails.
                        this.packageList.get(selectedPackageIndex).setIsSelected(false);

                        TinyTask.perform(() -> {
                            // The log always records the typed remaining value as NEW REMAIN, even
                            // for usage types that stored 0.0.
                            String packageDesc = String.format("%s %s - %s, OLD REMAIN = %s, NEW REMAIN = %s", packageList.get(selectedPackageIndex).getFirstName(), packageList.get(selectedPackageIndex).getLastName(), packageList.get(selectedPackageIndex).getMenuName(), Utilities.print2Decimal(oldRemaining), Utilities.print2Decimal(remain));
                            ActivityLogModel logModel = logBl.createActivityLog(ActivityLogAction.UPDATE_PACKAGE, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), "", 0, systemUser, packageDesc);
                            List<Object> saveBatch = new ArrayList<>();
                            saveBatch.add(logModel);
                            saveBatch.add(packageList.get(selectedPackageIndex));
                            dbService.saveBatch(saveBatch, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
                            return Boolean.TRUE;
                        }).whenDone(new IDoThis<Boolean>() {

                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context);
                            }

                            @Override
                            public void onFail(Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                view.refreshList();
                            }
                        }).go();
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t165));
                    }
                }
            }
        }catch (NumberFormatException e){ view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage()); }

    }
}
