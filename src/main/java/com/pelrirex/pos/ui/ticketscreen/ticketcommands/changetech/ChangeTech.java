/*
 * Moves the selected ticket items to the technician in a queue entry and reports the items that
 * technician may not take. changeTechForSelection stores the entry's user and attendance in the
 * shared TicketParm. A company setting then picks one of two qualifying paths. The item path
 * checks each product's allowed employees, and the group path checks its allowed queue groups.
 * Both paths change the items in place, collect the names of refused items, and add activity logs
 * and any price changes to one object list. The screen is refreshed first, and then that list is
 * saved in a background task.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.changetech;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PriceOption;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import app.helpers.HelperUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds no state of its own beyond its collaborators; each call to changeTechForSelection works on
 * the ticket data held by ticketParm.
 */
public class ChangeTech {

    /**
     * The four public service fields are filled by the injection call at the end of the
     * constructor, so they stay null on any instance built without it.
     */
    @Inject
    public DBService dbService;

    @Inject
    public TicketBl ticketBl;

    @Inject
    public LogBl logBl;

    @Inject
    public TicketItemBl ticketItemBl;

    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    /**
     * Shared ticket state: the methods below read the selected items from it, set its current user
     * and attendance, and change its ticket items directly.
     */
    private final TicketParm ticketParm;

    public ChangeTech(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        // Injection runs last, after the final fields are set; every method below depends on the
        // injected services.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * The second argument is passed down as the user who writes the activity logs; when it is null
     * the items are still reassigned but no change-tech log is created.
     */
    public final void changeTechForSelection(QueueBaseModel queueBaseModel, UserInfoBaseModel fromTicketPrint) {
        try {
            List<Object> objectsList = new ArrayList<>();
            // With no selected items the method does nothing at all: no refresh, no message and no
            // save.
            List<Integer> selectedItemIndexes = ticketBl.getSelectedItemIndexes(ticketParm);

            if (selectedItemIndexes.size() > 0) {
                // These two values must be set before changeTech runs, because every qualifying
                // path reads the new technician's id, names, nickname and attendance from
                // ticketParm rather than from the queue entry.
                ticketParm.setCurrentUserInfo(queueBaseModel.getUserInfo());
                ticketParm.setCurrentAttendanceInfo(queueBaseModel.getAttendanceInfo());
                // The returned text is empty when every selected item was reassigned; otherwise it
                // holds one "=> ITEM NAME" line per refused item.
                String techMessage = changeTech(objectsList, ticketParm, selectedItemIndexes, fromTicketPrint);
                if (!TextUtils.isEmpty(techMessage)) {
                    // The dialog shows the technician's upper-cased nickname, the t195 text, a
                    // blank line and then the refused item lines.
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s %s\n\n %s", queueBaseModel.getUserInfo().getNickName().toUpperCase(), context.getString(R.string.t195), techMessage));
                }
                // Items are deselected before the list is refreshed, and the refresh is given the
                // last selected index as its position.
                ticketPresenter.deSelectItems();
                ticketPresenter.refreshTicketItemList(selectedItemIndexes.get(selectedItemIndexes.size() - 1));
                ticketPresenter.refreshTicketTotal();
                view.closeItemFunctionFragment();
                // The save runs only when at least one log or price change was queued, and it runs
                // after the screen is already refreshed, so a failed save leaves the on-screen
                // changes in place and only shows an error.
                if (objectsList.size() > 0) {
                    // saveChanges runs inside a TinyTask, away from the calling code, and an
                    // exception it throws arrives in onFail.
                    TinyTask.perform(() -> saveChanges(objectsList)).whenDone(new IDoThis<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }

                        @Override
                        public GifDialog getDialog() {
                            // Returning null shows no progress dialog while the save runs.
                            return null;
                        }
                    }).go();
                }
            }
        } catch (Exception e) {
            // Any exception, for example from a lookup, ends the run here; items changed before
            // the failure keep their new technician, and nothing is saved.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    //region Change Tech Logic
    private String changeTech(List<Object> objectsList, TicketParm ticketParm, List<Integer> selectedItemIndexes, UserInfoBaseModel currentUserInfo) throws Exception {
        String message;
        // The first company's business process flag selects the rule: true checks allowed
        // employees per product, false checks allowed queue groups.
        if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getBusinessProcess().getIsUseEmployeeForQualifyItem()) { //qualify by item
            message = changeTechForQualifyItem(objectsList, ticketParm, selectedItemIndexes, currentUserInfo);
        } else {
            message = changeTechForQualifyGroup(objectsList, ticketParm, selectedItemIndexes, currentUserInfo);
        }
        return message;
    }

    /**
     * Qualifies each selected item by the product's allowed employee ids. Open items are always
     * reassigned. Service, service package and service package item products need the technician's
     * id in the allowed list. Any other product needs the technician to be an employee marked as
     * able to sell products. Items whose product is not found are refused.
     */
    private String changeTechForQualifyItem(List<Object> objectsList, TicketParm ticketParm, List<Integer> selectedItemIndexes, UserInfoBaseModel currentUserInfo) throws Exception {
        StringBuilder message = new StringBuilder();
        // Stays 0 when the price-level setting is off or the technician is not found among the
        // employees; that value is still passed on to changePriceForTech.
        int priceLevelId = 0;
        if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getIsUsePriceLevelChangeTech()) {
            List<EmployeeBaseModel> userInfo = HelperUtils
                    .getEmployeeStream(POSApplication.lookupWrapper)
                    .filter(employee -> employee.getId().equals(ticketParm.getCurrentUserInfo().getId()))
                    .collect(Collectors.toList());
            if (userInfo.size() > 0) {
                // When several employees share the id, the first one's price level is used.
                priceLevelId = userInfo.get(0).getEmployeeSalon().getPriceLevelId();
            }
        }
        for (Integer index : selectedItemIndexes) {
            int itemIndex = index.intValue();
            // Open items skip every qualification check and are never repriced.
            if (ticketParm.getTicketItems().get(itemIndex).getIsOpenItem()) {
                // A log is written only when a logging user was given, the item was already sent,
                // and its current technician's nickname differs from the new one. For example,
                // moving sent item "cut" from X to Y logs "Change Tech for 'CUT' from X to Y".
                if (currentUserInfo != null && ticketParm.getTicketItems().get(itemIndex).getIsSent() && !ticketParm.getTicketItems().get(itemIndex).getUserInfo().getNickName().equals(ticketParm.getCurrentUserInfo().getNickName())) {
                    objectsList.add(logBl.createActivityLog(ActivityLogAction.CHANGE_TECH, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), currentUserInfo, String.format("Change Tech for '%s' from %s to %s", ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase(), ticketParm.getTicketItems().get(itemIndex).getUserInfo().getNickName().toUpperCase(), ticketParm.getCurrentUserInfo().getNickName().toUpperCase())));
                }

                // Each item gets its own new attendance object holding just the id, job title,
                // clock-in time and queue group of the current attendance, instead of the
                // TicketParm object itself.
                AttendanceInfoBaseModel attendanceInfo = new AttendanceInfoBaseModel();
                attendanceInfo.setId(ticketParm.getCurrentAttendanceInfo().getId());
                attendanceInfo.setJobTitle(ticketParm.getCurrentAttendanceInfo().getJobTitle());
                attendanceInfo.setClockInTime(ticketParm.getCurrentAttendanceInfo().getClockInTime());
                attendanceInfo.setQueueGroupId(ticketParm.getCurrentAttendanceInfo().getQueueGroupId());
                ticketParm.getTicketItems().get(itemIndex).setAttendanceInfo(attendanceInfo);
                // In the same way the item gets a new user object with just the id, first name,
                // last name and nickname.
                UserInfoBaseModel userInfo = new UserInfoBaseModel();
                userInfo.setId(ticketParm.getCurrentUserInfo().getId());
                userInfo.setFirstName(ticketParm.getCurrentUserInfo().getFirstName());
                userInfo.setLastName(ticketParm.getCurrentUserInfo().getLastName());
                userInfo.setNickName(ticketParm.getCurrentUserInfo().getNickName());
                ticketParm.getTicketItems().get(itemIndex).setUserInfo(userInfo);
            } else {
                // The product is matched by the item's menu item id, and only the first match is
                // used below.
                List<ProductBaseModel> productBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProduct().getProductBaseModels()).filter(product -> product.getId().equals(ticketParm.getTicketItems().get(itemIndex).getMenuItemId())).collect(Collectors.toList());
                if (productBaseModels.size() > 0) {
                    // Service-type products are checked against the allowed employees, and all
                    // other types are checked against the seller flag further down.
                    if (productBaseModels.get(0).getProductSalon().getMenuItemType().equals(MenuItemType.SERVICE) || productBaseModels.get(0).getProductSalon().getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE) || productBaseModels.get(0).getProductSalon().getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {

                        // The new technician's id must be in this product's allowed employee list;
                        // otherwise the item keeps its technician and is reported.
                        if (productBaseModels.get(0).getProductSalon().getAllowedEmployees().contains(ticketParm.getCurrentUserInfo().getId())) {
                            if (currentUserInfo != null && ticketParm.getTicketItems().get(itemIndex).getIsSent() && !ticketParm.getTicketItems().get(itemIndex).getUserInfo().getNickName().equals(ticketParm.getCurrentUserInfo().getNickName())) {
                                objectsList.add(logBl.createActivityLog(ActivityLogAction.CHANGE_TECH, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), currentUserInfo, String.format("Change Tech for '%s' from %s to %s", ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase(), ticketParm.getTicketItems().get(itemIndex).getUserInfo().getNickName().toUpperCase(), ticketParm.getCurrentUserInfo().getNickName().toUpperCase())));
                            }

                            AttendanceInfoBaseModel attendanceInfo = new AttendanceInfoBaseModel();
                            attendanceInfo.setId(ticketParm.getCurrentAttendanceInfo().getId());
                            attendanceInfo.setJobTitle(ticketParm.getCurrentAttendanceInfo().getJobTitle());
                            attendanceInfo.setClockInTime(ticketParm.getCurrentAttendanceInfo().getClockInTime());
                            attendanceInfo.setQueueGroupId(ticketParm.getCurrentAttendanceInfo().getQueueGroupId());
                            ticketParm.getTicketItems().get(itemIndex).setAttendanceInfo(attendanceInfo);
                            UserInfoBaseModel userInfo = new UserInfoBaseModel();
                            userInfo.setId(ticketParm.getCurrentUserInfo().getId());
                            userInfo.setFirstName(ticketParm.getCurrentUserInfo().getFirstName());
                            userInfo.setLastName(ticketParm.getCurrentUserInfo().getLastName());
                            userInfo.setNickName(ticketParm.getCurrentUserInfo().getNickName());
                            ticketParm.getTicketItems().get(itemIndex).setUserInfo(userInfo);
                            // Repricing happens only after the item has been reassigned, and only
                            // on this service branch, using the price level found at the top.
                            if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getIsUsePriceLevelChangeTech()) {
                                changePriceForTech(objectsList, ticketParm, productBaseModels.get(0), itemIndex, priceLevelId);

                            }
                        } else {
                            // The item is left unchanged and named in the message, for example "=>
                            // CUT" followed by a newline.
                            message.append(String.format("=> %s\n", ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase()));
                        }
                    } else {
                        // For non-service products, at least one employee must have the
                        // technician's id and the sell-product flag set.
                        if (HelperUtils.getEmployeeStream(POSApplication.lookupWrapper).filter(employee -> employee.getId().equals(ticketParm.getCurrentUserInfo().getId())).filter(employee -> employee.getEmployeeSalon().getIsSellProduct()).count() > 0) {
                            if (currentUserInfo != null && ticketParm.getTicketItems().get(itemIndex).getIsSent() && !ticketParm.getTicketItems().get(itemIndex).getUserInfo().getNickName().equals(ticketParm.getCurrentUserInfo().getNickName())) {
                                objectsList.add(logBl.createActivityLog(ActivityLogAction.CHANGE_TECH, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), currentUserInfo, String.format("Change Tech for '%s' from %s to %s", ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase(), ticketParm.getTicketItems().get(itemIndex).getUserInfo().getNickName().toUpperCase(), ticketParm.getCurrentUserInfo().getNickName().toUpperCase())));
                            }

                            AttendanceInfoBaseModel attendanceInfo = new AttendanceInfoBaseModel();
                            attendanceInfo.setId(ticketParm.getCurrentAttendanceInfo().getId());
                            attendanceInfo.setJobTitle(ticketParm.getCurrentAttendanceInfo().getJobTitle());
                            attendanceInfo.setClockInTime(ticketParm.getCurrentAttendanceInfo().getClockInTime());
                            attendanceInfo.setQueueGroupId(ticketParm.getCurrentAttendanceInfo().getQueueGroupId());
                            ticketParm.getTicketItems().get(itemIndex).setAttendanceInfo(attendanceInfo);
                            UserInfoBaseModel userInfo = new UserInfoBaseModel();
                            userInfo.setId(ticketParm.getCurrentUserInfo().getId());
                            userInfo.setFirstName(ticketParm.getCurrentUserInfo().getFirstName());
                            userInfo.setLastName(ticketParm.getCurrentUserInfo().getLastName());
                            userInfo.setNickName(ticketParm.getCurrentUserInfo().getNickName());
                            ticketParm.getTicketItems().get(itemIndex).setUserInfo(userInfo);
                        } else {
                            message.append(String.format("=> %s\n", ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase()));
                        }
                    }
                } else {
                    // An item whose product is missing from the lookup is treated as refused.
                    message.append(String.format("=> %s\n", ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase()));
                }
            }
        }
        return message.toString();
    }

    /**
     * Follows the same steps as changeTechForQualifyItem. The only difference is the service
     * check: the product's allowed queue groups must contain the queue group of the technician's
     * current attendance.
     */
    private String changeTechForQualifyGroup(List<Object> objectsList, TicketParm ticketParm, List<Integer> selectedItemIndexes, UserInfoBaseModel currentUserInfo) throws Exception {
        StringBuilder message = new StringBuilder();
        // Defaults to 0 when the setting is off or no employee matches, as in the item path.
        int pricelevelId = 0;
        if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getIsUsePriceLevelChangeTech()) {
            List<EmployeeBaseModel> userInfo = HelperUtils
                    .getEmployeeStream(POSApplication.lookupWrapper)
                    .filter(employee -> employee.getId().equals(ticketParm.getCurrentUserInfo().getId()))
                    .collect(Collectors.toList());
            if (userInfo.size() > 0) {
                pricelevelId = userInfo.get(0).getEmployeeSalon().getPriceLevelId();
            }
        }
        for (Integer index : selectedItemIndexes) {
            int itemIndex = index.intValue();
            // Open items are reassigned here without any check, just as in the item path.
            if (ticketParm.getTicketItems().get(itemIndex).getIsOpenItem()) {
                if (currentUserInfo != null && ticketParm.getTicketItems().get(itemIndex).getIsSent() && !ticketParm.getTicketItems().get(itemIndex).getUserInfo().getNickName().equals(ticketParm.getCurrentUserInfo().getNickName())) {
                    objectsList.add(logBl.createActivityLog(ActivityLogAction.CHANGE_TECH, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), currentUserInfo, String.format("Change Tech for '%s' from %s to %s", ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase(), ticketParm.getTicketItems().get(itemIndex).getUserInfo().getNickName().toUpperCase(), ticketParm.getCurrentUserInfo().getNickName().toUpperCase())));
                }

                AttendanceInfoBaseModel attendanceInfo = new AttendanceInfoBaseModel();
                attendanceInfo.setId(ticketParm.getCurrentAttendanceInfo().getId());
                attendanceInfo.setJobTitle(ticketParm.getCurrentAttendanceInfo().getJobTitle());
                attendanceInfo.setClockInTime(ticketParm.getCurrentAttendanceInfo().getClockInTime());
                attendanceInfo.setQueueGroupId(ticketParm.getCurrentAttendanceInfo().getQueueGroupId());
                ticketParm.getTicketItems().get(itemIndex).setAttendanceInfo(attendanceInfo);
                UserInfoBaseModel userInfo = new UserInfoBaseModel();
                userInfo.setId(ticketParm.getCurrentUserInfo().getId());
                userInfo.setFirstName(ticketParm.getCurrentUserInfo().getFirstName());
                userInfo.setLastName(ticketParm.getCurrentUserInfo().getLastName());
                userInfo.setNickName(ticketParm.getCurrentUserInfo().getNickName());
                ticketParm.getTicketItems().get(itemIndex).setUserInfo(userInfo);
            } else {
                // Only the first product whose id equals the item's menu item id is considered.
                List<ProductBaseModel> productBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProduct().getProductBaseModels()).filter(product -> product.getId().equals(ticketParm.getTicketItems().get(itemIndex).getMenuItemId())).collect(Collectors.toList());
                if (productBaseModels.size() > 0) {
                    if (productBaseModels.get(0).getProductSalon().getMenuItemType().equals(MenuItemType.SERVICE) || productBaseModels.get(0).getProductSalon().getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE) || productBaseModels.get(0).getProductSalon().getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
                        // This is the one check that differs from the item path: it compares the
                        // attendance queue group, not the employee id.
                        if (productBaseModels.get(0).getProductSalon().getAllowedQueueGroupId().contains(ticketParm.getCurrentAttendanceInfo().getQueueGroupId())) {
                            if (currentUserInfo != null && ticketParm.getTicketItems().get(itemIndex).getIsSent() && !ticketParm.getTicketItems().get(itemIndex).getUserInfo().getNickName().equals(ticketParm.getCurrentUserInfo().getNickName())) {
                                objectsList.add(logBl.createActivityLog(ActivityLogAction.CHANGE_TECH, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), currentUserInfo, String.format("Change Tech for '%s' from %s to %s", ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase(), ticketParm.getTicketItems().get(itemIndex).getUserInfo().getNickName().toUpperCase(), ticketParm.getCurrentUserInfo().getNickName().toUpperCase())));
                            }

                            AttendanceInfoBaseModel attendanceInfo = new AttendanceInfoBaseModel();
                            attendanceInfo.setId(ticketParm.getCurrentAttendanceInfo().getId());
                            attendanceInfo.setJobTitle(ticketParm.getCurrentAttendanceInfo().getJobTitle());
                            attendanceInfo.setClockInTime(ticketParm.getCurrentAttendanceInfo().getClockInTime());
                            attendanceInfo.setQueueGroupId(ticketParm.getCurrentAttendanceInfo().getQueueGroupId());
                            ticketParm.getTicketItems().get(itemIndex).setAttendanceInfo(attendanceInfo);
                            UserInfoBaseModel userInfo = new UserInfoBaseModel();
                            userInfo.setId(ticketParm.getCurrentUserInfo().getId());
                            userInfo.setFirstName(ticketParm.getCurrentUserInfo().getFirstName());
                            userInfo.setLastName(ticketParm.getCurrentUserInfo().getLastName());
                            userInfo.setNickName(ticketParm.getCurrentUserInfo().getNickName());
                            ticketParm.getTicketItems().get(itemIndex).setUserInfo(userInfo);
                            // The price is changed only after the reassignment above, using
                            // pricelevelId.
                            if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getIsUsePriceLevelChangeTech()) {
                                changePriceForTech(objectsList, ticketParm, productBaseModels.get(0), itemIndex, pricelevelId);
                            }
                        } else {
                            message.append(String.format("=> %s\n", ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase()));
                        }
                    } else {
                        // Non-service products still need a matching employee with the
                        // sell-product flag set, regardless of queue group.
                        if (HelperUtils.getEmployeeStream(POSApplication.lookupWrapper).filter(employee -> employee.getId().equals(ticketParm.getCurrentUserInfo().getId())).filter(employee -> employee.getEmployeeSalon().getIsSellProduct()).count() > 0) {
                            if (currentUserInfo != null && ticketParm.getTicketItems().get(itemIndex).getIsSent() && !ticketParm.getTicketItems().get(itemIndex).getUserInfo().getNickName().equals(ticketParm.getCurrentUserInfo().getNickName())) {
                                objectsList.add(logBl.createActivityLog(ActivityLogAction.CHANGE_TECH, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), currentUserInfo, String.format("Change Tech for '%s' from %s to %s", ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase(), ticketParm.getTicketItems().get(itemIndex).getUserInfo().getNickName().toUpperCase(), ticketParm.getCurrentUserInfo().getNickName().toUpperCase())));
                            }

                            AttendanceInfoBaseModel attendanceInfo = new AttendanceInfoBaseModel();
                            attendanceInfo.setId(ticketParm.getCurrentAttendanceInfo().getId());
                            attendanceInfo.setJobTitle(ticketParm.getCurrentAttendanceInfo().getJobTitle());
                            attendanceInfo.setClockInTime(ticketParm.getCurrentAttendanceInfo().getClockInTime());
                            attendanceInfo.setQueueGroupId(ticketParm.getCurrentAttendanceInfo().getQueueGroupId());
                            ticketParm.getTicketItems().get(itemIndex).setAttendanceInfo(attendanceInfo);
                            UserInfoBaseModel userInfo = new UserInfoBaseModel();
                            userInfo.setId(ticketParm.getCurrentUserInfo().getId());
                            userInfo.setFirstName(ticketParm.getCurrentUserInfo().getFirstName());
                            userInfo.setLastName(ticketParm.getCurrentUserInfo().getLastName());
                            userInfo.setNickName(ticketParm.getCurrentUserInfo().getNickName());
                            ticketParm.getTicketItems().get(itemIndex).setUserInfo(userInfo);
                        } else {
                            message.append(String.format("=> %s\n", ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase()));
                        }
                    }
                } else {
                    // A missing product puts the item into the refused list with no change.
                    message.append(String.format("=> %s\n", ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase()));

                }
            }
        }
        return message.toString();
    }


    /**
     * Reprices one item to the technician's price level. This happens only when the product uses a
     * unique price, the item has an empty package map id, and the item's own type is service or
     * service package; a service package item is never repriced here.
     */
    private void changePriceForTech(List<Object> objectsList, TicketParm ticketParm, ProductBaseModel productBaseModel, int itemIndex, int priceLevelId) throws Exception {
        if (productBaseModel.getPriceOption().equals(PriceOption.UNIQUE_PRICE) && TextUtils.isEmpty(ticketParm.getTicketItems().get(itemIndex).getPackageMapId()) && (ticketParm.getTicketItems().get(itemIndex).getMenuItemType().equals(MenuItemType.SERVICE) || ticketParm.getTicketItems().get(itemIndex).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))) {
            // changePrice takes a list of indexes, so the single item is wrapped in a one-element
            // list.
            List<Integer> indexes = new ArrayList<>();
            indexes.add(itemIndex);
            // The new price comes from the product and the price level; a level of 0 is passed
            // through unchanged when no employee level was found.
            double price = ticketItemBl.getItemPrice(productBaseModel, priceLevelId);
            // The same object list is handed on, so any records that changePrice adds are saved in
            // the one batch with the activity logs.
            ticketBl.changePrice(objectsList, ticketParm, price, indexes, null);
        }
    }
    //endregion

    //region Live Database Actions
    public Boolean saveChanges(List<Object> objectsList) {
        // Sends the whole list in one batch tagged with the lookup channel and the app uid. The
        // method always returns true, so the task's success path is reached whenever no exception
        // is thrown.
        dbService.saveBatchAsync(objectsList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return true;
    }
    //endregion
}
