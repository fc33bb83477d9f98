/*
 * Decides which working employees may be offered for the selected products, and what happens when
 * one of them is tapped. On attach, it loads the employees scheduled for the date and filters them
 * by one of three company rules: everyone is allowed, each product lists its allowed employees, or
 * queue groups must match. It then sends the result to the view with the cached card height. A tap
 * re-checks the same rule for that employee and either forwards the employee, a queue-group id and
 * the product to the parent callback, or shows a message. Company settings are always read from
 * the first company record in the global lookup.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.EmployeeQueueGroupBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class SelectEmployeePresenter extends PFTiPresenter {
    /**
     * The ApptBookScreenPresenter passed to the constructor is held only as this callback, so
     * onSelectEmployeeClick is the only method called on it.
     */
    private final CallBackListener apptBookScreenPresenter;
    private final Context context;
    private final Date currentDate;
    private final boolean isGetUserForItem;
    private final ProductDto productDto;
    @Inject
    public EmployeeSchedulerBl employeeSchedulerBl;
    /**
     * Set in onAttachView. getEmployees and onSelectEmployeeClick use it for messages, so they
     * need an attached view.
     */
    private SelectEmployeeView view;

    /**
     * Ctor for Select Employee Presenter
     *
     * @param apptBookScreenPresenter apptBookScreenPresenter
     * @param context                 context
     * @param currentDate             currentAppDate
     * @param isGetUserForItem        isGetUserForItem
     * @param productDto             serviceDto
     */
    public SelectEmployeePresenter(ApptBookScreenPresenter apptBookScreenPresenter, Context context, Date currentDate, boolean isGetUserForItem, ProductDto productDto) {
        this.apptBookScreenPresenter = apptBookScreenPresenter;
        this.isGetUserForItem = isGetUserForItem;
        this.productDto = productDto;
        this.context = context;
        this.currentDate = currentDate;
        POSApplication.ServicesComponent.inject(this);
    }


    /**
     * Get all Employee
     */
    private void getEmployees() {
        // Any exception is reported as an error dialog. This includes an empty company list, where
        // get(0) throws.
        try {
            // employeeIds tracks the ids already added, so no employee appears twice in the grid.
            final ArrayList<String> employeeIds = new ArrayList<>();
            final ArrayList<EmployeeBaseModel> employees = new ArrayList<>();

            // Check if there are any Scheduler working
            final List<EmployeeBaseModel> employeeBaseModels = employeeSchedulerBl.getWorkingApptEmployees(currentDate, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
            // With no working employees, the grid is not loaded and a message dialog is shown
            // instead.
            if (employeeBaseModels.size() > 0) {
                // When the setting allows every employee, all working employees are shown without
                // product checks.
                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsApptServiceAllowForAll()) {
                    employees.addAll(employeeBaseModels);
                } else {
                    if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsUseEmployeeForQualifyItem()) {
                        for (EmployeeBaseModel employee : employeeBaseModels) {
                            // An employee is added once any selected product lists them, or once
                            // any selected product has an empty id; the break then stops checking
                            // further products. For example, with product A allowing e1 and
                            // product B allowing e2, e1 and e2 are added and e3 is left out.
                            for (ProductBaseModel itemBaseModel : productDto.getSelectProducts()) {
                                if (!TextUtils.isEmpty(itemBaseModel.getId())) {
                                    if (itemBaseModel.getProductSalon().getAllowedEmployees().contains(employee.getId())) {
                                        if (!employeeIds.contains(employee.getId())) {
                                            employees.add(employee);
                                            employeeIds.add(employee.getId());
                                            break;
                                        }
                                    }
                                } else {
                                    // An item without an id places no restriction, so the employee
                                    // is accepted.
                                    if (!employeeIds.contains(employee.getId())) {
                                        employees.add(employee);
                                        employeeIds.add(employee.getId());
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // Iterates through all employee and check if there is any allowed queueGroup
                        for (EmployeeBaseModel employeeBaseModel : employeeBaseModels) {

                            // Gets all queueGroup for the specific user
                            final List<EmployeeQueueGroupBaseModel> queueGroups = POSApplication.lookupWrapper.getLookUpEmployeeQueueGroup().getQueueGroupByUserId(employeeBaseModel.getId());

                            // Here an employee qualifies when one of their queue groups is among a
                            // product's allowed queue groups. The inner break leaves only the
                            // queue-group loop; the employeeIds check then stops later products
                            // from adding the same employee again.
                            for (ProductBaseModel itemBaseModel : productDto.getSelectProducts()) {
                                if (!TextUtils.isEmpty(itemBaseModel.getId())) {
                                    for (EmployeeQueueGroupBaseModel queueGroup : queueGroups) {
                                        if (itemBaseModel.getProductSalon().getAllowedQueueGroupId().contains(queueGroup.getQueueGroupId())) {
                                            // Checks if this employee haven't been added yet
                                            if (!employeeIds.contains(employeeBaseModel.getId())) {
                                                employees.add(employeeBaseModel);
                                                employeeIds.add(employeeBaseModel.getId());
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    if (!employeeIds.contains(employeeBaseModel.getId())) {
                                        employees.add(employeeBaseModel);
                                        employeeIds.add(employeeBaseModel.getId());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The cached height is zero until the fragment has measured the list, and zero
                // makes the fragment run its one-time measuring pass.
                view.loadEmployees(currentDate, employees, POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels(), POSApplication.POSApp.getScreenSize().getApptSelectEmployeeContainerHeight());
            } else {
                // No working employees
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t56));
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Override
    public final void onAttachView(@NonNull TiView view) {
        this.view = (SelectEmployeeView) view;
        super.onAttachView(this.view);
        // The employee list is rebuilt on every attach, so re-attaching the same presenter reloads
        // it.
        getEmployees();
    }

    /**
     * Process if an Employee is clicked
     *
     * @param employeeBaseModel employeeBaseModel
     */
    public void onSelectEmployeeClick(EmployeeBaseModel employeeBaseModel) {
        try {
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsApptServiceAllowForAll()) {
                // In this mode the employee's default queue group is always the one forwarded.
                apptBookScreenPresenter.onSelectEmployeeClick(employeeBaseModel, isGetUserForItem, employeeBaseModel.getEmployeeSalon().getDefaultQueueGroupId(), productDto);
            } else {
                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsUseEmployeeForQualifyItem()) {

                    // Applies the same per-product employee check that getEmployees used, for the
                    // tapped employee alone.
                    boolean hasAllowedEmployees = false;
                    for (ProductBaseModel itemBaseModel : productDto.getSelectProducts()) {

                        // An item without an id accepts any employee
                        if (!TextUtils.isEmpty(itemBaseModel.getId())) {
                            // Checks if the item allows this employee
                            if (itemBaseModel.getProductSalon().getAllowedEmployees().contains(employeeBaseModel.getId())) {
                                hasAllowedEmployees = true;
                                break;
                            }
                        } else {
                            hasAllowedEmployees = true;
                            break;
                        }
                    }

                    if (hasAllowedEmployees) {
                        apptBookScreenPresenter.onSelectEmployeeClick(employeeBaseModel, isGetUserForItem, employeeBaseModel.getEmployeeSalon().getDefaultQueueGroupId(), productDto);
                    } else {
                        // Shown when no selected product allows this employee.
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t54));
                    }
                } else {
                    // Checks if an Employee has Qualified QueueGroupIds

                    boolean hasAllowedQueueGroup = false;
                    // Queue groups are tried in order, and the first group that matches any
                    // product, or any product with an empty id, is the one forwarded. For example,
                    // with groups g1 and g2 and a product that allows only g2, g1 fails, g2
                    // matches, and the callback receives g2.
                    for (EmployeeQueueGroupBaseModel queueGroup : POSApplication.lookupWrapper.getLookUpEmployeeQueueGroup().getQueueGroupByUserId(employeeBaseModel.getId())) {
                        for (ProductBaseModel itemBaseModel : productDto.getSelectProducts()) {
                            if (!TextUtils.isEmpty(itemBaseModel.getId())) {
                                // Check if Selected Item contains an Allowed QueueGroupId
                                if (itemBaseModel.getProductSalon().getAllowedQueueGroupId().contains(queueGroup.getQueueGroupId())) {
                                    hasAllowedQueueGroup = true;
                                    // This break leaves only the product loop; the check below
                                    // then ends the queue-group loop once the callback has run.
                                    break;
                                }
                            } else {
                                hasAllowedQueueGroup = true;
                                break;
                            }
                        }
                        if (hasAllowedQueueGroup) {
                            apptBookScreenPresenter.onSelectEmployeeClick(employeeBaseModel, isGetUserForItem, queueGroup.getQueueGroupId(), productDto);
                            break;
                        }
                    }

                    // Employee can't perform this type of service
                    if (!hasAllowedQueueGroup) {
                        // Shown when none of the employee's queue groups fits any selected
                        // product, including when the employee has no queue groups at all.
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t55));
                    }
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    public void setCardHeight(int height) {
        // Writes to the app-wide screen size object that getEmployees reads, so the height carries
        // over to later loads.
        POSApplication.POSApp.getScreenSize().setApptSelectEmployeeContainerHeight(height);
    }

    /**
     * Callback Listener
     */
    public interface CallBackListener {
        /**
         * On EmployeeBaseModel Clicked
         *
         * @param employeeBaseModel EmployeeBaseModel
         * @param isGetUserForItem  isGetUserForItem
         * @param queueGroupId      queueGroupId
         * @param productDto       serviceDto
         */
        void onSelectEmployeeClick(EmployeeBaseModel employeeBaseModel, boolean isGetUserForItem, String queueGroupId, ProductDto productDto);
    }
}
