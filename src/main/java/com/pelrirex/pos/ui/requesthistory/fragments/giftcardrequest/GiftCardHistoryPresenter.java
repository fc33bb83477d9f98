/*
 * Shows gift card orders in a table and lets the user approve or reject one. loadOrders fills
 * giftCardOrderBaseModels, either from the repository in the background or from the in-memory
 * lookup, and pushes that list to the view. sort reorders the same list in place and reloads it.
 * approve and showProof index into it by row, so the view's row order must stay the same as the
 * list's. Approval goes through a confirmation dialog whose OrdersCallback changes the order,
 * saves it through dbService and updates one row.
 */
package com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.ApproveStatus;
import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.model.RequestStatus;
import com.pelrirex.pos.repository.IGiftCardOrderRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.requesthistory.RequestHistoryPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;


/**
 * Presenter for the gift card order tab of the request history screen. It lists either the whole
 * order history or the orders awaiting approval, and approves or rejects the selected order.
 */
public class GiftCardHistoryPresenter extends PFTiPresenter<GiftCardHistoryView> {
    /**
     * Both injected fields are public because the generated members injector assigns them
     * directly.
     */
    @Inject
    public DBService dbService;
    @Inject
    @Named("giftCardOrderRepository")
    public IGiftCardOrderRepository giftCardOrderRepository;
    /**
     * The parent, kept under its callback type; only getIsShowAllGiftCardOrders is read, to choose
     * which list a refresh loads.
     */
    private final CallBackListener requestHistoryPresenter;
    /**
     * Used only to build the busy dialogs shown while background work runs.
     */
    private final Context context;
    private GiftCardHistoryView view;
    /**
     * Set once a load starts with a view attached. onAttachView skips loading while it is set, so
     * re-attaching keeps the list already shown.
     */
    private boolean isGotIt;
    /**
     * The list the table shows; it is null until the first load. sort, approve, showProof and
     * OrdersCallback all read it by row index.
     */
    private List<GiftCardOrderBaseModel> giftCardOrderBaseModels;

    /**
     * Registers itself with the parent before injection, so dbService and
     * giftCardOrderRepository stay null until inject(this) returns.
     */
    public GiftCardHistoryPresenter(RequestHistoryPresenter requestHistoryPresenter, Context context) {
        this.context = context;
        requestHistoryPresenter.setGiftCardHistoryPresenter(this);
        this.requestHistoryPresenter = requestHistoryPresenter;
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public void onAttachView(@NonNull GiftCardHistoryView tiView) {
        // The view is stored before super runs, so the load below can already reach it.
        super.onAttachView(this.view = tiView);
        if (!isGotIt) {
            refreshGiftCardOrders();
        }
    }

    public void refreshGiftCardOrders() {
        // The parent is asked on every refresh, so a refresh reloads whichever list the parent
        // currently selects.
        loadOrders(requestHistoryPresenter.getIsShowAllGiftCardOrders());
    }

    /**
     * Loads either the whole order history of this store, newest request first, or only the
     * orders awaiting approval, then shows them unsorted on column 0. With no view attached,
     * isGotIt is cleared so the next attach loads again.
     */
    public void loadOrders(final boolean isShowAll) {
        try {
            if (view != null) {
                isGotIt = true;
                if (isShowAll) {
                    // The lookup holds only the current orders, so the history is read from the
                    // repository in the background.
                    TinyTask.perform(this::getAllOrders).whenDone(new IDoThis<List<GiftCardOrderBaseModel>>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }

                        @Override
                        public void onSuccess(List<GiftCardOrderBaseModel> models) {
                            // Runs only after the background read succeeds; on failure the
                            // previous list and button state stay as they were.
                            showOrders(models, true);
                        }
                    }).go();
                } else {
                    // The approval list is read synchronously from the lookup, with no busy
                    // dialog, and shown in the order given.
                    showOrders(POSApplication.lookupWrapper.getLookUpGiftCardOrder().getRequestApprovalGiftCardOrder(), false);
                }
            } else {
                isGotIt = false;
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    private List<GiftCardOrderBaseModel> getAllOrders() {
        // The result is copied into a new list, so sorting never reorders the list the repository
        // returned, and sort can reorder this one in place.
        List<GiftCardOrderBaseModel> models = new ArrayList<>(giftCardOrderRepository.getAll(POSApplication.POSApp.getUid()));
        // Newest first: orders requested at 09:00 and 10:00 come out as 10:00, then 09:00.
        Collections.sort(models, GiftCardHistoryPresenter::compareRequestTimeDesc);
        return models;
    }

    private void showOrders(List<GiftCardOrderBaseModel> models, boolean isShowAll) {
        giftCardOrderBaseModels = models;
        // Column 0 and UNSORTED are passed on every load, so the view is told that no column is
        // sorted, even for the history list that arrives in request-time order.
        view.loadGiftCardOrders(giftCardOrderBaseModels, 0, SortState.UNSORTED);
        // true after a history load and false after an approval-list load; it tells the view which
        // button to highlight.
        view.highLightButtons(isShowAll);
    }

    /**
     * Acts only on a selected, in-range order whose request status is REQUEST_APPROVAL and whose
     * approve status is still NONE. Any other row does nothing.
     */
    public void approve(final ApproveStatus status) {
        if (giftCardOrderBaseModels == null) {
            return;
        }
        // -1 means no row is selected. A row at or past the list size is also skipped, for example
        // row 5 of a 5-order list.
        final int selectedRow = view.getSelectedRow();
        if (selectedRow != -1 && selectedRow < giftCardOrderBaseModels.size()) {
            GiftCardOrderBaseModel model = giftCardOrderBaseModels.get(selectedRow);
            // Both statuses must match, so an order that is already approved or rejected cannot be
            // changed again from here.
            if (model.getRequestStatus().equals(RequestStatus.REQUEST_APPROVAL)
                    && model.getApproveStatus().equals(ApproveStatus.NONE)) {
                // Nothing changes until the user confirms. The callback holds the row index and
                // the wanted status, and reads the order again by that index on OK.
                view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Are you sure ?", true, true,
                        new OrdersCallback(this, selectedRow, status));
            }
        }
    }

    public void toggleHistoryScreen() {
        view.toggleGiftCardScreen();
    }

    /**
     * A row past the end of the list is ignored; a failure is shown as an error dialog.
     */
    public void showProof(int row) {
        try {
            if (giftCardOrderBaseModels != null && row < giftCardOrderBaseModels.size()) {
                GiftCardOrderBaseModel model = giftCardOrderBaseModels.get(row);
                view.showProof(model.getProofFrontUrl(), model.getProofBackUrl());
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * An ascending column is sorted descending; an unsorted or descending one ascending.
     */
    public void sort(int whichCol, SortState state) {
        if (giftCardOrderBaseModels == null) {
            return;
        }
        // Collections.sort is stable, so orders with equal keys keep the order left by the
        // previous sort.
        boolean descending = state.equals(SortState.ASCENDING);
        // Column codes come from the fragment's Column enum; a code that matches none of them
        // leaves the rows where they are.
        if (whichCol == GiftCardHistoryFragment.Column.REQUEST_TIME.getCode()) {
            Collections.sort(giftCardOrderBaseModels, descending ? GiftCardHistoryPresenter::compareRequestTimeDesc : GiftCardHistoryPresenter::compareRequestTimeAsc);
        } else if (whichCol == GiftCardHistoryFragment.Column.APPROVE.getCode()) {
            Collections.sort(giftCardOrderBaseModels, descending ? GiftCardHistoryPresenter::compareApproveStatusDesc : GiftCardHistoryPresenter::compareApproveStatusAsc);
        } else if (whichCol == GiftCardHistoryFragment.Column.STATUS.getCode()) {
            Collections.sort(giftCardOrderBaseModels, descending ? GiftCardHistoryPresenter::compareRequestStatusDesc : GiftCardHistoryPresenter::compareRequestStatusAsc);
        } else if (whichCol == GiftCardHistoryFragment.Column.TEMPLATE_CODE.getCode()) {
            Collections.sort(giftCardOrderBaseModels, descending ? GiftCardHistoryPresenter::compareTemplateCodeDesc : GiftCardHistoryPresenter::compareTemplateCodeAsc);
        } else if (whichCol == GiftCardHistoryFragment.Column.QTY.getCode()) {
            Collections.sort(giftCardOrderBaseModels, descending ? GiftCardHistoryPresenter::compareQtyDesc : GiftCardHistoryPresenter::compareQtyAsc);
        } else if (whichCol == GiftCardHistoryFragment.Column.TOTAL.getCode()) {
            Collections.sort(giftCardOrderBaseModels, descending ? GiftCardHistoryPresenter::compareTotalDesc : GiftCardHistoryPresenter::compareTotalAsc);
        } else if (whichCol == GiftCardHistoryFragment.Column.EMPLOYEE.getCode()) {
            Collections.sort(giftCardOrderBaseModels, descending ? GiftCardHistoryPresenter::compareRequesterDesc : GiftCardHistoryPresenter::compareRequesterAsc);
        }
        // The same list object goes back to the view with the new column and state. For a code
        // that matches no column, the reported state still changes although the rows do not move.
        view.loadGiftCardOrders(giftCardOrderBaseModels, whichCol, descending ? SortState.DESCENDING : SortState.ASCENDING);
    }

    /**
     * Each Desc comparator swaps the arguments of its Asc partner, which reverses the order.
     */
    public static int compareRequestTimeAsc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return o1.getRequestTime().compareTo(o2.getRequestTime());
    }

    private static int compareRequestTimeDesc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return o2.getRequestTime().compareTo(o1.getRequestTime());
    }

    public static int compareApproveStatusAsc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return o1.getApproveStatus().compareTo(o2.getApproveStatus());
    }

    private static int compareApproveStatusDesc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return o2.getApproveStatus().compareTo(o1.getApproveStatus());
    }

    public static int compareRequestStatusAsc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return o1.getRequestStatus().compareTo(o2.getRequestStatus());
    }

    private static int compareRequestStatusDesc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return o2.getRequestStatus().compareTo(o1.getRequestStatus());
    }

    public static int compareTemplateCodeAsc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return o1.getTemplateCode().compareTo(o2.getTemplateCode());
    }

    public static int compareTemplateCodeDesc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return o2.getTemplateCode().compareTo(o1.getTemplateCode());
    }

    /**
     * Quantities are compared as doubles, so 2.5 comes before 10.
     */
    public static int compareQtyAsc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return Double.compare(o1.getQty(), o2.getQty());
    }

    public static int compareQtyDesc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return Double.compare(o2.getQty(), o1.getQty());
    }

    /**
     * Totals are converted with doubleValue before comparing, so two totals that differ only
     * beyond double precision compare as equal.
     */
    public static int compareTotalAsc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return Double.compare(o1.getTotal().doubleValue(), o2.getTotal().doubleValue());
    }

    public static int compareTotalDesc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return Double.compare(o2.getTotal().doubleValue(), o1.getTotal().doubleValue());
    }

    private static int compareRequesterAsc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return o1.getRequestBy().getNickName().compareTo(o2.getRequestBy().getNickName());
    }

    public static int compareRequesterDesc(GiftCardOrderBaseModel o1, GiftCardOrderBaseModel o2) {
        return o2.getRequestBy().getNickName().compareTo(o1.getRequestBy().getNickName());
    }

    /**
     * Answer to the "Are you sure ?" dialog. On OK the order is changed in place, saved in the
     * background through GiftCardHistoryTask, and only its row is updated on success.
     */
    public static final class OrdersCallback implements BsMessage.IBsMessageCallback {
        private final GiftCardHistoryPresenter presenter;
        /**
         * Captured when the dialog opens; onOkClicked reads the order at this index in the
         * presenter's current list.
         */
        private final int selectedRow;
        private final ApproveStatus status;

        OrdersCallback(GiftCardHistoryPresenter presenter, int selectedRow, ApproveStatus status) {
            this.presenter = presenter;
            this.selectedRow = selectedRow;
            this.status = status;
        }

        /**
         * Saves the given orders as one batch over the lookup's channel for this store's uid and
         * hands the save's result to Utilities.sleeper. It returns TRUE once that returns, and any
         * exception propagates to the caller.
         */
        public static Object saveApprovedOrders(OrdersCallback owner, List items) {
            Utilities.sleeper(owner.presenter.dbService.saveBatch(items, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
            return Boolean.TRUE;
        }

        @Override
        public void onOkClicked() {
            ArrayList<GiftCardOrderBaseModel> models = new ArrayList<>();
            GiftCardOrderBaseModel model = presenter.giftCardOrderBaseModels.get(selectedRow);
            // Kept so that onFail can put the approve status back.
            final ApproveStatus previousStatus = model.getApproveStatus();
            // The order is changed inside the shared list before saving, so the save sends the new
            // status and the table's list already holds it.
            model.setApproveStatus(status);
            model.setIsNotify(true);
            models.add(model);
            // GiftCardHistoryTask receives this callback and the one-order list; its failure
            // reaches onFail and its Boolean result reaches onSuccess.
            TinyTask.perform(new GiftCardHistoryTask(this, models)).whenDone(new IDoThis<Boolean>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(presenter.context);
                }

                @Override
                public void onFail(Exception e) {
                    model.setApproveStatus(previousStatus);
                    presenter.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }

                @Override
                public void onSuccess(Boolean result) {
                    // Only the confirmed row is redrawn, by the index captured when the dialog
                    // opened, instead of reloading the whole list.
                    presenter.view.updateApprovalStatus(selectedRow, status);
                }
            }).go();
        }

        @Override
        public void onCancelClicked() {
        }
    }

    /**
     * Tells the presenter which orders the parent shows, and lets it select a tab.
     */
    public interface CallBackListener {
        /**
         * Read on every refresh: true selects the full history and false selects the approval
         * list.
         */
        boolean getIsShowAllGiftCardOrders();

        void setDefaultTab(int tabIndex);
    }
}
