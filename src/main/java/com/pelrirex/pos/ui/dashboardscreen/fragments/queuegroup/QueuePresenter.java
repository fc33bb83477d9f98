/*
 * Builds the queue of staff entries shown for one dashboard queue group, and turns taps and menu
 * actions on that queue into guarded saves. loadQueue filters the shared lookup queue down to
 * today's business date, this group and entries whose service is DONE. It sorts the unmoved
 * entries by the company's queue-order setting, then splices in the entries pinned to a fixed
 * position. The result is kept in queueBaseModels, which move, requestClearPosition and
 * requestGoAgain later read by id or by index. Each edit passes a Utilities.isGoodTogo gate,
 * usually a password keypad checked by ruleBl for a function right, and then a TinyTask that
 * builds DTOs and saves them through dbService, with failures shown as view messages. Starting a
 * service first looks for nearby appointments of the same user and may ask for an out-of-turn
 * password, then hands the choice to the dashboard through CallBackListener.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogAddSubtractTurn;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class QueuePresenter extends PFTiPresenter {
    @Inject
    public TurnBl turnBl;
    @Inject
    public DBService dbService;
    @Inject
    public QueueBl queueBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public DtoMakerBl dtoMakerBl;
    /**
     * Null until onAttachView runs; loadQueue checks it before drawing, but the action handlers
     * assume a view is attached.
     */
    private QueueView view;
    private final Context context;
    /**
     * Kept as the narrow CallBackListener type, so the DashboardPresenter passed to the
     * constructor must implement that interface for this assignment to compile.
     */
    private final CallBackListener dashboardPresenter;
    /**
     * Set to true once loadQueue gets past its lookup and view checks, and reset to false when
     * either is missing, so onAttachView reloads only if no earlier load got that far.
     */
    private boolean isGotIt;
    /**
     * The entries in display order, replaced as a whole by each loadQueue; positions reported by
     * the view, such as the index in requestGoAgain, are indexes into this list.
     */
    private List<QueueBaseModel> queueBaseModels = new ArrayList<>();
    private final int containerWidth;

    /**
     * Registers this presenter with the dashboard under the given slot before storing its own
     * fields; a failure to register is only printed, and construction still completes.
     */
    public QueuePresenter(DashboardPresenter dashboardPresenter, Context context, int containerWidth, int position) {
        this.containerWidth = containerWidth;
        try {

            dashboardPresenter.addQueuePresenter(position, this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull TiView view) {
        // The attached view must be a QueueView, because the cast fails otherwise; it is stored
        // before the base class is told about it.
        super.onAttachView(this.view = (QueueView) view);
        loadWallPaper();
        // Skips the reload when an earlier load already succeeded, so reattaching the same
        // presenter keeps its list; the wallpaper is still redrawn every time.
        if (!this.isGotIt) {
            loadQueue();
        }
    }

    /**
     * Draws the shared queue bitmap at the wallpaper container height and this presenter's
     * containerWidth.
     */
    public void loadWallPaper() {
        view.loadBackground(
                POSApplication.POSApp.getQueueBitmap(),
                POSApplication.POSApp.getScreenSize().getWallPaperContainerHeight(),
                containerWidth, true);
    }

    /**
     * Pins one entry to a 1-based position chosen on a keypad, after a password that must grant
     * ADJUST_TURN; the list on screen is not reordered here, only the saved mvoveToPos, which
     * loadQueue later uses to insert the entry.
     */
    public void move(String queueNumberId, String groupId, int currentPosition) {

        if (!Utilities.isGoodTogo(context)) {
            return;
        }
        view.showKeypadPassword(KeyPadType.PASSWORD, 0d, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onOkClicked(String password) {

                try {

                    if (!ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.ADJUST_TURN)) {
                        return;
                    }

                    view.showKeypad(KeyPadType.INTEGER, currentPosition, "Enter New Position", true, new DialogKeyPad.IDialogKeyPadCallback() {
                        @Override
                        public void onOkClicked(String value) {
                            // The keypad returns text, parsed as a double and truncated, so "3"
                            // gives 3 and "2.7" gives 2.
                            int newPositionTarget = Double.valueOf(value).intValue();
                            // Only zero is refused; a negative entry passes, and loadQueue then
                            // places any value other than -1 that is not above zero at the front,
                            // while -1 itself means not moved.
                            if (newPositionTarget == 0) {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "There is no position 0");
                                return;
                            }

                            // Matches on both id and group within the list last built by
                            // loadQueue, so an entry not shown in this group cannot be moved.
                            List<QueueBaseModel> queueBaseModelList = RetroStream.getStream(queueBaseModels)
                                    .filter(i -> i.getId().equals(queueNumberId))
                                    .filter(i -> i.getGroupId().equals(groupId))
                                    .collect(Collectors.toList());

                            if (queueBaseModelList.size() > 0) {
                                // Only the first match gets the new position, though every match
                                // is turned into a DTO and saved.
                                queueBaseModelList.get(0).setMvoveToPos(newPositionTarget);
                                ArrayList<Object> queueModels = new ArrayList<>();
                                for (QueueBaseModel queueBaseModel : queueBaseModelList) {
                                    queueModels.add(dtoMakerBl.makeQueueModel(queueBaseModel));
                                }
                                // The save runs off the UI thread behind a progress dialog;
                                // success does nothing here, so the new order appears only after a
                                // later loadQueue.
                                TinyTask.perform(() -> saveQueueBatch(queueModels))
                                        .whenDone(new IDoThis<Boolean>() {
                                            @Override
                                            public GifDialog getDialog() {
                                                return AsyncDialog.createDialog(context);
                                            }

                                            @Override
                                            public void onSuccess(Boolean result) {

                                            }

                                            @Override
                                            public void onFail(Exception error) {
                                                view.showMessage(UiUtilities.DialogTitleType.ERROR, error.getStackTrace(), error.getMessage());
                                            }
                                        }).go();

                            }
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });

                } catch (Exception ex) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });

    }

    /**
     * Reloads only while the view reports it is resumed; a hidden queue keeps its old list until
     * it is shown and refreshed again.
     */
    public void refreshQueue() {

        if (view.getIsResumed()) {
            loadQueue();
        }

    }

    /**
     * Passes what saveBatch returns to Utilities.sleeper and then reports true, so within TinyTask
     * a failed save surfaces only as a thrown exception going to onFail.
     */
    private Boolean saveQueueBatch(final ArrayList<Object> queueModelList) {
        Utilities.sleeper(dbService.saveBatch(
                queueModelList,
                POSApplication.lookupWrapper.getChannel(),
                POSApplication.POSApp.getUid(),
                true)
        );
        return true;
    }

    /**
     * The dashboard resizes its left side first, then the queue reloads, because the column count
     * in loadQueue is read from getLeftSize.
     */
    public final void resizeLeftSide() {
        dashboardPresenter.resizeLeftSide();
        loadQueue();
    }

    /**
     * Undoes a pinned position for one entry after a password that must grant ADJUST_TURN, going
     * through the same id and group match as move.
     */
    public final void requestClearPosition(String queueNumberId, String groupId) {
        if (!Utilities.isGoodTogo(context)) {
            return;
        }
        view.showKeypadPassword(KeyPadType.PASSWORD, 0d, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onOkClicked(String password) {
                try {
                    if (!ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.ADJUST_TURN)) {
                        return;
                    }

                    List<QueueBaseModel> queueBaseModelList = RetroStream.getStream(queueBaseModels)
                            .filter(i -> i.getId().equals(queueNumberId))
                            .filter(i -> i.getGroupId().equals(groupId))
                            .collect(Collectors.toList());

                    if (queueBaseModelList.size() <= 0) {
                        return;
                    }

                    // not moved, nothing to clear
                    if (queueBaseModelList.get(0).getMvoveToPos() == -1) {
                        return;
                    }

                    // -1 is the not-moved marker that loadQueue uses to split entries into sorted
                    // ones and pinned ones.
                    queueBaseModelList.get(0).setMvoveToPos(-1);
                    ArrayList<Object> queueModels = new ArrayList<>();
                    for (QueueBaseModel queueBaseModel : queueBaseModelList) {
                        queueModels.add(dtoMakerBl.makeQueueModel(queueBaseModel));
                    }
                    TinyTask.perform(() -> saveQueueBatchClearPosition(queueModels))
                            .whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {
                                    return AsyncDialog.createDialog(context);
                                }

                                @Override
                                public void onSuccess(Boolean result) {

                                }

                                @Override
                                public void onFail(Exception error) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, error.getStackTrace(), error.getMessage());
                                }
                            }).go();

                } catch (Exception ex) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });

    }

    /**
     * Same save path as saveQueueBatch, reporting true whenever saveBatch and sleeper return
     * without throwing.
     */
    private Boolean saveQueueBatchClearPosition(ArrayList<Object> queueModelList) {
        Utilities.sleeper(dbService.saveBatch(
                queueModelList,
                POSApplication.lookupWrapper.getChannel(),
                POSApplication.POSApp.getUid(),
                true)
        );
        return true;
    }

    /**
     * Sets or clears the go-again flag of the entry shown at currentPosition, after a password
     * that must grant ADD_REMOVE_GO_AGAIN.
     */
    public final void requestGoAgain(int currentPosition, final boolean isGoAgain) {
        if (!Utilities.isGoodTogo(context)) {
            return;
        }
        // currentPosition must be a valid index into queueBaseModels at the moment of the call; an
        // out-of-range index throws here, before any dialog appears.
        final QueueBaseModel goAgainModel = queueBaseModels.get(currentPosition);
        view.showKeypadPassword(KeyPadType.PASSWORD, 0d, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onOkClicked(String password) {
                try {
                    if (!ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.ADD_REMOVE_GO_AGAIN)) {
                        return;
                    }
                    TinyTask.perform(() -> {
                        ArrayList<Object> objects = new ArrayList<>();
                        // The entry is taken from the list as it was when the dialog opened. The
                        // flag is saved first, and the local model is changed only in onSuccess.
                        queueBl.updateGoAgain(objects, goAgainModel.getId(), isGoAgain);
                        // Unlike move and clear, this path saves with saveBatchAsync and does not
                        // wait through Utilities.sleeper.
                        dbService.saveBatchAsync(objects, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                        return true;
                    }).whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onSuccess(Boolean result) {

                            // Changing the held model and calling notifyChange redraws the card
                            // without a full loadQueue.
                            goAgainModel.setIsGoAgain(isGoAgain);
                            view.notifyChange();

                        }

                        @Override
                        public void onFail(Exception error) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, error.getStackTrace(), error.getMessage());
                        }
                    })
                            .go();

                } catch (Exception ex) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });

    }

    /**
     * Asks for a password granting ADD_REMOVE_LATE_TURN only when the first company's logon
     * setting enforces turn adjustment; otherwise it goes straight to the amount dialog.
     */
    public final void requestAddLateTurn(QueueBaseModel queueBaseModel) {
        if (!Utilities.isGoodTogo(context)) {
            return;
        }

        if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getEnforceLogonSetting().getIsAdjustTurn()) {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0d, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onOkClicked(String password) {
                    try {
                        if (!ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.ADD_REMOVE_LATE_TURN)) {
                            return;
                        }

                        doAddLateTurn(queueBaseModel);

                    } catch (Exception ex) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                    }
                }

                @Override
                public void onCancelClicked() {

                }
            });
        } else {
            doAddLateTurn(queueBaseModel);
        }

    }

    /**
     * Reads an amount and an add or subtract choice and applies it as a signed penalty; for
     * example "1.5" with subtract becomes -1.5 before updatePenalty is called.
     */
    private void doAddLateTurn(final QueueBaseModel queueBaseModel) {

        view.showAddSubtractTurn(KeyPadType.DECIMAL, 0d, "Adjust Turn", new DialogAddSubtractTurn.IDialogAddSubtractTurnCallback() {
            @Override
            public void onOkClicked(String amount, boolean isAdd) {
                try {
                    double dAmount = Double.parseDouble(amount);
                    if (!isAdd) {
                        dAmount = dAmount * -1;
                    }

                    // A separate final copy is needed because the lambda below cannot capture
                    // dAmount, which is reassigned.
                    double finalAmount = dAmount;
                    TinyTask.perform(() -> updatePenalty(queueBaseModel, finalAmount))
                            .whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {
                                    return AsyncDialog.createDialog(context);
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    // Comparing against Boolean.TRUE also treats a null result as
                                    // not added, rather than failing on unboxing.
                                    if (Boolean.TRUE.equals(result)) {
                                        ToastService.postToastMessage("Late turns added successful");
                                    } else {
                                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "No late turns were added");
                                    }
                                }

                                @Override
                                public void onFail(Exception error) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, error.getStackTrace(), error.getMessage());
                                }
                            }).go();

                } catch (NumberFormatException ex) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    /**
     * turnBl fills queueDtos and reports whether anything changed; the DTOs are saved only when it
     * reports true, and false leads to the "No late turns were added" message.
     */
    private Boolean updatePenalty(QueueBaseModel queueBaseModel, double finalAmount) {
        ArrayList<Object> queueDtos = new ArrayList<>();
        boolean success = turnBl.updateQueuePenalty(queueDtos, queueBaseModel.getId(), finalAmount);

        if (success) {
            dbService.saveBatchAsync(queueDtos, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            return true;
        }
        return false;
    }

    /**
     * Mirrors requestAddLateTurn, with the same company setting deciding whether the
     * ADD_REMOVE_LATE_TURN password is asked first.
     */
    public final void requestRemoveLateTurn(QueueBaseModel queueBaseModel) {
        if (!Utilities.isGoodTogo(context)) {
            return;
        }

        if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getEnforceLogonSetting().getIsAdjustTurn()) {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0d, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onOkClicked(String password) {
                    try {
                        if (!ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.ADD_REMOVE_LATE_TURN)) {
                            return;
                        }
                        doRemoveLateTurn(queueBaseModel);

                    } catch (Exception ex) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                    }
                }

                @Override
                public void onCancelClicked() {

                }
            });
        } else {
            doRemoveLateTurn(queueBaseModel);
        }

    }

    /**
     * Repeats the isGoodTogo gate because a password dialog may have stood between the request and
     * this point.
     */
    private void doRemoveLateTurn(QueueBaseModel queueBaseModel) {
        if (!Utilities.isGoodTogo(context)) {
            return;
        }

        TinyTask.perform(() -> removeAllLateTurnsAsync(queueBaseModel))
                .whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        if (Boolean.TRUE.equals(result)) {
                            ToastService.postToastMessage("All late turns have been removed");
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "No late turns were removed");
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, error.getStackTrace(), error.getMessage());
                    }
                }).go();
    }

    /**
     * Clears every penalty on the entry through turnBl and, on success, saves with saveBatch
     * wrapped in Utilities.sleeper, as saveQueueBatch does, rather than with saveBatchAsync.
     */
    private Boolean removeAllLateTurnsAsync(QueueBaseModel queueBaseModel) {
        ArrayList<Object> queueDtos = new ArrayList<>();
        boolean success = turnBl.removeAllQueuePenalty(queueDtos, queueBaseModel.getId());

        if (success) {
            Utilities.sleeper(dbService.saveBatch(queueDtos, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
            return true;
        }
        return false;
    }

    /**
     * Returns quietly without touching isGotIt when there is no dashboard or the dashboard gives a
     * null or empty group id.
     */
    public final void loadQueue() {
        if (dashboardPresenter != null) {

            String groupId = dashboardPresenter.getQueueGroupId();
            if(TextUtils.isEmpty(groupId))
                return;

            try {

                if (!(POSApplication.lookupWrapper != null)) {
                    isGotIt = false;
                    return;
                }
                if (!(view != null)) {
                    isGotIt = false;
                    return;
                }

                // Set before the profile and queue checks, so a load that stops for a missing
                // profile or queue list still counts as done for onAttachView.
                isGotIt = true;

                ProfileBaseModel profileBaseModel = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile();

                if (!(profileBaseModel != null && POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels() != null)) {
                    return;
                }

                // entries moved to a fixed position
                List<QueueBaseModel> queueBaseModelsLateturns = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels())
                        .filter(i -> i.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate()))
                        .filter(i -> i.getAttendanceInfo() != null)
                        .filter(i -> i.getUserInfo() != null)
                        .filter(i -> i.getGroupId().equals(groupId))
                        .filter(i -> i.getServiceStatus().equals(ServiceStatus.DONE))
                        .filter(i -> !i.getMvoveToPos().equals(-1))
                        .sorted((left, right) -> left.getMvoveToPos().compareTo(right.getMvoveToPos()))
                        .collect(Collectors.toList());

                // Same filters as the pinned list but keeping only entries whose mvoveToPos is -1,
                // so each shown entry lands in exactly one of the two lists; entries not yet DONE
                // are never shown.
                queueBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels())
                        .filter(i -> i.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate()))
                        .filter(i -> i.getAttendanceInfo() != null)
                        .filter(i -> i.getUserInfo() != null)
                        .filter(i -> i.getGroupId().equals(groupId))
                        .filter(i -> i.getServiceStatus().equals(ServiceStatus.DONE))
                        .filter(i -> i.getMvoveToPos().equals(-1))
                        .collect(Collectors.toList());

                // Sorts by the queue order of the first company; each mode except CLOCK_IN_TIME
                // has a full-turn variant that puts first-round entries ahead, and any order not
                // listed here leaves the lookup order unchanged.
                switch (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getQueueOrder()) {
                    case FIFO:
                        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getIsFullTurnForFirstRound()) {
                            Collections.sort(queueBaseModels, QueuePresenter::compareFifoFullTurn);
                        } else {
                            Collections.sort(queueBaseModels, QueuePresenter::compareFifo);
                        }
                        break;
                    case SERVICE_COUNT_TOTAL:
                        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getIsFullTurnForFirstRound()) {
                            Collections.sort(queueBaseModels, QueuePresenter::compareServiceCountTotalFullTurn);
                        } else {
                            Collections.sort(queueBaseModels, QueuePresenter::compareServiceCountTotal);
                        }
                        break;
                    case SERVICE_COUNT_CLOCK_IN:
                        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getIsFullTurnForFirstRound()) {
                            Collections.sort(queueBaseModels, QueuePresenter::compareServiceCountClockInFullTurn);
                        } else {
                            Collections.sort(queueBaseModels, QueuePresenter::compareServiceCountClockIn);
                        }
                        break;
                    case SERVICE_TOTAL_COUNT:
                        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getIsFullTurnForFirstRound()) {
                            Collections.sort(queueBaseModels, QueuePresenter::compareServiceTotalCountFullTurn);
                        } else {
                            Collections.sort(queueBaseModels, QueuePresenter::compareServiceTotalCount);
                        }
                        break;
                    case SERVICE_TOTAL_CLOCK_IN:
                        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getIsFullTurnForFirstRound()) {
                            Collections.sort(queueBaseModels, QueuePresenter::compareServiceTotalClockInFullTurn);
                        } else {
                            Collections.sort(queueBaseModels, QueuePresenter::compareServiceTotalClockIn);
                        }
                        break;
                    case CLOCK_IN_TIME:
                        Collections.sort(queueBaseModels, QueuePresenter::compareClockIn);
                        break;
                }

                // insert moved entries at their positions
                for (QueueBaseModel queueBaseModelLateTurn : queueBaseModelsLateturns) {
                    // Turns the 1-based target into an index and appends when it lies past the
                    // end; with three entries [x,y,z] and targets 1 and 3, the first goes to index
                    // 0 giving [A,x,y,z] and the second to index 2 giving [A,x,B,y,z]; two entries
                    // both targeting 2 end in reverse order, because the later insert pushes the
                    // earlier one down.
                    int position = queueBaseModelLateTurn.getMvoveToPos() > 0 ? queueBaseModelLateTurn.getMvoveToPos() - 1 : 0;
                    if (position > queueBaseModels.size() - 1) {
                        queueBaseModels.add(queueBaseModelLateTurn);
                    } else {
                        queueBaseModels.add(position, queueBaseModelLateTurn);
                    }
                }

                // Two columns when the dashboard's left side reports "min" in any case, four
                // otherwise.
                int columns = dashboardPresenter.getLeftSize().equalsIgnoreCase("min") ? 2 : 4;
                // The five profile flags choose which statistics each card shows; the card height
                // comes from the shared screen size that setCardHeight writes.
                view.loadQueue(
                        profileBaseModel.getProfileSettingSalon().getIsShowServiceCount(),
                        profileBaseModel.getProfileSettingSalon().getIsShowTotalSale(),
                        profileBaseModel.getProfileSettingSalon().getIsShowLastService(),
                        profileBaseModel.getProfileSettingSalon().getIsShowClockIn(),
                        profileBaseModel.getProfileSettingSalon().getIsShowDoneTime(),
                        queueBaseModels,
                        columns,
                        POSApplication.POSApp.getScreenSize().getWallPaperContainerHeight(),
                        containerWidth,
                        POSApplication.POSApp.getScreenSize().getDashBoardQueueContainerHeight(),
                        POSApplication.POSApp.getQueueBitmap());

            } catch (Exception ex) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }

        }
    }

    /**
     * Boolean compares false before true, so comparing second against first puts first-round
     * entries at the front; ties then go by earliest last-done time, then by clock-in.
     */
    public static int compareFifoFullTurn(QueueBaseModel first, QueueBaseModel second) {
        int compare = second.getIsFirstRound().compareTo(first.getIsFirstRound());
        if (compare != 0) {
            return compare;
        }
        compare = first.getLastDoneTime().compareTo(second.getLastDoneTime());
        if (compare != 0) {
            return compare;
        }
        return compareClockIn(first, second);
    }

    /**
     * Earliest last-done time first, with clock-in order as the tie-break.
     */
    public static int compareFifo(QueueBaseModel first, QueueBaseModel second) {
        int compare = first.getLastDoneTime().compareTo(second.getLastDoneTime());
        if (compare != 0) {
            return compare;
        }
        return compareClockIn(first, second);
    }

    /**
     * First-round entries first, then lowest rolled-up service count, then lowest rolled-up total
     * sale, then clock-in.
     */
    public static int compareServiceCountTotalFullTurn(QueueBaseModel first, QueueBaseModel second) {
        int compare = second.getIsFirstRound().compareTo(first.getIsFirstRound());
        if (compare != 0) {
            return compare;
        }
        compare = first.getRollUpServiceCount().compareTo(second.getRollUpServiceCount());
        if (compare != 0) {
            return compare;
        }
        compare = first.getRollUpTotalSale().compareTo(second.getRollUpTotalSale());
        if (compare != 0) {
            return compare;
        }
        return compareClockIn(first, second);
    }

    /**
     * Lowest rolled-up service count, then lowest rolled-up total sale, then clock-in.
     */
    public static int compareServiceCountTotal(QueueBaseModel first, QueueBaseModel second) {
        int compare = first.getRollUpServiceCount().compareTo(second.getRollUpServiceCount());
        if (compare != 0) {
            return compare;
        }
        compare = first.getRollUpTotalSale().compareTo(second.getRollUpTotalSale());
        if (compare != 0) {
            return compare;
        }
        return compareClockIn(first, second);
    }

    /**
     * First-round entries first, then lowest rolled-up service count, then clock-in.
     */
    public static int compareServiceCountClockInFullTurn(QueueBaseModel first, QueueBaseModel second) {
        int compare = second.getIsFirstRound().compareTo(first.getIsFirstRound());
        if (compare != 0) {
            return compare;
        }
        compare = first.getRollUpServiceCount().compareTo(second.getRollUpServiceCount());
        if (compare != 0) {
            return compare;
        }
        return compareClockIn(first, second);
    }

    /**
     * Lowest rolled-up service count, then clock-in.
     */
    public static int compareServiceCountClockIn(QueueBaseModel first, QueueBaseModel second) {
        int compare = first.getRollUpServiceCount().compareTo(second.getRollUpServiceCount());
        if (compare != 0) {
            return compare;
        }
        return compareClockIn(first, second);
    }

    /**
     * First-round entries first, then lowest rolled-up total sale, then lowest service count, then
     * clock-in.
     */
    public static int compareServiceTotalCountFullTurn(QueueBaseModel first, QueueBaseModel second) {
        int compare = second.getIsFirstRound().compareTo(first.getIsFirstRound());
        if (compare != 0) {
            return compare;
        }
        compare = first.getRollUpTotalSale().compareTo(second.getRollUpTotalSale());
        if (compare != 0) {
            return compare;
        }
        compare = first.getRollUpServiceCount().compareTo(second.getRollUpServiceCount());
        if (compare != 0) {
            return compare;
        }
        return compareClockIn(first, second);
    }

    /**
     * Lowest rolled-up total sale, then lowest service count, then clock-in.
     */
    public static int compareServiceTotalCount(QueueBaseModel first, QueueBaseModel second) {
        int compare = first.getRollUpTotalSale().compareTo(second.getRollUpTotalSale());
        if (compare != 0) {
            return compare;
        }
        compare = first.getRollUpServiceCount().compareTo(second.getRollUpServiceCount());
        if (compare != 0) {
            return compare;
        }
        return compareClockIn(first, second);
    }

    /**
     * First-round entries first, then lowest rolled-up total sale, then clock-in.
     */
    public static int compareServiceTotalClockInFullTurn(QueueBaseModel first, QueueBaseModel second) {
        int compare = second.getIsFirstRound().compareTo(first.getIsFirstRound());
        if (compare != 0) {
            return compare;
        }
        compare = first.getRollUpTotalSale().compareTo(second.getRollUpTotalSale());
        if (compare != 0) {
            return compare;
        }
        return compareClockIn(first, second);
    }

    /**
     * Lowest rolled-up total sale, then clock-in.
     */
    public static int compareServiceTotalClockIn(QueueBaseModel first, QueueBaseModel second) {
        int compare = first.getRollUpTotalSale().compareTo(second.getRollUpTotalSale());
        if (compare != 0) {
            return compare;
        }
        return compareClockIn(first, second);
    }

    public static boolean isNewAppointment(AppointmentServiceModel appointment) {
        return appointment.getAppointmentStatus().equals(AppointmentStatus.NEW);
    }

    /**
     * Compares the appointment's date number with the business date in epoch milliseconds by exact
     * equality, so both must hold the same instant.
     */
    public static boolean isAppointmentToday(AppointmentServiceModel appointment) {
        return appointment.getAppointmentDateNum().doubleValue()
                == ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate().getTime();
    }

    public static boolean isServiceDone(QueueBaseModel queue) {
        return queue.getServiceStatus().equals(ServiceStatus.DONE);
    }

    public static boolean isMovePositionUnset(QueueBaseModel queue) {
        return queue.getMvoveToPos().equals(-1);
    }

    /**
     * Every comparator here ends in this call; it hands TableHelpersKt the second entry and the
     * first entry's clock-in time in that order, so swapping them would reverse the tie-break
     * everywhere.
     */
    public static int compareClockIn(QueueBaseModel first, QueueBaseModel second) {
        return TableHelpersKt.compareClockInTime(second, first.getAttendanceInfo().getClockInTime());
    }

    /**
     * Stores the card height in the shared screen size, where the next loadQueue reads it.
     */
    public void setCardHeight(int cardHeight) {
        POSApplication.POSApp.getScreenSize().setDashBoardQueueContainerHeight(cardHeight);
    }

    /**
     * Before starting, warns about NEW appointments of the same user today whose start lies within
     * the company threshold in minutes around now; a threshold of 0 skips the check, and every
     * path that stops resets the view's click flag.
     */
    public final void startServiceWithApptCheck(int currentPosition, QueueBaseModel queueBaseModel) {
        try {

            if (!Utilities.isGoodTogo(context)) {
                view.resetClickFlag(false);
                return;
            }
            if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getApptSetting().getCheckApptThreshold() == 0) {
                startService(currentPosition, queueBaseModel);
                return;
            }

            // Takes the business date from the first business-day model and pairs it with the
            // current time, so the window is centred on now but on the business date.
            Date businessDate = ((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0)).getBusinessDate();

            Date apptStartTime = DateUtils.concatenateDateTime(businessDate, DateUtils.now());
            // With a threshold of 15 and a current time of 10:00 the window runs from 9:45 to
            // 10:15, both ends included by the filters below.
            Date checkApptThresholdStartTime = DateUtils.add(apptStartTime, Calendar.MINUTE,
                    ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getApptSetting().getCheckApptThreshold() * -1);
            Date checkApptThresholdEndTime = DateUtils.add(apptStartTime, Calendar.MINUTE,
                    ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getApptSetting().getCheckApptThreshold());

            List<AppointmentServiceModel> appointmentServiceModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                    .filter(i -> isSameUser(queueBaseModel, i))
                    .filter(i -> i.getAppointmentStatus().equals(AppointmentStatus.NEW))
                    .filter(i -> i.getAppointmentDateNum().doubleValue()
                            == ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate().getTime())
                    .filter(i -> i.getServiceStartTimeNum() >= checkApptThresholdStartTime.getTime())
                    .filter(i -> i.getServiceStartTimeNum() <= checkApptThresholdEndTime.getTime())
                    .sortBy(AppointmentServiceModel::getServiceStartTimeNum)
                    .collect(Collectors.toList());

            // With no appointment in the window the service starts at once, without any prompt.
            if (appointmentServiceModels.size() <= 0) {
                startService(currentPosition, queueBaseModel);
                return;
            }

            // An appointment at 10:10 adds a line such as "=> HAIRCUT - 10:10 AM", the item name
            // upper-cased and the time in US 12-hour form.
            StringBuilder builder = new StringBuilder();
            for (AppointmentServiceModel appointment : appointmentServiceModels) {
                builder.append(
                        String.format("=> %s - %s\n",
                                appointment.getItemName().toUpperCase(),
                                DateUtils.format(new Date(appointment.getServiceStartTimeNum().longValue()), "h:mm a", Locale.US)));
            }

            // OK carries on to startService with the same arguments, while cancel only re-enables
            // clicks.
            view.showMessageWithCallback(
                    UiUtilities.DialogTitleType.MESSAGE,
                    String.format("%s\n\n%s",
                            context.getString(R.string.t96),
                            builder.toString()),
                    true, true, new BsMessage.IBsMessageCallback() {
                        @Override
                        public void onOkClicked() {
                            startService(currentPosition, queueBaseModel);

                        }

                        @Override
                        public void onCancelClicked() {

                            view.resetClickFlag(false);

                        }
                    });

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            view.resetClickFlag(false);
        }

    }

    /**
     * When the first company enforces out-of-turn logon, choosing any entry but the one at index 0
     * needs a password that both grants ALLOW_OUT_OF_TURN and matches an employee; otherwise
     * selection goes straight on.
     */
    private void startService(int currentPosition, final QueueBaseModel queueBaseModel) {
        try {
            if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getEnforceLogonSetting().getIsOutOfTurn()) {
                if (currentPosition != 0) {
                    view.showKeypadPassword(KeyPadType.PASSWORD, 0d, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                        @Override
                        public void onOkClicked(String password) {
                            try {
                                if (!ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.ALLOW_OUT_OF_TURN)) {
                                    return;
                                }

                                // Even a password allowed by ruleBl is refused unless it also
                                // finds an employee in the employee lookup.
                                if (POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(password) == null) {
                                    return;
                                }

                                selectQueue(currentPosition, queueBaseModel);

                            } catch (Exception ex) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            } finally {
                                // Runs on every outcome of the password check, including a refused
                                // password, so the card can be tapped again.
                                view.resetClickFlag(false);
                            }
                        }

                        @Override
                        public void onCancelClicked() {
                            view.resetClickFlag(false);

                        }
                    });
                } else {
                    selectQueue(currentPosition, queueBaseModel);
                }
            } else {
                selectQueue(currentPosition, queueBaseModel);

            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            view.resetClickFlag(false);
        }

    }

    /**
     * Matches by user id; both the appointment and the queue entry must carry user info.
     */
    private boolean isSameUser(QueueBaseModel queueBaseModel, AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getUserInfo().getId()
                .equals(queueBaseModel.getUserInfo().getId());
    }

    /**
     * Goes to the waiting list only when the first company selects from it for new tickets and the
     * lookup reports wait-and-in-service; otherwise it calls onSelectQueue with empty strings for
     * the last service times and sales.
     */
    private void selectQueue(int currentPosition, QueueBaseModel queueBaseModel) {
        try {

            if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getWaitingListSetting().getIsSelectForNewTicket()) {
                // waiting list
                if (POSApplication.lookupWrapper.getLookUpWaitingList().isGetWaitAndInService()) {

                    dashboardPresenter.selectFromWaitingList(currentPosition, queueBaseModel);

                } else {
                    dashboardPresenter.onSelectQueue(queueBaseModel, currentPosition, "", "", "");
                }
            } else {
                dashboardPresenter.onSelectQueue(queueBaseModel, currentPosition, "", "", "");

            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        } finally {
            // Resets the click flag whatever happened, including a failure thrown by the
            // dashboard.
            view.resetClickFlag(false);
        }
    }

    /**
     * The dashboard side that this presenter calls back into; the DashboardPresenter given to the
     * constructor is stored as this type.
     */
    public interface CallBackListener {
        /**
         * loadQueue compares this with "min", ignoring case, to choose two or four columns.
         */
        String getLeftSize();

        void resizeLeftSide();

        void onSelectQueue(QueueBaseModel queueBaseModel, int position, String lastTimeServiceRendered, String lastTimeServiceEnded, String todaySales);

        void selectFromWaitingList(int currentPosition, QueueBaseModel queueBaseModel);

        /**
         * A null or empty group id makes loadQueue return without loading anything.
         */
        String getQueueGroupId();
    }

}
