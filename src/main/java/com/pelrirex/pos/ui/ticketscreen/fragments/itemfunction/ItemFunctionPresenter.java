/*
 * Shows the employee queue for one ticket item and passes the item-level actions to the ticket
 * presenter through CallBackListener. These actions are split, discount, request, quantity, price,
 * void, transfer and menu. When the view is attached, and again after a successful split, it
 * builds today's list of active employees who may handle the item's menu type. A company
 * business-process flag chooses whether employees are matched by allowed employee or by allowed
 * queue group; sortQueue then orders the list and the view receives it. Tapping a card goes
 * through selectItem to doSelectEmployeeClick, which either adds the item for that employee or
 * changes the technician, asking for a password when the logged-in user lacks the permission. The
 * queueBaseModels field is the shared state: each queue load replaces it, and unSelectItems and
 * getSelectedEmployees read it.
 */
package com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction;

import android.content.Context;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class ItemFunctionPresenter extends PFTiPresenter {
    /**
     * Only used as the first argument to isFunctionAllowByPassword inside the password keypad
     * callbacks.
     */
    private final Context context;
    /**
     * Receives every item action; the constructor takes a FastTicketPresenter and stores it under
     * this interface type.
     */
    private final CallBackListener ticketPresenter;
    /**
     * When true, tapping an employee adds productDto for that employee through
     * doAddMenuItemResponse instead of changing the technician.
     */
    private final boolean isGetUserForItem;
    /**
     * Id of the logged-in user; permissions are checked against it first, and it is compared with
     * equals to the user ids on queue entries.
     */
    private final String userId;
    /**
     * Its menu type chooses which employees the queue builders keep, and its selected products
     * supply the allowed employees and allowed queue groups.
     */
    private final ProductDto productDto;
    /**
     * Filled by ServicesComponent.inject at the end of the constructor, so it is available once
     * construction finishes.
     */
    @Inject
    public RuleBl ruleBl;
    /**
     * Null until sortQueue first runs; sortQueue replaces the whole list on every queue load, and
     * the selection methods read the current list.
     */
    private List<QueueBaseModel> queueBaseModels;
    /**
     * Set to true after a successful split and passed to loadQueue on each reload; only the setter
     * can set it back to false.
     */
    private boolean isSplitMode;
    /**
     * The attached TiView, cast to ItemFunctionView in attachView; the queue builders and dialogs
     * need it set.
     */
    private ItemFunctionView view;

    /**
     * Registers this presenter on the ticket presenter before the fields are stored; injection
     * runs last.
     */
    public ItemFunctionPresenter(FastTicketPresenter ticketPresenter, Context context, String userId, boolean isGetUserForItem, ProductDto productDto) {
        ticketPresenter.setItemFunctionPresenter(this);
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.userId = userId;
        this.isGetUserForItem = isGetUserForItem;
        this.productDto = productDto;
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The view is stored before super.attachView runs, and the queue is built only after initialize.
        this.view = (ItemFunctionView) view;
        // The view field is already set here, so the queue builders called below can use it.
        super.attachView(view);
        this.view.initialize();
        // The flag is read from the first company model; it decides between matching employees by
        // allowed employee and matching by allowed queue group. splitItem and selectItem check the
        // same flag.
        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsUseEmployeeForQualifyItem()) {
            getQueueForOneServiceByEmployee();

        } else {
            getQueueForOneServiceByQueueGroup();
        }
    }

    /**
     * @return the isGetUserForItem
     */
    public boolean getIsGetUserForItem() {
        return this.isGetUserForItem;
    }

    /**
     * @return the isSplitMode
     */
    public boolean getIsSplitMode() {
        return this.isSplitMode;
    }

    /**
     * @param isSplitMode the isSplitMode to set
     */
    public void setIsSplitMode(boolean isSplitMode) {
        this.isSplitMode = isSplitMode;
    }

    /**
     * Stores the height app-wide; both queue builders read it back when calling loadQueue, so a
     * new height shows only on the next queue load.
     */
    public void setCardHeight(int height) {
        POSApplication.POSApp.getScreenSize().setTicketQueueContainerHeight(height);
    }

    public void showMenu() {
        this.ticketPresenter.onShowMenu();
    }

    /**
     * Checks SPLIT_ITEM for the logged-in user first and asks for a password only when that fails.
     * onSplitItem returns whether the split happened; on false nothing changes. On true the panel
     * is hidden, split mode is set, and the queue is rebuilt so the view receives isSplitMode as
     * true. Exceptions from the check or the split are shown as an error dialog.
     */
    public void splitItem() {
        try {
            if (this.ruleBl.isFunctionAllowByUserId(this.userId, FunctionAccessConst.SPLIT_ITEM)) {
                if (this.ticketPresenter.onSplitItem()) {
                    this.view.hideFunctionPanel();
                    // Must be set before the rebuild below, because loadQueue receives this flag.
                    this.isSplitMode = true;
                    if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsUseEmployeeForQualifyItem()) {
                        getQueueForOneServiceByEmployee();
                    } else {
                        getQueueForOneServiceByQueueGroup();
                    }
                }
            } else {
                // The password path repeats the steps above. A password that
                // isFunctionAllowByPassword rejects does nothing and shows no message, and Cancel
                // is ignored.
                this.view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onOkClicked(String password) {
                        try {
                            if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.SPLIT_ITEM)) {
                                if (ticketPresenter.onSplitItem()) {
                                    view.hideFunctionPanel();
                                    isSplitMode = true;
                                    if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsUseEmployeeForQualifyItem()) {
                                        getQueueForOneServiceByEmployee();
                                    } else {
                                        getQueueForOneServiceByQueueGroup();
                                    }
                                }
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
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Entry point for a tapped queue card. Only service, service package and service package item
     * types get extra checks; any other menu type goes straight to doSelectEmployeeClick with the
     * tapped entry. Any exception ends as an error dialog.
     */
    public void selectItem(QueueBaseModel model) {
        try {
            if (this.productDto.getMenuItemType().equals(MenuItemType.SERVICE) || this.productDto.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE) ||
                    this.productDto.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
                // Queue-group mode: the tapped entry is accepted when at least one selected
                // product lists the entry's group id among its allowed queue groups; otherwise the
                // tap does nothing.
                if (!POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsUseEmployeeForQualifyItem()) {
                    for (ProductBaseModel tem : this.productDto.getSelectProducts()) {
                        if (tem.getProductSalon().getAllowedQueueGroupId().contains(model.getGroupId())) {
                            doSelectEmployeeClick(model);
                            // Stops after the first matching product so the employee is selected
                            // only once.
                            break;
                        }
                    }
                } else {
                    // Employee mode: the tapped card only identifies the employee. Every queue
                    // entry of that employee not marked removed is collected, limited to the
                    // business date. When there are none, nothing happens. With exactly
                    // one, it is used directly. With several, the user picks the turn group.
                    List<QueueBaseModel> results = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()).filter(queueBaseModel -> queueBaseModel.getUserInfo().getId().equals(model.getUserInfo().getId())).filter(
                            queueBaseModel -> !queueBaseModel.getIsRemove()).filter(
                            queueBaseModel -> queueBaseModel.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())).collect(Collectors.toList());
                    // For example, three open entries for the employee today in different turn
                    // groups open the select list; a single entry skips the dialog.
                    if (results.size() > 0) {
                        if (results.size() == 1) {

                            doSelectEmployeeClick(results.get(0));
                        } else {
                            List<SelectItem> selectItems = DialogHelper.getSelectQueues(results);
                            // The results list is captured by the lambda, so the chosen item is
                            // resolved against the same entries that were offered.
                            this.view.showSelectList("Select Turn Group", selectItems, selectItem -> selectEmployeeFromList(results, selectItem));
                        }
                    }
                }
            } else {
                doSelectEmployeeClick(model);
            }
        } catch (Exception e) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Resolves a choice from the turn-group list by comparing each entry's id with the item's tag
     * and uses the first match; when nothing matches, nothing happens.
     */
    public void selectEmployeeFromList(List<QueueBaseModel> results, SelectItem selectItem) {
        List<QueueBaseModel> listQueue = RetroStream.getStream(results).filter(makeAppointmentCreator -> makeAppointmentCreator.getId().equals(selectItem.getTag())).collect(Collectors.toList());
        if (listQueue.size() > 0) {
            doSelectEmployeeClick(listQueue.get(0));
        }
    }

    /**
     * Applies a chosen queue entry in one of three ways. When isGetUserForItem is set, the item is
     * added with the entry's user and attendance. When the entry belongs to the logged-in user,
     * the technician is changed with no permission check. For any other employee
     * ACCESS_OTHER_EMPLOYEES is needed, by user id or else by password.
     */
    private void doSelectEmployeeClick(QueueBaseModel model) {
        try {
            if (this.isGetUserForItem) {
                this.ticketPresenter.doAddMenuItemResponse(this.productDto, model.getUserInfo(), model.getAttendanceInfo());
            } else if (model.getUserInfo().getId().equals(this.userId)) {
                // The logged-in user's info, looked up by id, is passed as the user making the
                // change.
                this.ticketPresenter.onChangeTech(model, POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoById(this.userId));
            } else {
                if (this.ruleBl.isFunctionAllowByUserId(this.userId, FunctionAccessConst.ACCESS_OTHER_EMPLOYEES)) {
                    // As above, the logged-in user is passed as the user making the change.
                    this.ticketPresenter.onChangeTech(model, POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoById(this.userId));
                } else {
                    this.view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                        @Override
                        public void onCancelClicked() {
                        }

                        @Override
                        public void onOkClicked(String password) {
                            try {
                                if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.ACCESS_OTHER_EMPLOYEES)) {
                                    // Here the user found by the entered password is passed
                                    // instead of the logged-in user, so the change is recorded
                                    // against whoever authorised it.
                                    ticketPresenter.onChangeTech(model, POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(password));
                                }
                            } catch (Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Builds the queue in employee mode. Each stream keeps today's entries not marked removed,
     * sorts them by nickname and groups them by user id, and the first entry of each group stands
     * for that employee. Which employees are kept depends on the menu type. The chosen entries get
     * a service status and go to sortQueue, which fills queueBaseModels before loadQueue reads it.
     */
    private void getQueueForOneServiceByEmployee() {
        List<String> result = new ArrayList<>();
        List<QueueBaseModel> queueRemoves = new ArrayList<>();
        switch (this.productDto.getMenuItemType()) {
            case NONE:
                // A NONE item lists employees who either sell products or perform services.
                for (Map.Entry<String, List<QueueBaseModel>> entry : FohHelper.getQueueStream(POSApplication.lookupWrapper).filter(queueBaseModel -> !queueBaseModel.getIsRemove()).
                        filter(queueBaseModel -> queueBaseModel.getIsSellProduct() || queueBaseModel.getIsPerformService()).
                        filter(queueBaseModel -> queueBaseModel.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())).
                        sortBy(queueBaseModel -> queueBaseModel.getUserInfo().getNickName()).
                        groupBy(queueBaseModel -> queueBaseModel.getUserInfo().getId()).collect(Collectors.toList())) {

                    // The status is worked out from all of this employee's entries today, not only
                    // the one kept.
                    entry.getValue().get(0).setServiceStatus(getServiceStatus(entry.getValue().get(0).getUserInfo().getId()));
                    queueRemoves.add(entry.getValue().get(0));

                }


                break;
            case SERVICE:
            case SERVICE_PACKAGE:
            case SERVICE_PACKAGE_ITEM:
                // Service types list only employees who perform services and whom at least one
                // selected product names in its allowed employees.
                for (Map.Entry<String, List<QueueBaseModel>> entry : FohHelper.getQueueStream(POSApplication.lookupWrapper).filter(queueBaseModel -> !queueBaseModel.getIsRemove()).
                        filter(QueueBaseModel::getIsPerformService).
                        filter(queueBaseModel -> queueBaseModel.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())).
                        sortBy(queueBaseModel -> queueBaseModel.getUserInfo().getNickName()).groupBy(queueBaseModel -> queueBaseModel.getUserInfo().getId()).collect(Collectors.toList())) {
                    List<QueueBaseModel> queueTemp = entry.getValue();
                    // result holds the ids already added, so each employee is added at most once.
                    if (!result.contains(queueTemp.get(0).getUserInfo().getId())) {
                        for (ProductBaseModel tem : this.productDto.getSelectProducts()) {
                            if (tem.getProductSalon().getAllowedEmployees().contains(queueTemp.get(0).getUserInfo().getId())) {
                                queueTemp.get(0).setServiceStatus(getServiceStatus(queueTemp.get(0).getUserInfo().getId()));
                                queueRemoves.add(queueTemp.get(0));
                                result.add(queueTemp.get(0).getUserInfo().getId());
                                // One matching product is enough; the other products are not
                                // checked.
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                // Any other menu type lists only employees who sell products.
                for (Map.Entry<String, List<QueueBaseModel>> entry : FohHelper.getQueueStream(POSApplication.lookupWrapper).filter(queueBaseModel -> !queueBaseModel.getIsRemove()).
                        filter(QueueBaseModel::getIsSellProduct).
                        filter(queueBaseModel -> queueBaseModel.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())).
                        sortBy(queueBaseModel -> queueBaseModel.getUserInfo().getNickName()).
                        groupBy(queueBaseModel -> queueBaseModel.getUserInfo().getId()).collect(Collectors.toList())) {

                    entry.getValue().get(0).setServiceStatus(getServiceStatus(entry.getValue().get(0).getUserInfo().getId()));
                    queueRemoves.add(entry.getValue().get(0));

                }


                break;
        }
        // sortQueue must run first: it replaces queueBaseModels with the ordered list that
        // loadQueue receives.
        sortQueue(queueRemoves);
        // The show-done-time setting comes from the logged-in profile, and the container height is
        // the value last stored by setCardHeight.
        this.view.loadQueue(false, false, false, false, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsShowDoneTime(), this.isSplitMode, this.queueBaseModels, POSApplication.POSApp.getScreenSize().getTicketQueueContainerHeight());

    }

    /**
     * Builds the queue in queue-group mode. The NONE and default branches match employee mode.
     * Only service types differ: every entry of each employee is tested against the allowed queue
     * groups of the selected products. The loop then sorts and loads the list the same way.
     */
    private void getQueueForOneServiceByQueueGroup() {
        List<QueueBaseModel> queueRemoves = new ArrayList<>();
        List<String> result = new ArrayList<>();
        switch (this.productDto.getMenuItemType()) {
            case NONE:
                for (Map.Entry<String, List<QueueBaseModel>> entry : FohHelper.getQueueStream(POSApplication.lookupWrapper).filter(queueBaseModel -> !queueBaseModel.getIsRemove()).
                        filter(queueBaseModel -> queueBaseModel.getIsSellProduct() || queueBaseModel.getIsPerformService()).
                        filter(queueBaseModel -> queueBaseModel.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())).
                        sortBy(queueBaseModel -> queueBaseModel.getUserInfo().getNickName()).
                        groupBy(queueBaseModel -> queueBaseModel.getUserInfo().getId()).collect(Collectors.toList())) {
                    entry.getValue().get(0).setServiceStatus(getServiceStatus(entry.getValue().get(0).getUserInfo().getId()));
                    queueRemoves.add(entry.getValue().get(0));
                }


                break;
            case SERVICE:
            case SERVICE_PACKAGE:
            case SERVICE_PACKAGE_ITEM:
                for (Map.Entry<String, List<QueueBaseModel>> entry : FohHelper.getQueueStream(POSApplication.lookupWrapper).
                        filter(queueBaseModel -> !queueBaseModel.getIsRemove()).
                        filter(QueueBaseModel::getIsPerformService).
                        filter(queueBaseModel -> queueBaseModel.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())).
                        sortBy(queueBaseModel -> queueBaseModel.getUserInfo().getNickName()).
                        groupBy(queueBaseModel -> queueBaseModel.getUserInfo().getId()).collect(Collectors.toList())) {
                    List<QueueBaseModel> queueTemp = entry.getValue();
                    // The first entry whose attendance queue group is allowed is kept for the
                    // employee, and later entries are skipped through result. For example, with
                    // entries in groups A then B and a product allowing only B, the A entry fails,
                    // the B entry is added and the id is recorded.
                    for (QueueBaseModel queue : queueTemp) {
                        if (!result.contains(queue.getUserInfo().getId())) {
                            for (ProductBaseModel tem : this.productDto.getSelectProducts()) {
                                if (tem.getProductSalon().getAllowedQueueGroupId().contains(queue.getAttendanceInfo().getQueueGroupId())) {
                                    // The entries in queueTemp all share one user id because they
                                    // were grouped by it, so the status is that employee's status.
                                    queue.setServiceStatus(getServiceStatus(queueTemp.get(0).getUserInfo().getId()));
                                    queueRemoves.add(queue);
                                    result.add(queue.getUserInfo().getId());
                                    break;
                                }
                            }


                        }
                    }
                }

                break;
            default:
                for (Map.Entry<String, List<QueueBaseModel>> entry : FohHelper.getQueueStream(POSApplication.lookupWrapper).filter(queueBaseModel -> !queueBaseModel.getIsRemove()).
                        filter(QueueBaseModel::getIsSellProduct).
                        filter(queueBaseModel -> queueBaseModel.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())).
                        sortBy(queueBaseModel -> queueBaseModel.getUserInfo().getNickName()).
                        groupBy(queueBaseModel -> queueBaseModel.getUserInfo().getId()).collect(Collectors.toList())) {
                    entry.getValue().get(0).setServiceStatus(getServiceStatus(entry.getValue().get(0).getUserInfo().getId()));
                    queueRemoves.add(entry.getValue().get(0));
                }


                break;
        }
        sortQueue(queueRemoves);
        this.view.loadQueue(false, false, false, false, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsShowDoneTime(), this.isSplitMode, this.queueBaseModels, POSApplication.POSApp.getScreenSize().getTicketQueueContainerHeight());
    }

    /**
     * Rebuilds queueBaseModels from the chosen entries using the company's tech sort. ALPHABET
     * sorts by nickname and CLOCK_IN by clock-in time; QUEUE builds the turn order described
     * below. For a sort value not handled here the list stays empty.
     */
    private void sortQueue(List<QueueBaseModel> queueRemoves) {
        this.queueBaseModels = new ArrayList<>();
        switch (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSelectTechSort()) {
            case ALPHABET:
                this.queueBaseModels.addAll(queueRemoves);
                Collections.sort(this.queueBaseModels, (model, model1) -> model.getUserInfo().getNickName().compareTo(model1.getUserInfo().getNickName()));
                break;
            case CLOCK_IN:
                this.queueBaseModels.addAll(queueRemoves);
                Collections.sort(this.queueBaseModels, (model, model1) -> model.getAttendanceInfo().getClockInTime().compareTo(model1.getAttendanceInfo().getClockInTime()));
                break;
            // Only entries whose status is DONE reach the QUEUE result; the business-date and
            // removed checks repeat those made by the builders.
            case QUEUE:
                // employees moved by hand to a fixed position in the queue
                List<QueueBaseModel> queueMoved = RetroStream.getStream(queueRemoves).filter(queueBaseModel -> !queueBaseModel.getIsRemove()).
                        filter(queueBaseModel -> queueBaseModel.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())).
                        filter(queueBaseModel -> queueBaseModel.getServiceStatus().equals(ServiceStatus.DONE)).
                        filter(queueBaseModel -> !queueBaseModel.getMvoveToPos().equals(-1)).
                        sorted((model, model1) -> model.getMvoveToPos().compareTo(model1.getMvoveToPos())).
                        collect(Collectors.toList());

                // A value of -1 in getMvoveToPos marks an entry that was not moved, so these
                // entries form the base list that gets sorted.
                this.queueBaseModels = RetroStream.getStream(queueRemoves).filter(queueBaseModel -> !queueBaseModel.getIsRemove()).
                        filter(queueBaseModel -> queueBaseModel.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())).
                        filter(queueBaseModel -> queueBaseModel.getServiceStatus().equals(ServiceStatus.DONE)).
                        filter(queueBaseModel -> queueBaseModel.getMvoveToPos().equals(-1)).collect(Collectors.toList());
                // Ascending order in every branch puts the employee compared lowest first in the
                // turn list; CLOCK_IN_TIME is the last tie-breaker in all branches.
                switch (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getQueueOrder()) {
                    case FIFO:
                        // When full turns apply to the first round, entries still in their first
                        // round come before all others, and only then do the order rules apply.
                        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsFullTurnForFirstRound()) {
                            Collections.sort(this.queueBaseModels, (model, model1) -> {
                                // Boolean.TRUE compares above FALSE, so comparing model1 against
                                // model reverses the order. An entry whose getIsFirstRound is true
                                // therefore sorts ahead of one whose value is false.
                                int compareTo = model1.getIsFirstRound().compareTo(model.getIsFirstRound());
                                if (compareTo != 0) {
                                    return compareTo;
                                }
                                // Among equals, the earliest last done time goes first, and ties
                                // after that fall back to clock-in time.
                                int compareTo1 = model.getLastDoneTime().compareTo(model1.getLastDoneTime());
                                if (compareTo1 != 0) {
                                    return compareTo1;
                                }
                                return model.getAttendanceInfo().getClockInTime().compareTo(model1.getAttendanceInfo().getClockInTime());
                            });
                        } else {
                            Collections.sort(this.queueBaseModels, (model, model1) -> {
                                int compareTo = model.getLastDoneTime().compareTo(model1.getLastDoneTime());
                                if (compareTo != 0) {
                                    return compareTo;
                                }
                                return model.getAttendanceInfo().getClockInTime().compareTo(model1.getAttendanceInfo().getClockInTime());
                            });
                        }
                        break;
                    // Fewest rolled-up services first, then lowest rolled-up total sale, then
                    // earliest clock-in.
                    case SERVICE_COUNT_TOTAL:
                        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsFullTurnForFirstRound()) {
                            Collections.sort(this.queueBaseModels, (model, model1) -> {
                                int compareTo = model1.getIsFirstRound().compareTo(model.getIsFirstRound());
                                if (compareTo != 0) {
                                    return compareTo;
                                }
                                int compareTo1 = model.getRollUpServiceCount().compareTo(model1.getRollUpServiceCount());
                                if (compareTo1 != 0) {
                                    return compareTo1;
                                }
                                int compareTo2 = model.getRollUpTotalSale().compareTo(model1.getRollUpTotalSale());
                                if (compareTo2 != 0) {
                                    return compareTo2;
                                }
                                return model.getAttendanceInfo().getClockInTime().compareTo(model1.getAttendanceInfo().getClockInTime());
                            });
                        } else {
                            Collections.sort(this.queueBaseModels, (model, model1) -> {
                                int compareTo = model.getRollUpServiceCount().compareTo(model1.getRollUpServiceCount());
                                if (compareTo != 0) {
                                    return compareTo;
                                }
                                int compareTo1 = model.getRollUpTotalSale().compareTo(model1.getRollUpTotalSale());
                                if (compareTo1 != 0) {
                                    return compareTo1;
                                }
                                return model.getAttendanceInfo().getClockInTime().compareTo(model1.getAttendanceInfo().getClockInTime());
                            });
                        }
                        break;
                    // Fewest rolled-up services first, then earliest clock-in; sale totals are not
                    // used.
                    case SERVICE_COUNT_CLOCK_IN:
                        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsFullTurnForFirstRound()) {
                            Collections.sort(this.queueBaseModels, (model, model1) -> {
                                int compareTo = model1.getIsFirstRound().compareTo(model.getIsFirstRound());
                                if (compareTo != 0) {
                                    return compareTo;
                                }
                                int compareTo1 = model.getRollUpServiceCount().compareTo(model1.getRollUpServiceCount());
                                if (compareTo1 != 0) {
                                    return compareTo1;
                                }
                                return model.getAttendanceInfo().getClockInTime().compareTo(model1.getAttendanceInfo().getClockInTime());
                            });
                        } else {
                            Collections.sort(this.queueBaseModels, (model, model1) -> {
                                int compareTo = model.getRollUpServiceCount().compareTo(model1.getRollUpServiceCount());
                                if (compareTo != 0) {
                                    return compareTo;
                                }
                                return model.getAttendanceInfo().getClockInTime().compareTo(model1.getAttendanceInfo().getClockInTime());
                            });
                        }
                        break;
                    // Lowest rolled-up total sale first, then fewest services, then earliest
                    // clock-in.
                    case SERVICE_TOTAL_COUNT:
                        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsFullTurnForFirstRound()) {
                            Collections.sort(this.queueBaseModels, (model, model1) -> {
                                int compareTo = model1.getIsFirstRound().compareTo(model.getIsFirstRound());
                                if (compareTo != 0) {
                                    return compareTo;
                                }
                                int compareTo1 = model.getRollUpTotalSale().compareTo(model1.getRollUpTotalSale());
                                if (compareTo1 != 0) {
                                    return compareTo1;
                                }
                                int compareTo2 = model.getRollUpServiceCount().compareTo(model1.getRollUpServiceCount());
                                if (compareTo2 != 0) {
                                    return compareTo2;
                                }
                                return model.getAttendanceInfo().getClockInTime().compareTo(model1.getAttendanceInfo().getClockInTime());
                            });
                        } else {
                            Collections.sort(this.queueBaseModels, (model, model1) -> {
                                int compareTo = model.getRollUpTotalSale().compareTo(model1.getRollUpTotalSale());
                                if (compareTo != 0) {
                                    return compareTo;
                                }
                                int compareTo1 = model.getRollUpServiceCount().compareTo(model1.getRollUpServiceCount());
                                if (compareTo1 != 0) {
                                    return compareTo1;
                                }
                                return model.getAttendanceInfo().getClockInTime().compareTo(model1.getAttendanceInfo().getClockInTime());
                            });
                        }
                        break;
                    // Lowest rolled-up total sale first, then earliest clock-in; service counts
                    // are not used.
                    case SERVICE_TOTAL_CLOCK_IN:
                        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsFullTurnForFirstRound()) {
                            Collections.sort(this.queueBaseModels, (model, model1) -> {
                                int compareTo = model1.getIsFirstRound().compareTo(model.getIsFirstRound());
                                if (compareTo != 0) {
                                    return compareTo;
                                }
                                int compareTo1 = model.getRollUpTotalSale().compareTo(model1.getRollUpTotalSale());
                                if (compareTo1 != 0) {
                                    return compareTo1;
                                }
                                return model.getAttendanceInfo().getClockInTime().compareTo(model1.getAttendanceInfo().getClockInTime());
                            });
                        } else {
                            Collections.sort(this.queueBaseModels, (model, model1) -> {
                                int compareTo = model.getRollUpTotalSale().compareTo(model1.getRollUpTotalSale());
                                if (compareTo != 0) {
                                    return compareTo;
                                }
                                return model.getAttendanceInfo().getClockInTime().compareTo(model1.getAttendanceInfo().getClockInTime());
                            });
                        }
                        break;
                    case CLOCK_IN_TIME:
                        // Orders by clock-in time alone; the full-turn flag is not read in this
                        // branch.
                        Collections.sort(this.queueBaseModels, (model, model1) -> model.getAttendanceInfo().getClockInTime().compareTo(model1.getAttendanceInfo().getClockInTime()));
                        break;
                }
                // re-insert moved employees at their chosen (1-based) position, or append when it is past the end
                for (QueueBaseModel queueBaseModel : queueMoved) {
                    // getMvoveToPos is 1-based, so 3 becomes index 2, and 0 or below becomes index
                    // 0. Moved entries arrive in ascending position. Inserting positions 1 and 2
                    // into [X, Y] first gives [M1, X, Y], then [M1, M2, X, Y], so each lands at
                    // its chosen place.
                    int moveToPos = queueBaseModel.getMvoveToPos() > 0 ? queueBaseModel.getMvoveToPos() - 1 : 0;

                    // With 5 listed entries, index 2 is inserted; with 1 listed entry, index 2 is
                    // past the end and the entry is appended.
                    if (moveToPos <= this.queueBaseModels.size() - 1) {
                        this.queueBaseModels.add(moveToPos, queueBaseModel);
                    } else {
                        this.queueBaseModels.add(queueBaseModel);
                    }

                }


                break;
        }
        // Every listed entry starts expanded: any collapse flag left from an earlier load is
        // cleared.
        RetroStream.getStream(this.queueBaseModels).filter(QueueBaseModel::getIsCollapse).forEach(queueBaseModel -> queueBaseModel.setIsCollapse(Boolean.FALSE));
    }

    // DONE when the employee has a finished service in today's queue
    private ServiceStatus getServiceStatus(String userId) {
        // Counts this employee's DONE entries that are not removed for the current business day. A
        // count of zero gives IN_SERVICE.
        return FohHelper.getQueueStream(POSApplication.lookupWrapper).filter(queueBaseModel -> queueBaseModel.getUserInfo().getId().equals(userId)).
                filter(queueBaseModel -> !queueBaseModel.getIsRemove()).
                filter(queueBaseModel -> queueBaseModel.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())).
                filter(queueBaseModel -> queueBaseModel.getServiceStatus().equals(ServiceStatus.DONE)).count() == 0 ? ServiceStatus.IN_SERVICE :
                ServiceStatus.DONE;


    }

    /**
     * Clears the selection flag on the current list; does nothing before the first queue load.
     */
    public void unSelectItems() {
        if (this.queueBaseModels != null) {
            RetroStream.getStream(this.queueBaseModels).filter(QueueBaseModel::getIsSelected).forEach(queueBaseModel -> queueBaseModel.setIsSelected(Boolean.FALSE));
        }
    }

    /**
     * Returns a new list of the selected entries in display order; the entries themselves are the
     * same objects held in queueBaseModels.
     */
    public List<QueueBaseModel> getSelectedEmployees() {
        List<QueueBaseModel> queueBaseModels = new ArrayList<>();
        RetroStream.getStream(this.queueBaseModels).filter(QueueBaseModel::getIsSelected).forEach(queueBaseModels::add);
        return queueBaseModels;
    }

    public void changeQuantity() {
        this.ticketPresenter.onChangeQty();
    }

    public void changePrice() {
        this.ticketPresenter.onChangePrice();
    }

    /**
     * Checks ADD_REMOVE_DISCOUNT for the logged-in user first, then by password. The user passed
     * to onDiscountItem is whoever authorised: the logged-in user, or the user found by the
     * entered password.
     */
    public void discountItem() {
        try {
            if (this.ruleBl.isFunctionAllowByUserId(this.userId, FunctionAccessConst.ADD_REMOVE_DISCOUNT)) {
                this.ticketPresenter.onDiscountItem(POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoById(this.userId));
            } else {
                this.view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onOkClicked(String password) {
                        try {
                            if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.ADD_REMOVE_DISCOUNT)) {
                                ticketPresenter.onDiscountItem(POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(password));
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
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public void voidItem() {
        this.ticketPresenter.onVoidItem();
    }

    public void transferItem() {
        this.ticketPresenter.onTransfer();
    }

    /**
     * Checks REQUEST for the logged-in user first, then by password; a password without that right
     * does nothing. Errors from either path are shown as an error dialog.
     */
    public void requestItem() {
        try {
            if (this.ruleBl.isFunctionAllowByUserId(this.userId, FunctionAccessConst.REQUEST)) {
                this.ticketPresenter.onRequest();
            } else {
                this.view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onCancelClicked() {

                    }

                    @Override
                    public void onOkClicked(String password) {
                        try {
                            if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.REQUEST)) {
                                ticketPresenter.onRequest();
                            }
                        } catch (Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Implemented by the ticket presenter given to the constructor. The presenter only forwards
     * item actions and technician choices to it.
     */
    public interface CallBackListener {
        void doAddMenuItemResponse(ProductDto productDto, UserInfoBaseModel userInfoBaseModel, AttendanceInfoBaseModel attendanceInfoBaseModel);

        void onChangeTech(QueueBaseModel queueBaseModel, UserInfoBaseModel userInfoBaseModel);

        void onRequest();

        void onChangeQty();

        void onChangePrice();

        void onDiscountItem(UserInfoBaseModel userInfoBaseModel);

        void onVoidItem();

        /**
         * Returns whether the split was done; splitItem changes its own state and rebuilds the
         * queue only on true.
         */
        boolean onSplitItem();

        void onTransfer();

        void onShowMenu();
    }
}
