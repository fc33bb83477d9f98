/*
 * Drives the screen where a waiting-list entry is picked and checked in to a queue slot. Attaching
 * the view stores it, loads the waiting and in-service entries with selections cleared, and may
 * open a keypad asking for a wait number. A typed number, or -1 for the row found by the index
 * filter, is resolved to a loaded entry. When the follow-up filters still keep a match, the queue
 * goes back to the dashboard through CallBackListener, and it may first be swapped for the
 * requested technician's queue. The static entry points let outside predicate and action objects
 * reach the private checks.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.function.Function;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WaitingListFilter;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.SwitchDispatcher;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueFunctions;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

import predicates.NumberMatchFilter;

public class SelectWaitingListPresenter extends PFTiPresenter {

    /**
     * Receives check-in results and close requests. The constructor stores a DashboardPresenter
     * here, so that class has to implement CallBackListener.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;

    public interface CallBackListener {
        void onCheckInWaitingList(boolean isSelect, int queueIndex, QueueBaseModel queueRecSelected, WaitingListBaseModel waitingListBaseModel);

        void closeSelectWaitingList();
    }

    /**
     * Filled in by the injector during the constructor. Only showWaitingList uses it, to ask
     * whether a game is played on the current business date.
     */
    @Inject
    public RuleBl ruleBl;
    /**
     * Null until showWaitingList runs and replaced on each reload. The lookups, the index checks
     * and the check-in filters all read it.
     */
    private List<WaitingListBaseModel> waitingListBaseModels;

    private final int queueIndex;
    /**
     * Queue passed back on check-in. checkInWaitingList may overwrite it with the requested
     * technician's queue, and that change stays for later calls.
     */
    private QueueBaseModel queueRec;
    /**
     * Appointment services of the last entry shown by onOneItemSelect; it stays null until an
     * entry with an appointment id is picked.
     */
    private List<AppointmentServiceModel> appointmentServices;

    /**
     * Set in attachView. The methods that show messages or load data go through it, so they need
     * attachView to have run first.
     */
    private SelectWaitingListView view;
    private final boolean isViewPhoneEmail;


    public SelectWaitingListPresenter(
            DashboardPresenter dashboardPresenter,
            Context context,
            int queueIndex, QueueBaseModel queueRec,
            boolean isViewPhoneEmail) {
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        this.queueRec = queueRec;
        this.queueIndex = queueIndex;
        this.isViewPhoneEmail = isViewPhoneEmail;
        // Injection comes after every field is set, and ruleBl stays null until this call returns.
        POSApplication.ServicesComponent.inject(this);
    }


    private void autoPromptWaitingListNumber() {
        // Only the first company's waiting-list setting decides whether the keypad opens; when the
        // setting is off, nothing is shown.
        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getWaitingListSetting().getIsAutoPromptWaitNo()) {
            view.showKeypadPassword(KeyPadType.INTEGER, 0d, "Enter Wait #", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onOkClicked(String value) {
                    try {
                        int number;
                        // Input that is not a number, or is outside int range, such as "12a",
                        // makes parseInt throw NumberFormatException, which ends in the error
                        // dialog instead of a check-in.
                        number = Integer.parseInt(value);
                        // Passing true asks for a real check-in, so the typed number is looked up
                        // among the loaded entries.
                        checkInWaitingList(number, true);
                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace() , e.getMessage());
                    }

                }

                @Override
                public void onCancelClicked() {

                }
            });
        }
    }


    /**
     * Resolves a wait number to a loaded entry, or returns null after showing a message. For any
     * number other than -1, the first entry kept by NumberMatchFilter wins, so duplicates resolve
     * to the earliest one in list order. With -1, the first index passed by the index filter is
     * used instead.
     */
    private WaitingListBaseModel getWaitingListItem(int number) {
        WaitingListBaseModel waitingListItem = null;
        if (number != -1) {
            List<WaitingListBaseModel> listItems = (List<WaitingListBaseModel>) RetroStream.getStream(waitingListBaseModels)
                    .filter(new NumberMatchFilter(number, 6)).collect(Collectors.toList());
            if (listItems.size() > 0) {
                waitingListItem = listItems.get(0);
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this customer");
            }
        } else {
            // First selected item in the list
            int index = IntStream.range(0, waitingListBaseModels.size()).filter(new SwitchDispatcher(this, 7)).findFirst().orElse(-1);
            // orElse(-1) marks that no index passed, so the message is shown and null is returned.
            if (index != -1) {
                waitingListItem = waitingListBaseModels.get(index);
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t130));
            }
        }
        return waitingListItem;
    }

    // Entry points used by the stream predicates and actions
    public static boolean isSelectedAt(SelectWaitingListPresenter presenter, int index) {
        // Needs an instance because the selection flags live in this presenter's list; index must
        // lie between 0 and size-1, or get throws.
        return presenter.selectedAtIndex(index);
    }

    public static boolean isQueueOfItemUser(WaitingListItemBaseModel item, QueueBaseModel queue) {
        return hasSameUser(item, queue);
    }

    public static boolean isCurrentBusinessDate(QueueBaseModel queue) {
        return isOfCurrentBusinessDate(queue);
    }

    public static boolean isServiceNotDone(WaitingListBaseModel model) {
        return isNotDone(model);
    }

    public static void unselect(WaitingListBaseModel model) {
        deselect(model);
    }

    public static boolean isAppointmentServiceOf(WaitingListBaseModel model, AppointmentServiceModel service) {
        return belongsToAppointment(model, service);
    }

    public static boolean matchesWaitListNumber(int number, WaitingListBaseModel model) {
        return hasWaitListNumber(number, model);
    }

    public static boolean isSameWaitingList(WaitingListBaseModel selected, WaitingListBaseModel other) {
        return hasSameId(selected, other);
    }

    private static boolean hasWaitListNumber(int number, WaitingListBaseModel model) {
        // intValue makes this a compare by value rather than by boxed identity.
        return model.getWaitListNum().intValue() == number;
    }

    private boolean selectedAtIndex(int index) {
        return waitingListBaseModels.get(index).getIsSelected();
    }

    private static boolean hasSameId(WaitingListBaseModel selected, WaitingListBaseModel other) {
        // The other entry's id is the receiver, so a null id on that side throws
        // NullPointerException, while a null selected id just yields false.
        return other.getId().equals(selected.getId());
    }

    private static boolean isNotDone(WaitingListBaseModel model) {
        // Every status except DONE passes.
        return !model.getServiceStatus().equals(ServiceStatus.DONE);
    }

    private static boolean isOfCurrentBusinessDate(QueueBaseModel queue) {
        // Compares only against the first business-day record, which is the same date that
        // showWaitingList passes to ruleBl.
        return queue.getBusinessDate()
                .equals(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate());
    }

    private static boolean hasSameUser(WaitingListItemBaseModel item, QueueBaseModel queue) {
        // The queue's user id is the receiver, so a queue with no user id throws instead of
        // returning false.
        return queue.getUserInfo().getId().equals(item.getUserInfo().getId());
    }

    private static boolean belongsToAppointment(WaitingListBaseModel model, AppointmentServiceModel service) {
        return service.getAppointmentId().equals(model.getAppointmentId());
    }

    private static void deselect(WaitingListBaseModel model) {
        model.setIsSelected(Boolean.FALSE);
    }

    /**
     * Fills the info panel for one picked entry, and earlier appointment services are cleared
     * first. An entry with an appointment id takes its retention type and phone from the first
     * matching service after sorting, or falls back to NEW_CUSTOMER with an empty phone when none
     * match. An entry with no appointment id shows NEW_CUSTOMER with its own phone. Both fallback
     * paths pass null lists.
     */
    public void onOneItemSelect(WaitingListBaseModel waitingListItem) {
        try {
            clearAppointmentServices();
            //This is an appointment customer, then show their appointment service list
            if (!TextUtils.isEmpty(waitingListItem.getAppointmentId())) {
                appointmentServices = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                        .filter(new WaitingListFilter(1, waitingListItem))
                        .sortBy((Function<AppointmentServiceModel, Long>) new QueueFunctions(7))
                        .collect(Collectors.toList());

                if (appointmentServices.size() > 0) {
                    view.showWaitingListInfo(
                            appointmentServices.get(0).getRetentionType(),
                            appointmentServices.get(0).getCustomerInfo().getPhone(),
                            appointmentServices,
                            POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels(),
                            isViewPhoneEmail);
                } else {
                    view.showWaitingListInfo(
                            RetentionType.NEW_CUSTOMER,
                            "",
                            null,
                            null,
                            isViewPhoneEmail);
                }
            } else {
                view.showWaitingListInfo(
                        RetentionType.NEW_CUSTOMER,
                        waitingListItem.getCustomerInfo().getPhone(),
                        null,
                        null,
                        isViewPhoneEmail);
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace() , e.getMessage());
        }
    }

    // Data handling
    private void showWaitingList() {
        try {
            // Takes a fresh list from the lookup on each call, so the retry in checkInWaitingList
            // shows current data.
            waitingListBaseModels = POSApplication.lookupWrapper.getLookUpWaitingList().getWaitAndInService();
            unSelectItems();

            // isServiceMode is always false here. The three display flags come from the first
            // company's waiting-list setting, and the game flag comes from ruleBl for the first
            // business-day date.
            view.loadWaitingList(waitingListBaseModels, false,
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getWaitingListSetting().getIsShowTech(),
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getWaitingListSetting().getIsShowApptTime(),
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getWaitingListSetting().getIsShowPhone(),
                    ruleBl.isPlayGameToday(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate()));
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace() , e.getMessage());
        }
    }

    private void unSelectItems() {
        // A failure here only prints a stack trace, so showWaitingList still goes on to load the
        // list.
        try {
            RetroStream.getStream(waitingListBaseModels)
                    .filter(new QueueFunctions(8))
                    .forEach(new QueueFunctions(9)); // Deselect them
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The view is stored before super.attachView and the later calls, since each of them goes through
        // it. The list is loaded before the auto-prompt so a typed wait number can be found.
        this.view = (SelectWaitingListView) view;
        super.attachView(view);
        this.view.initialize();
        showWaitingList();
        autoPromptWaitingListNumber();
    }

    /**
     * Clears the list in place and asks the view to redraw. When no appointment services have been
     * picked yet, nothing happens, and the view is not refreshed.
     */
    public final void clearAppointmentServices() {
        if (appointmentServices != null) {
            appointmentServices.clear();
            view.refreshList();
        }
    }

    public final void close() {
        dashboardPresenter.closeSelectWaitingList();
    }

    /**
     * Final step of picking an entry. With iSelect false, the dashboard is told to check in
     * nothing, with the current queueRec and a null entry. With iSelect true, the number is
     * resolved and filtered again against the loaded list; on a match the entry is sent with
     * queueRec, and on no match a message is shown and the list reloads.
     */
    public final void checkInWaitingList(int number, boolean iSelect) {
        try {
            // When the readiness check fails, the method returns silently, with no message and no
            // callback.
            if (!Utilities.isGoodTogo(context)) {
                return;
            }
            if (iSelect) {
                WaitingListBaseModel waitingListBaseModel = getWaitingListItem(number);
                // getWaitingListItem has already shown a message when it returns null, so nothing
                // more is done here.
                if (waitingListBaseModel != null) {
                    List<WaitingListBaseModel> listItems = RetroStream.getStream(waitingListBaseModels)
                            .filter(new WaitingListFilter(2, waitingListBaseModel))
                            .filter(new QueueFunctions(10)).collect(Collectors.toList());
                    if (listItems.size() > 0) {
                        // queueRec is replaced only when the setting asks for the requested
                        // technician and the entry has no appointment. Otherwise the queue given
                        // at construction, or one set by an earlier call, is used.
                        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getWaitingListSetting().getIsUseRequestedTechForNewTicket()) {
                            if (TextUtils.isEmpty(waitingListBaseModel.getAppointmentId())) {
                                List<WaitingListItemBaseModel> listItemBaseModels = listItems.get(0).getWaitingListItems();
                                // Items of the first filtered match are scanned in order, and
                                // items with no user id are skipped. The loop stops at the first
                                // item whose filtered queue list is not empty and takes that
                                // list's first queue.
                                for (WaitingListItemBaseModel waitingListItemBaseModel : listItemBaseModels) {
                                    if (!TextUtils.isEmpty(waitingListItemBaseModel.getUserInfo().getId())) {
                                        List<QueueBaseModel> queueBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels())
                                                .filter(new QueueFunctions(11))
                                                .filter(new QueueFunctions(12))
                                                .filter(new QueueFunctions(13))
                                                .filter(new WaitingListItemPredicate(waitingListItemBaseModel, 0)).collect(Collectors.toList());
                                        if (queueBaseModels.size() > 0) {
                                            queueRec = queueBaseModels.get(0);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        dashboardPresenter.onCheckInWaitingList(true, queueIndex, queueRec, waitingListBaseModel);
                    } else {
                        // The message is followed by a reload so the shown list matches the lookup
                        // again.
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t129));
                        showWaitingList();
                    }
                }
            } else {
                dashboardPresenter.onCheckInWaitingList(false, queueIndex, queueRec, null);
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace() , e.getMessage());
        }
    }

}
