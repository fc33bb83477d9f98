/*
 * Drives the package-maintenance screen. It loads the cached customers into the view, tracks the
 * current user, and gates package save and delete on that user's function rights. The constructor
 * registers this presenter with the dashboard presenter and injects ruleBl. attachView and
 * reloadUi then share one sequence: decide whether phone and email may be shown, build the
 * logged-in user record, load the customers, open an empty package pane, and report the screen as
 * ready. The customer-package presenter must be supplied through setCustomerPackagePresenter
 * before selectCustomer, clearList, savePackage2 or deletePackage run.
 */
package com.pelrirex.pos.ui.packagemaintenance;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.adapter.StreamOperation;
import com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.CustomerPackagePresenter;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class PackageMaintenancePresenter extends PFTiPresenter {
    /**
     * The DashboardPresenter passed in is stored as this interface, so that class must implement
     * CallBackListener.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;
    private PackageMaintenanceView view;

    @Inject
    public RuleBl ruleBl;

    private CustomerPackagePresenter customerPackagePresenter;
    private boolean isViewPhoneEmail;
    private String defaultUserId;

    public PackageMaintenancePresenter(DashboardPresenter _dashboardPresenter, Context context, String userId) {
        _dashboardPresenter.setPackageMaintenancePresenter(this);
        this.dashboardPresenter = _dashboardPresenter;
        this.context = context;
        this.defaultUserId = userId;

        // enable inject
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull final TiView v) {
        view = (PackageMaintenanceView) v;
        super.attachView(view);

        // initialize runs before the customers load, so the swipe listener is in place when the
        // list appears.
        view.initialize();

        isViewPhoneEmail = this.ruleBl.isAllowViewPhoneEmail(this.defaultUserId);

        setLogUser();

        // load customer
        getCustomers();

        // load customer packages
        view.loadCustomerPackageFragment("");

        dashboardPresenter.showScreenReady(PackageMaintenanceFragment.TAG);

    }

    /**
     * Rebuilt on every setLogUser. If the user id matches no employee, its fields stay unset and
     * the rights checks get that empty id.
     */
    private UserInfoBaseModel logUserRec;

    private void setLogUser() {
        try {
            logUserRec = new UserInfoBaseModel();

            EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(this.defaultUserId);

            if (employeeBaseModel != null) {
                logUserRec.setId(employeeBaseModel.getId());
                logUserRec.setFirstName(employeeBaseModel.getFirstName());
                logUserRec.setLastName(employeeBaseModel.getLastName());
                logUserRec.setNickName(employeeBaseModel.getNickName());
            }
        } catch (Exception e) {
            // A lookup failure is only printed, leaving the partly filled record in place.
            e.printStackTrace();
        }
    }


    public final void backToDashboard() {
        // Clears the user and the phone/email right, so the screen must go through reloadUi with a
        // user before it is used again.
        this.defaultUserId = null;
        this.isViewPhoneEmail = false;

        dashboardPresenter.showDashboard();
    }

    public final void getCustomers() {
        try{
            // The stream pass runs over the cached customer models first. The view then gets the
            // full cached list, not only the items that passed the filter.
            RetroStream
                .getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                .filter(new StreamOperation(8))
             .forEach(new StreamOperation(9));

            boolean isCustSearchLastFourDigits;
            // The last-four-digits search flag comes from the first company model, so an empty
            // company list throws and ends in the error dialog.
            isCustSearchLastFourDigits = ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany()
                    .getCompanyBaseModels().get(0)).getIsCustSearchLastFourDigits();

            view.loadCustomers(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels(), isViewPhoneEmail, isCustSearchLastFourDigits);
        } catch (Exception e) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void selectCustomer(String customerId) {
        customerPackagePresenter.getCustomerPackages(customerId);
    }

    /**
     * Only resets the customer's selected flag; it does not touch the view or any adapter.
     */
    public static void deselectCustomer(SharedCustomerBaseModel customer) {
        clearSelectedFlag(customer);
    }

    private static void clearSelectedFlag(SharedCustomerBaseModel customer) {
        customer.setIsSelected(false);
    }

    /**
     * Repeats the attachView load sequence for a new user, without calling initialize or attaching
     * the view again.
     */
    public void reloadUi(String userId) {
        this.defaultUserId = userId;

        isViewPhoneEmail = this.ruleBl.isAllowViewPhoneEmail(this.defaultUserId);

        setLogUser();

        // load customer
        getCustomers();

        // load customer packages
        view.loadCustomerPackageFragment("");

        dashboardPresenter.showScreenReady(PackageMaintenanceFragment.TAG);
    }

    public final void clearList() {
        customerPackagePresenter.clearList();
    }

    public final void savePackage2() {
        try {
            // A user who has the UPDATE_PACKAGE right saves at once. Anyone else must enter a
            // password that holds that right.
            if (ruleBl.isFunctionAllowByUserId(this.logUserRec.getId(), FunctionAccessConst.UPDATE_PACKAGE)) {
                customerPackagePresenter.savePackage(this.logUserRec);
            } else {
                // verify access condition with password
                view.showKeypadPassword(KeyPadType.PASSWORD, 0D, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onOkClicked(String password) {
                        try {

                            // A wrong password does nothing and shows no message. Cancel also does
                            // nothing.
                            if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.UPDATE_PACKAGE)) {
                                customerPackagePresenter.savePackage(logUserRec);
                            }

                        } catch (Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void deletePackage() {
        try {
            // Follows the same rights-then-password flow as savePackage2, but checks
            // DELETE_PACKAGE and deletes the selected package item.
            if (ruleBl.isFunctionAllowByUserId(this.logUserRec.getId(), FunctionAccessConst.DELETE_PACKAGE)) {
                customerPackagePresenter.deletePackageItem(this.logUserRec);
            } else {
                // verify access condition with password
                view.showKeypadPassword(KeyPadType.PASSWORD, 0D, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onOkClicked(String password) {
                        try {

                            if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.DELETE_PACKAGE)) {
                                customerPackagePresenter.deletePackageItem(logUserRec);
                            }

                        } catch (Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public void setCustomerPackagePresenter(CustomerPackagePresenter customerPackagePresenter) {
        this.customerPackagePresenter = customerPackagePresenter;
    }

    /**
     * The dashboard presenter implements this to switch back to the dashboard and to learn when a
     * screen has finished loading.
     */
    public interface CallBackListener {
        void showDashboard();


        void showScreenReady(String viewName);
    }
}
