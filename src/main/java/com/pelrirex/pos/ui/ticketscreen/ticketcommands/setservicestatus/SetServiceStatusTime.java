/*
 * Handles the service commands of the ticket screen: picking a new start or end time for service
 * items, sending start notifications, and moving service items between wait, in service and done.
 * Each public entry point works out which items to act on from the ticket's selected indexes. When
 * nothing is selected and the given position is not -1, it falls back to that one position, marks
 * it selected and refreshes its row. All changes are written straight into the shared TicketParm
 * item list, and most paths then clear the selection and close the current fragment.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import app.helpers.HelperUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class SetServiceStatusTime {
    /**
     * Set by the members injector from inside the constructor, so these business objects are null
     * until the constructor's inject call has run.
     */
    @Inject
    public WebApiBl webApiBl;
    private final Context context;
    @Inject
    public TicketBl ticketBl;
    @Inject
    public TicketItemBl ticketItemBl;
    @Inject
    public RuleBl ruleBl;
    /**
     * Shared ticket state that every method reads and changes by list index, so any position
     * passed in must be a valid index into getTicketItems().
     */
    private final TicketParm ticketParm;
    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;

    public SetServiceStatusTime(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        // Must run before any method uses webApiBl, ticketBl, ticketItemBl or ruleBl, since those
        // fields are filled only here.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Send start notification
     *
     * @param notifications The notifications
     */
    private void sendStartNotification(List notifications) {
        // Sends the whole batch in one call with the application's API key;
        // sendServiceNotifications runs it on an AsyncTask worker thread.
        this.webApiBl.sendStartNotification(notifications, POSApplication.POSApp.getEnvieAPIKey());
    }

    /**
     * Determine if the ticket item is a service or a service package item
     *
     * @param ticketItem the ticket item
     * @return true if the item is a service or a service package item
     */
    public static boolean isServiceItem(TicketItemBaseModel ticketItem) {
        // Used as the stream filter in the ASK_TO_PRINT branch; any menu item type other than
        // these two yields false.
        return ticketItem.getMenuItemType().equals(MenuItemType.SERVICE) || ticketItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    /**
     * determine if the ticket item belongs to the given group
     *
     * @param groupId    the service package item group id
     * @param ticketItem the position of the ticket item
     * @return true if same group
     */
    public boolean isSameServiceGroup(String groupId, int ticketItem) {
        // ticketItem is an index into the ticket item list, not an item id; the comparison is null
        // safe, so either group id may be null here.
        var servicePackageItemGroupId = this.ticketParm.getTicketItems().get(ticketItem).getServicePackageItemGroupId();
        return TextUtils.equals(servicePackageItemGroupId, groupId);
    }

    /**
     * Pick start time or end time
     *
     * @param fragmentManager          The fragment manager
     * @param ticketItemPosition       The ticket item position
     * @param isAdjustServiceStartTime if we want the adjust service start or end time
     */
    private void getStartEndTime(FragmentManager fragmentManager, int ticketItemPosition, boolean isAdjustServiceStartTime) {
        // Only the time selection is acted on; a date selection is ignored, so this flow changes
        // times through the time number pad alone.
        var bsDateTimePicker = new BsDateTimePicker(fragmentManager, new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date date) {
                //do nothing
            }

            @Override
            public void onSelectTime(Date time) {
                // The chosen setter reads the ticket's selection when the time arrives, not when
                // the picker was opened.
                if (isAdjustServiceStartTime) {
                    setServiceStartTime(ticketItemPosition, time);
                } else {
                    setServiceEndTime(ticketItemPosition, time);
                }
            }
        });
        // Results come back later through the callback, so this method returns before any item has
        // changed.
        bsDateTimePicker.showTimeNumberPad();
    }

    /**
     * Apply service end time
     *
     * @param ticketItemPosition The ticket item position
     * @param time               The service end time date
     */
    private void setServiceEndTime(int ticketItemPosition, Date time) {
        var items = this.ticketBl.getSelectedItemIndexes(this.ticketParm);
        // -1 means no tapped row; with no selection as well, the list stays empty and the method
        // does nothing.
        if (items.size() == 0 && ticketItemPosition != -1) {
            items.add(ticketItemPosition);
            this.ticketParm.getTicketItems().get(ticketItemPosition).setIsSelected(true);
            this.ticketPresenter.refreshTicketItemList(ticketItemPosition);
        }
        if (items.size() > 0) {
            var flag = false;
            for (var itemId : items) {
                // An end time equal to or after the item's start is accepted. Example: start 10:00
                // and picked 09:30 is rejected, so the item keeps its old end time and the flag is
                // raised; picked 10:00 is accepted.
                if (time.equals(this.ticketParm.getTicketItems().get(itemId).getServiceStartTime()) || time.after(this.ticketParm.getTicketItems().get(itemId).getServiceStartTime())) {
                    this.ticketParm.getTicketItems().get(itemId).setServiceEndTime(time);
                } else {
                    // A rejected item is skipped rather than stopping the loop, so the valid items
                    // in the same batch still get the new time.
                    flag = true;
                }
            }
            this.ticketPresenter.deSelectItems();
            this.view.closeCurrentFragment();
            // The row refreshed is the last index in the list, which is the tapped item in the
            // fallback case; the warning below is shown at most once, however many items were
            // rejected.
            this.view.refreshTicketItemList((Integer) HelperUtils.getFromEnd(items, 1));
            if (flag) {
                this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t220));
            }
        }
    }

    /**
     * Apply the service start time
     *
     * @param ticketItemPosition The ticket item position
     * @param time               The service start time
     */
    private void setServiceStartTime(int ticketItemPosition, Date time) {
        var items = this.ticketBl.getSelectedItemIndexes(this.ticketParm);
        if (items.size() == 0 && ticketItemPosition != -1) {
            items.add(ticketItemPosition);
            this.ticketParm.getTicketItems().get(ticketItemPosition).setIsSelected(true);
            this.ticketPresenter.refreshTicketItemList(ticketItemPosition);
        }
        if (items.size() > 0) {
            var flag = false;
            for (var itemId : items) {
                // Mirror of the end-time check: the start must be equal to or before the current
                // end. Example: end 11:00 and picked 11:15 is rejected; picked 10:45 is accepted.
                if (time.equals(this.ticketParm.getTicketItems().get(itemId).getServiceEndTime()) || time.before(this.ticketParm.getTicketItems().get(itemId).getServiceEndTime())) {
                    this.ticketParm.getTicketItems().get(itemId).setServiceStartTime(time);
                } else {
                    flag = true;
                }
            }
            this.ticketPresenter.deSelectItems();
            this.view.closeCurrentFragment();
            this.view.refreshTicketItemList((Integer) HelperUtils.getFromEnd(items, 1));
            if (flag) {
                // Shows a different message resource from the end-time case, once, if any item
                // kept its old start.
                this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t221));
            }
        }
    }

    /**
     * Send service notifications
     *
     * @param ticketItemPosition The ticket item position
     */
    public final void sendServiceNotifications(int ticketItemPosition) {
        var items = this.ticketBl.getSelectedItemIndexes(this.ticketParm);
        if (items.size() == 0 && ticketItemPosition != -1) {
            items.add(ticketItemPosition);
            this.ticketParm.getTicketItems().get(ticketItemPosition).setIsSelected(true);
            this.ticketPresenter.refreshTicketItemList(ticketItemPosition);
        }
        if (items.size() > 0) {
            // Builds one notification per resolved item from the ticket number, the item and the
            // ticket's customer info; items are not filtered by service type here.
            List notifications = new ArrayList<>();
            for (var itemId : items) {
                var data = this.ticketItemBl.createStartServiceNotification(HelperUtils.getTicketNumber(this.ticketParm), this.ticketParm.getTicketItems().get(itemId), this.ticketParm.getTicketBaseModel().getCustomerInfo());
                notifications.add(data);
            }
            // Sending happens off the UI thread only when the app reports internet; otherwise the
            // batch is dropped after a toast, while the clean-up below runs either way.
            if (POSApplication.POSApp.getIsInternetOn()) {
                AsyncTask.execute(() -> sendStartNotification(notifications));
            } else {
                ToastService.postToastMessage("Internet is down. Cannot send notifications to Techs");
            }
            this.ticketPresenter.deSelectItems();
            this.view.closeCurrentFragment();
            // Unlike the time setters, this reads the last index straight from the list.
            this.view.refreshTicketItemList(items.get(items.size() - 1));
        }
    }

    /**
     * change service time
     *
     * @param supportFragmentManager   The fragment manager
     * @param position                 item position
     * @param isAdjustServiceStartTime if we want the adjust service start or end time
     */
    public final void changeServiceTime(FragmentManager supportFragmentManager, int position, boolean isAdjustServiceStartTime) {
        // Any exception from the rights check or from opening the picker is shown as an error
        // dialog instead of being thrown to the caller.
        try {
            // The current user's own right is checked first; only when it is missing does a
            // password keypad open, and that password is checked against the same function right.
            if (this.ruleBl.isFunctionAllowByUserId(this.ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.ADJUST_SERVICE_START_END_TIME)) {
                this.getStartEndTime(supportFragmentManager, position, isAdjustServiceStartTime);
            } else {
                this.view.showKeypadPassword(KeyPadType.PASSWORD, 0d, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onCancelClicked() {
                        // cancel clicked
                    }

                    @Override
                    public void onOkClicked(String password) {
                        try {
                            // A password without the right does nothing: no picker opens and no
                            // message is shown.
                            if (SetServiceStatusTime.this.ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.ADJUST_SERVICE_START_END_TIME)) {
                                getStartEndTime(supportFragmentManager, position, isAdjustServiceStartTime);
                            }
                        } catch (Exception exp) {
                            // The callback needs its own catch because it runs after the outer try
                            // has already returned.
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, exp.getStackTrace(), exp.getMessage());
                        }
                    }
                });
            }
        } catch (Exception exp) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, exp.getStackTrace(), exp.getMessage());
        }
    }

    /**
     * Set service status
     *
     * @param sourceTicketItemPosition The selected service item position
     * @param selectedStatus           can be wait, in service, done
     */
    public void setServiceStatus(int sourceTicketItemPosition, ServiceStatus selectedStatus) {
        try {
            // Selected items take priority; the source position is used only when nothing is
            // selected and it is not -1.
            var indexes = this.ticketBl.getSelectedItemIndexes(this.ticketParm);
            if (indexes.size() == 0 && sourceTicketItemPosition != -1) {
                indexes.add(sourceTicketItemPosition);
                this.ticketParm.getTicketItems().get(sourceTicketItemPosition).setIsSelected(true);
                this.ticketPresenter.refreshTicketItemList(sourceTicketItemPosition);
            }
            if (indexes.size() > 0) {
                // Each branch changes only service and service package items; other selected items
                // are left as they are.
                switch (selectedStatus) {
                    //change the status to be serving
                    case IN_SERVICE:
                        // isAllowed turns false if any service item is already in service, and the
                        // message shows once for each such item. The other items are still
                        // updated, but printing and closing the ticket are then skipped.
                        var isAllowed = true;
                        for (var itemId : indexes) {
                            //valid if only the source is a service type
                            if ((this.ticketParm.getTicketItems().get(itemId).getMenuItemType().equals(MenuItemType.SERVICE) ||
                                    this.ticketParm.getTicketItems().get(itemId).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM))) {
                                //check if the service is currently in the same status
                                if (this.ticketParm.getTicketItems().get(itemId).getServiceStatus().equals(ServiceStatus.IN_SERVICE)) {
                                    this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t218));
                                    isAllowed = false;
                                } else {
                                    //set the current status of the service
                                    this.ticketParm.getTicketItems().get(itemId).setServiceStatus(selectedStatus);
                                    // Entering service starts the clock now and resets the end to
                                    // the default date, the same marker that WAIT uses for an
                                    // unset time.
                                    this.ticketParm.getTicketItems().get(itemId).setServiceStartTime(DateUtils.now());
                                    this.ticketParm.getTicketItems().get(itemId).setServiceEndTime(DateUtils.getDefaultDate());
                                }
                            }
                        }
                        if (isAllowed) {
                            // The salon profile's pre-work-order option decides whether to print
                            // after the switch; each of the three listed options ends by closing
                            // the ticket with the same flags.
                            var printPreWorkOrderOption = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getPrintPreWorkOrderOption();
                            switch (printPreWorkOrderOption) {
                                case AUTO_PRINT:
                                    // The print flag for status in service is taken from the first
                                    // company model in the lookup.
                                    POSApplication.printerWrapper.printPreWorkOrder(this.ticketParm, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getPrintSetting().getIsPrintPreWorkOrderStatusInService());
                                    this.ticketPresenter.closeTicket(false, true, false, false, false, false, false);
                                    break;
                                case ASK_TO_PRINT:
                                    // Asks only when the ticket's whole item list, not just the
                                    // selection, holds at least one service item; otherwise it
                                    // closes the ticket without asking.
                                    if (RetroStream.getStream(this.ticketParm.getTicketItems()).filter(SetServiceStatusTime::isServiceItem).count() > 0) {
                                        view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Do you want to printText PRE WORK ORDER", true, true, new BsMessage.IBsMessageCallback() {
                                            @Override
                                            public void onCancelClicked() {
                                                // Declining still closes the ticket, so both answers
                                                // end the same way and differ only in whether it
                                                // prints.
                                                ticketPresenter.closeTicket(false, true, false, false, false, false, false);
                                            }

                                            @Override
                                            public void onOkClicked() {
                                                POSApplication.printerWrapper.printPreWorkOrder(ticketParm, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getPrintSetting().getIsPrintPreWorkOrderStatusInService());
                                                ticketPresenter.closeTicket(false, true, false, false, false, false, false);
                                            }
                                        });
                                    } else {
                                        this.ticketPresenter.closeTicket(false, true, false, false, false, false, false);
                                    }
                                    break;
                                case NONE:
                                    this.ticketPresenter.closeTicket(false, true, false, false, false, false, false);
                                    break;
                            }
                        }
                        break;
                    //change the status to be wait
                    case WAIT:
                        for (var itemId : indexes) {
                            if (this.ticketParm.getTicketItems().get(itemId).getMenuItemType().equals(MenuItemType.SERVICE) ||
                                    this.ticketParm.getTicketItems().get(itemId).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
                                this.ticketParm.getTicketItems().get(itemId).setServiceStatus(selectedStatus);
                                // Waiting resets both start and end to the default date, clearing
                                // any earlier timing.
                                this.ticketParm.getTicketItems().get(itemId).setServiceStartTime(DateUtils.getDefaultDate());
                                this.ticketParm.getTicketItems().get(itemId).setServiceEndTime(DateUtils.getDefaultDate());
                            }
                        }
                        this.view.closeCurrentFragment();
                        this.ticketPresenter.deSelectItems();
                        break;
                    case DONE:
                        // Distinct non-empty package group ids of the items marked done, gathered
                        // so every member of those groups can be flagged sent afterwards.
                        var groupIds = new ArrayList<String>();
                        for (var itemId : indexes) {
                            if (this.ticketParm.getTicketItems().get(itemId).getMenuItemType().equals(MenuItemType.SERVICE) ||
                                    this.ticketParm.getTicketItems().get(itemId).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
                                this.ticketParm.getTicketItems().get(itemId).setServiceStatus(selectedStatus);
                                // A start still at the default date means the service never
                                // started, so done uses now for both start and end; otherwise the
                                // recorded start is kept. Example: a waiting item set done at
                                // 14:00 gets start 14:00 and end 14:00.
                                if (this.ticketParm.getTicketItems().get(itemId).getServiceStartTime().equals(DateUtils.getDefaultDate())) {
                                    this.ticketParm.getTicketItems().get(itemId).setServiceStartTime(DateUtils.now());
                                }
                                this.ticketParm.getTicketItems().get(itemId).setServiceEndTime(DateUtils.now());
                                this.ticketParm.getTicketItems().get(itemId).setIsSent(true);
                                var servicePackageItemGroupId = this.ticketParm.getTicketItems().get(itemId).getServicePackageItemGroupId();
                                // The contains check keeps each group once, so the scan below runs
                                // once per group.
                                if (!TextUtils.isEmpty(servicePackageItemGroupId) && !groupIds.contains(servicePackageItemGroupId)) {
                                    groupIds.add(servicePackageItemGroupId);
                                }
                            }
                        }
                        // mark every item of the same service package group as sent
                        for (var grpId : groupIds) {
                            // Scans every position of the ticket, not only the selected ones, so
                            // unselected items in the same group, of any type, are flagged sent
                            // too; their status and times stay as they were.
                            var ticketItemsWithSameGroupId = IntStream.range(0, ticketParm.getTicketItems().size()).filter(p -> isSameServiceGroup(grpId, p)).boxed().collect(Collectors.toList());
                            for (var ticketItemWithSameGroupIdPosition : ticketItemsWithSameGroupId) {
                                this.ticketParm.getTicketItems().get(ticketItemWithSameGroupIdPosition).setIsSent(true);
                            }
                        }
                        this.ticketPresenter.deSelectItems();
                        this.view.closeCurrentFragment();
                        break;
                    // Any other status changes nothing and also skips the deselect and close
                    // steps.
                    default:
                        break;
                }
            }
        } catch (Exception exp) {
            // Errors anywhere in the status change, including the profile and print lookups, show
            // an error dialog; item changes made before the error stay in place.
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, exp.getStackTrace(), exp.getMessage());
        }
    }
}
