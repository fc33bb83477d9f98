/*
 * Moves the selected items off the ticket held in ticketParm onto another ticket, after first
 * opening the screen where that ticket is picked. startCombineTickets checks the TRANSFER right,
 * by the current user's id or by a typed password, and checks the transfer rules before it loads
 * the combine-tickets fragment. doTransferItem then checks the items, looks up the target ticket's
 * DTO and runs transferAndSave on a TinyTask behind a progress dialog. On failure the first target
 * ticket is unlocked through mHandler on the main thread. On success the ticket screen is
 * refreshed.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.transfer;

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
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.RecordType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changetech.ChangeTechFunctions;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TransferItem {
    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    /**
     * Parm of the ticket on screen, which is the source of the transferred items. In
     * transferAndSave it is written as this.ticketParm, because that method's parameter of the
     * same name is the target.
     */
    private final TicketParm ticketParm;
    @Inject public RuleBl ruleBl;
    @Inject  public DBService dbService;
    @Inject public DtoMakerBl dtoMakerBl;
    @Inject public TurnBl turnBl;
    @Inject public TicketBl ticketBl;

    /* ----------------------------------------
  Handler
---------------------------------------- */
    // Unlocks the ticket whose id is sent after a failed transfer
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the first target ticket's id as posted from onFail. String.valueOf turns
            // a null obj into the text "null" rather than throwing.
            String ticketNum = String.valueOf(msg.obj);
            TinyTask.perform(() -> {
                // The unlock runs off the main thread and passes this station's number, taken from
                // the looked-up profile.
                dbService.unLockTicket(ticketNum, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
                return true;
            }).whenDone(new IDoThis<Boolean>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(context,context.getString(R.string.t50));                }

                @Override
                public void onFail(Exception ex) {

                    // An unlock failure is only reported, and nothing retries it.
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                }
                // No UI change is needed, because the failed transfer has already shown its own
                // message.
                @Override
                public void onSuccess(Boolean result) {
                }
            }).go();

        }
    };


    public TransferItem(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        // Injection runs last, after the four final fields are set.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * True for plain service items and for items inside a service package. The menu item type must
     * be non-null, since equals is called on it.
     */
    public static boolean isServiceItem(TicketItemBaseModel t) {
        return t.getMenuItemType().equals(MenuItemType.SERVICE) || t.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    /**
     * True only for rows recorded as menu items. A null record type throws on the equals call.
     */
    public static boolean isMenuItemRecord(TicketItemBaseModel t) {
        return t.getRecordType().equals(RecordType.MENU_ITEM);
    }

    /**
     * True when the item's service status is WAIT. The status must be non-null.
     */
    public static boolean isWaitStatus(TicketItemBaseModel t) {
        return t.getServiceStatus().equals(ServiceStatus.WAIT);

    }

    /**
     * Runs on a background thread and throws on any failure, so that the caller's onFail can
     * unlock the ticket. Order matters: the first selected ticket is locked first, newTicketDto is
     * then parsed into the given ticketParm, and only then are the indexed items passed to
     * ticketBl.transferItems. That call returns turn ids, for example ["T1"], and
     * updateServiceCount then adds its objects for those ids to objectList.
     */
    public List<String> transferAndSave( List selectedTickets, UserInfoBaseModel logUserInfo, TicketParm ticketParm, TicketDtoBaseModel newTicketDto, List selectedItemIndexes
                                 ) throws Exception {
        List<String> updatedTurns;
        // Collects the objects to save in one batch: whatever lockTicket adds, plus the updated
        // service counts.
        ArrayList<Object> objectList = new ArrayList<>();
        // Only the first selected ticket is locked, using its id, number and source station along
        // with the user.
        dbService.lockTicket(objectList, ((TicketBaseModel) selectedTickets.get(0)).getId(), ((TicketBaseModel) selectedTickets.get(0)).getTicketNum(), ((TicketBaseModel) selectedTickets.get(0)).getFromStationNum(), logUserInfo);
        dtoMakerBl.parseTicket(ticketParm, newTicketDto);
        updatedTurns = ticketBl.transferItems(this.ticketParm, selectedItemIndexes, ticketParm, logUserInfo);
        // The job combo save is skipped when the source parm's combo has nothing to remove and
        // nothing to add.
        if (this.ticketParm.getJobCombo().getRemoveObjects().size() > 0 || this.ticketParm.getJobCombo().getAddObjects().size() > 0)
            Utilities.sleeper(dbService.saveBatchCombo(
                    this.ticketParm.getJobCombo(),
                    POSApplication.lookupWrapper.getChannel(),
                    POSApplication.POSApp.getUid(),
                    true));

        if (updatedTurns.size() > 0) {
            objectList.addAll(turnBl.updateServiceCount(updatedTurns));

        }

        // When no objects were collected, the async batch save is skipped.
        if (objectList.size() > 0)
            dbService.saveBatchAsync(objectList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        // The turn ids go back to onSuccess in doTransferItem.
        return updatedTurns;
    }






 /* ----------------------------------------
    doTransferItem
    ---------------------------------------- */


    public final void doTransferItem(List<TicketBaseModel> selectedTickets, UserInfoBaseModel logUserInfo) {
        // Nothing happens when no target ticket is chosen, or when no items are selected. An
        // exception thrown during these checks, before the task starts, shows an error and
        // deselects the items.
        try {
            if (selectedTickets.size() > 0) {

                // Keeps the source items that pass all four ChangeTechFunctions checks. The
                // transfer goes ahead only when no item passes; otherwise a message is shown.
                List filterList = RetroStream.getStream(this.ticketParm.getTicketItems()).filter(new ChangeTechFunctions(19))
                        .filter(new ChangeTechFunctions(20)).filter(new ChangeTechFunctions(21))
                        .filter(new ChangeTechFunctions(22)).collect(Collectors.toList());

                if (filterList.size() == 0) {

                    List selectedItemIndexes = ticketBl.getSelectedItemIndexes(this.ticketParm);

                    if (selectedItemIndexes.size() > 0) {

                        // An empty parm that transferAndSave fills from the target ticket's DTO.
                        TicketParm newParm = new TicketParm();

                        // The target DTO is looked up by the first chosen ticket's id. If it is
                        // not found, a message is shown instead of transferring.
                        TicketDtoBaseModel newTicketDto = POSApplication.lookupWrapper.getLookUpTicketDto().getItem((selectedTickets.get(0)).getId());


                        if (newTicketDto != null) {

                            TinyTask.perform(() -> transferAndSave(selectedTickets, logUserInfo, newParm, newTicketDto, selectedItemIndexes)).whenDone(new IDoThis<List<String>>() {

                                @Override
                                public GifDialog getDialog() {
                                    return AsyncDialog.createDialog(context, "Processing");
                                }

                                @Override
                                public void onFail(Exception ex) {
                                    String message = ex.getMessage();
                                    // A failure whose message contains LOCK_ON_STATION is shown as
                                    // a plain message without a stack trace. A null message is
                                    // treated as an error.
                                    if (message != null && message.contains(GlobalConst.LOCK_ON_STATION)) {

                                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, ex.getMessage());
                                    } else {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());

                                    }
                                    // On any failure the first target ticket's id is posted to
                                    // mHandler, so the unlock is started from the main thread.
                                    mHandler.obtainMessage(0, (selectedTickets.get(0)).getId()).sendToTarget();
                                }

                                @Override
                                public void onSuccess(List<String> result) {

                                    // An empty result leaves the old attendance ids unchanged.
                                    // Otherwise the list returned by the presenter is stored on
                                    // the source parm.
                                    if (result.size() > 0) {
                                        ticketParm.setOldAttendanceIdOnTicket(ticketPresenter.addToOldAttendanceList(result));
                                    }
                                    view.enableMainUi();
                                    view.resetButtonText();
                                    view.closeCombineTicketsFragment();
                                    // Refreshes at the last index of the source ticket's remaining
                                    // items. With no items left, that index is -1.
                                    ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
                                    ticketPresenter.refreshTicketTotal();
                                }

                            }).go();
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t223));
                        }
                    }
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t224));

                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            ticketPresenter.deSelectItems();
        }
    }

  /**
   * Opens the ticket picker only for a user who has the TRANSFER right and whose selection passes
   * isAllowTransfer. Without the right by user id, a password keypad is shown, and the user
   * matched by that password is passed to the fragment instead of the current one. Selected
   * indexes are read once, before the dialog opens. Cancel does nothing.
   */
  public final void startCombineTickets() {
      try {
          List selectedItemIndexes = ticketBl.getSelectedItemIndexes(ticketParm);

          if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.TRANSFER)) {

              if (ruleBl.isAllowTransfer(ticketParm, selectedItemIndexes, context)) {
                  view.loadCombineTicketsFragment(ticketParm.getTicketBaseModel().getId(), true, ticketParm.getCurrentUserInfo());
              }
          } else {

              view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                  @Override
                  public void onOkClicked(String result) {
                      // Exceptions are caught here because this callback runs after
                      // startCombineTickets has returned, outside its try.
                      try {
                          if (ruleBl.isFunctionAllowByPassword(context, result, FunctionAccessConst.TRANSFER)) {
                              if (ruleBl.isAllowTransfer(ticketParm, selectedItemIndexes, context)) {
                                  view.loadCombineTicketsFragment(ticketParm.getTicketBaseModel().getId(), true, POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(result));

                              }
                          }
                      } catch (Exception ex) {
                          view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                      }

                  }
                  @Override
                  public void onCancelClicked() {
                  }
              });
          }
      } catch (Exception ex) {
          view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
      }

  }
}
