/*
 * Merges a set of tickets the user picks into the current ticket, and also opens the flow that
 * lets them pick. openCombineTickets checks the TRANSFER right, either for the current user or
 * through a keypad password, and then has the view load the selection fragment. The chosen tickets
 * come back through combineTickets, which rejects any ticket holding a prepaid package or a
 * package-mapped service item. The rest of the work runs on a background task in
 * runCombineTickets: it locks each ticket, lets TicketBl merge them into the shared TicketParm and
 * its JobCombo, and saves the batches. On success the presenter and view refresh; on failure
 * mHandler unlocks the tickets locked so far.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.combineticket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class CombineTicket {

    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    private final TicketParm ticketParm;

    public CombineTicket(
            FastTicketView view,
            FastTicketPresenter fastTicketPresenter,
            Context context,
            TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = fastTicketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        // dbService, ruleBl and ticketBl stay null until this inject call, so nothing may use them
        // before the constructor ends.
        POSApplication.ServicesComponent.inject(this);
    }

    // Unlocks the tickets that were locked for a combine that failed
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the same oldAttendanceIds list that runCombineTickets filled, so it holds
            // only the tickets that were actually reached before the failure.
            List<String> oldAttendanceIds = (List<String>) msg.obj;
            TinyTask.perform(() -> {
                for (String attendanceId : oldAttendanceIds) {
                    // Each unlock is tagged with this station's number, the same station that took
                    // the lock.
                    dbService.unLockTicket(attendanceId,
                            POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum()
                    );
                }
                return true;
            }).whenDone(new IDoThis<Boolean>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(getContext(CombineTicket.this), getContext(CombineTicket.this).getString(R.string.t50));
                }

                @Override
                public void onFail(Exception e) {
                    // A failed unlock is reported as an error; the tickets stay locked.
                    getView(CombineTicket.this).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }

                @Override
                public void onSuccess(Boolean isSuccess) {

                }
            }).go();
        }
    };

    /**
     * These three fields are set by CombineTicket_MembersInjector through the constructor's inject
     * call.
     */
    @Inject
    public DBService dbService;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TicketBl ticketBl;

    public static boolean isNotVoid(TicketItemBaseModel p) {
        return !p.getIsVoid();
    }

    /**
     * An empty package map id means the item is not tied to a package.
     */
    public static boolean hasPackageMapId(TicketItemBaseModel i) {
        return !i.getPackageMapId().equals("");
    }

    public static boolean isServiceItem(TicketItemBaseModel p) {
        return p.getMenuItemType().equals(MenuItemType.SERVICE);
    }

    public static boolean isPrePaidPackage(TicketItemBaseModel p) {
        return p.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE);
    }

    /**
     * This runs on a TinyTask worker, not on the UI thread. Every ticket is locked first, and its
     * id is recorded in oldAttendanceIds right after the lock call. If lockTicket or
     * combineTickets throws, the caller's onFail then knows which tickets to unlock.
     */
    private static List<String> runCombineTickets(CombineTicket combineTicket, List<TicketBaseModel> tickets, UserInfoBaseModel logUserInfo, List oldAttendanceIds) throws Exception {
        List<Object> changes = new ArrayList<>();

        for (TicketBaseModel ticketBaseModel : tickets) {
            // lockTicket receives the shared changes list; anything it adds there is saved in one
            // batch further down.
            combineTicket.dbService.lockTicket(changes,
                    ticketBaseModel.getId(),
                    ticketBaseModel.getTicketNum(),
                    ticketBaseModel.getFromStationNum(),
                    logUserInfo
            );

            oldAttendanceIds.add(ticketBaseModel.getId());
        }

        // TicketBl does the merge into ticketParm and its JobCombo, and returns the ids of the
        // tickets that become obsolete.
        List<String> ticketIdsToDelete = combineTicket.ticketBl.combineTickets(
                combineTicket.ticketParm,
                tickets,
                logUserInfo);

        // The combo is saved only when the merge queued adds or removes, so an empty JobCombo
        // causes no write.
        if (combineTicket.ticketParm.getJobCombo().getRemoveObjects().size() > 0
                || combineTicket.ticketParm.getJobCombo().getAddObjects().size() > 0) {

            combineTicket.dbService.saveBatchComboAsync(combineTicket.ticketParm.getJobCombo(), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        }

        if (changes.size() > 0)
            combineTicket.dbService.saveBatchAsync(changes, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        // The combo lists are cleared after saving so that later saves through this ticketParm do
        // not resend the combine's objects.
        combineTicket.ticketParm.getJobCombo().getAddObjects().clear();
        combineTicket.ticketParm.getJobCombo().getRemoveObjects().clear();

        return ticketIdsToDelete;
    }

    private static boolean belongsToTicket(TicketBaseModel ticketBaseModel, TicketItemBaseModel p1) {
        return p1.getTicketId().equals(ticketBaseModel.getId());
    }

    /**
     * These static accessors let the anonymous callbacks reach the instance fields through
     * CombineTicket.this.
     */
    private static Context getContext(CombineTicket combineTicket) {
        return combineTicket.context;
    }

    private static TicketParm getTicketParm(CombineTicket combineTicket) {
        return combineTicket.ticketParm;
    }

    private static FastTicketView getView(CombineTicket combineTicket) {
        return combineTicket.view;
    }

    /**
     * Stops at the first offending ticket, shows one message for it and returns false. Only items
     * that are not void and belong to the ticket count, so a ticket with no live items always
     * passes. For example, if ticket #12 has one prepaid package, the user sees "Ticket #12 "
     * followed by string t200.
     */
    private boolean isAllowCombine(List<TicketBaseModel> tickets) {

        for (TicketBaseModel ticketBaseModel : tickets) {

            // Items are read from the shared lookup's ticket item list and matched to this ticket
            // by ticket id.
            List<TicketItemBaseModel> itemBases = RetroStream.getStream(
                    POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels()).
                    filter(p -> belongsToTicket(ticketBaseModel, p)).
                    filter(CombineTicket::isNotVoid).
                    collect(Collectors.toList()
                    );

            if (itemBases.size() > 0) {

                if (RetroStream.getStream(itemBases).filter(CombineTicket::isPrePaidPackage).
                        collect(Collectors.toList()
                        ).size() > 0) {

                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("Ticket #%s %s", ticketBaseModel.getTicketNum(), context.getString(R.string.t200)));
                    return false;
                }

                // A service item blocks the combine only when it also carries a package map id; a
                // plain service item is allowed.
                if (RetroStream.getStream(itemBases).filter(CombineTicket::isServiceItem).
                        filter(CombineTicket::hasPackageMapId).
                        collect(Collectors.toList()).size() > 0) {

                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("Ticket #%s %s", ticketBaseModel.getTicketNum(), context.getString(R.string.t201)));
                    return false;
                }
            }
        }

        return true;
    }

    private static FastTicketPresenter getTicketPresenter(CombineTicket combineTicket) {
        return combineTicket.ticketPresenter;
    }

    private static Handler getHandler(CombineTicket combineTicket) {
        return combineTicket.mHandler;
    }

    public final void combineTickets(List<TicketBaseModel> tickets, UserInfoBaseModel logUserInfo) {

        // An empty list, or one that fails isAllowCombine, returns at once with no lock, task or
        // message.
        if (tickets.size() > 0 && isAllowCombine(tickets)) {

            final List<String> oldAttendanceIds = new ArrayList<>();

            // A fresh JobCombo is set before the task starts, so runCombineTickets fills only this
            // combine's adds and removes.
            ticketParm.setJobCombo(new JobCombo());  //re-set

            TinyTask.perform(() -> runCombineTickets(CombineTicket.this, tickets, logUserInfo, oldAttendanceIds)).whenDone(new IDoThis<List<String>>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(getContext(CombineTicket.this), "Processing");
                }

                @Override
                public void onFail(Exception e) {
                    // The failure is posted to mHandler, which runs the unlocks as a separate
                    // task. The message below is shown whether or not those unlocks succeed.
                    getHandler(CombineTicket.this).obtainMessage(0, oldAttendanceIds).sendToTarget();
                    // When the message reports that the ticket is locked on another station, it is
                    // shown as a plain message without a stack trace; any other failure is shown
                    // as an error.
                    if (Objects.toString(e.getMessage(), "").contains(GlobalConst.LOCK_ON_STATION))
                        getView(CombineTicket.this).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, e.getMessage());
                    else
                        getView(CombineTicket.this).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }

                @Override
                public void onSuccess(List<String> ticketIdsToDelete) {
                    // The obsolete ticket ids go to the presenter's old attendance list, and that
                    // list is stored on ticketParm.
                    if (ticketIdsToDelete.size() > 0) {
                        getTicketParm(CombineTicket.this).setOldAttendanceIdOnTicket(
                                getTicketPresenter(CombineTicket.this).addToOldAttendanceList(ticketIdsToDelete));
                    }

                    getView(CombineTicket.this).enableMainUi();
                    getView(CombineTicket.this).resetButtonText();
                    getView(CombineTicket.this).closeCombineTicketsFragment();
                    // The list is refreshed at the last item's index; with 5 items that is index
                    // 4.
                    getTicketPresenter(CombineTicket.this).refreshTicketItemList(getTicketParm(CombineTicket.this).getTicketItems().size() - 1);
                    getTicketPresenter(CombineTicket.this).refreshTicketTotal();
                    getTicketPresenter(CombineTicket.this).setCustomerForTicket();
                }

            }).go();
        }
    }

    /**
     * The fragment gets the user who authorized the combine. That user is the current user when
     * they hold TRANSFER, and otherwise the user whose password was typed. combineTickets later
     * receives that user as logUserInfo.
     */
    public final void openCombineTickets() {

        try {

            if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.TRANSFER))
                view.loadCombineTicketsFragment(ticketParm.getTicketBaseModel().getId(), false, ticketParm.getCurrentUserInfo());
            else {
                view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onOkClicked(String inputString) {
                        try {
                            // If the password does not grant TRANSFER, the dialog closes and
                            // nothing is shown; only an exception produces a message.
                            if (ruleBl.isFunctionAllowByPassword(getContext(CombineTicket.this), inputString, FunctionAccessConst.TRANSFER))
                                getView(CombineTicket.this).loadCombineTicketsFragment(getTicketParm(CombineTicket.this).getTicketBaseModel().getId(), false,
                                        POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(inputString));
                        } catch (Exception e) {
                            getView(CombineTicket.this).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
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
}
