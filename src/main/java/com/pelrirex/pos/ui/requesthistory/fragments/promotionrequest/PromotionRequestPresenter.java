/*
 * Drives the promotion request table by loading the request list from the application lookup and
 * handing it to the attached PromotionRequestView. The list is either all requests, sorted by
 * holiday date newest first, or only the approval subset, and it is re-sorted in place when a
 * column is sorted. That held list is shared state: sorting, approval and proof lookup all index
 * into it by the row the view reports as selected, so they rely on the table showing the list in
 * the same order. Approval asks for confirmation, updates the selected model, saves it on a
 * background ApprovalSaveTask and restores the old approve status if the save fails. The parent
 * RequestHistoryPresenter registers this presenter and tells it which tab is active through
 * CallBackListener.
 */
package com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.ApproveStatus;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.RequestStatus;
import com.pelrirex.pos.repository.IPromotionRequestRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.requesthistory.RequestHistoryPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.grandcentrix.thirtyinch.TiView;

public class PromotionRequestPresenter extends PFTiPresenter {
    /**
     * Public so the members injector can assign it; ApprovalSaveTask reads it to run the batch
     * save.
     */
    @Inject
    public DBService dbService;
    @Inject
    @Named("promotionRequestRepository")
    public IPromotionRequestRepository promotionRequestRepository;
    /**
     * The parent presenter, kept only as the source of the show-all flag used by
     * refreshPromotionRequest.
     */
    private final CallBackListener requestHistoryPresenter;
    /**
     * Null until attachView runs; only showPromotionRequest checks for null, the other methods
     * assume a view is attached.
     */
    private PromotionRequestView view;
    private final Context context;
    /**
     * True once a load has reached a view, false after a load attempt found no view, so the next
     * attachView knows to load.
     */
    private boolean isGotIt;
    /**
     * Null until the first load with a view attached; sort checks for null before using it.
     */
    private List<PromotionRequestBaseModel> promotionRequestBaseModels;

    /**
     * Assigning this.view inside the argument means the field is set before super.attachView runs. The list
     * is reloaded only when no load has reached a view yet.
     */
    @Override
    public void attachView(@NonNull TiView view) {
        super.attachView(this.view = (PromotionRequestView) view);
        // On the first attach the flag is still false, so the list is always loaded then.
        if (!isGotIt) {
            refreshPromotionRequest();
        }
    }

    public PromotionRequestPresenter(RequestHistoryPresenter requestHistoryPresenter, Context context) {
        this.context = context;
        requestHistoryPresenter.setPromotionRequestPresenter(this);
        this.requestHistoryPresenter = requestHistoryPresenter;
        POSApplication.ServicesComponent.inject(this);
    }

    public void showPromotionRequest(final boolean isShowAll) {
        try {
            if (this.view != null) {
                // Set before the list is fetched, so the flag stays true even if the fetch or the
                // view call below throws.
                this.isGotIt = true;
                if (isShowAll) {
                    promotionRequestBaseModels = POSApplication.lookupWrapper.getLookUpPromotionRequest().getPromotionRequestBaseModels();
                    // The comparator puts a later holiday date before an earlier one.
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareHolidayDateNewestFirst);

                } else {
                    // The approval subset is shown in the order the lookup gives it, without
                    // sorting.
                    promotionRequestBaseModels = POSApplication.lookupWrapper.getLookUpPromotionRequest().getRequestApprovalPromotion();
                }
                // Column 0 with UNSORTED is sent on every fresh load, so any earlier column sort
                // shown in the view is replaced.
                this.view.loadPromotionRequest(promotionRequestBaseModels, 0, SortState.UNSORTED);
                this.view.highLightButtons(isShowAll);
            } else {
                // No view means nothing was shown, so attachView will run the load again.
                this.isGotIt = false;
            }
        } catch (Exception ex){
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    public void approve(final ApproveStatus status) {
        // The guards below make the method do nothing unless a row is selected (-1 means none),
        // the row is inside the list, the request awaits approval and no approve status is set
        // yet. For a list of size 3, row 3 fails because 3 <= 2 is false.
        final int selectedRow = this.view.getSelectedRow();
        if (selectedRow != -1 && selectedRow <= this.promotionRequestBaseModels.size() - 1) {
            if (this.promotionRequestBaseModels.get(selectedRow).getRequestStatus().equals(RequestStatus.REQUEST_APPROVAL)) {
                if (this.promotionRequestBaseModels.get(selectedRow).getApproveStatus().equals(ApproveStatus.NONE)) {
                    // All changes happen only after OK; cancel leaves the model untouched.
                    this.view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Are you sure ?", true, true, new BsMessage.IBsMessageCallback() {
                        @Override
                        public void onOkClicked() {
                            ArrayList<PromotionRequestBaseModel> models = new ArrayList();
                            // Captured before the model is changed so onFail can put it back.
                            final ApproveStatus previousStatus = promotionRequestBaseModels.get(selectedRow).getApproveStatus();
                            // The shared model is changed before the save, so the held list shows
                            // the new status while the task runs.
                            promotionRequestBaseModels.get(selectedRow).setApproveStatus(status);
                            promotionRequestBaseModels.get(selectedRow).setIsNotify(true);
                            models.add(promotionRequestBaseModels.get(selectedRow));
                            // TinyTask runs the save off the calling thread and shows the dialog
                            // from getDialog while it works.
                            TinyTask<Boolean> task = TinyTask.perform(new ApprovalSaveTask(PromotionRequestPresenter.this, models)).whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {
                                    return AsyncDialog.createDialog(context);
                                }

                                @Override
                                public void onFail(Exception e) {
                                    // Only the approve status is put back; the model stays in the
                                    // held list.
                                    models.get(0).setApproveStatus(previousStatus);
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    // Uses the row captured before the dialog, so it assumes the
                                    // table order did not change meanwhile.
                                    view.updateApprovalStatus(selectedRow, status);
                                }
                            });
                            // Nothing runs until go is called.
                            task.go();
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
                }
            }
        }
    }

    public void refreshPromotionRequest() {
        // The parent decides whether the full list or the approval subset is loaded.
        this.showPromotionRequest(this.requestHistoryPresenter.getIsShowAllPromotions());
    }

    // An ascending column is sorted descending; an unsorted or descending one ascending.
    public void sort(int whichCol, SortState state) {
        if (this.promotionRequestBaseModels != null) {
            // Only ASCENDING enters this branch. An ascending column is sorted descending and
            // reported as DESCENDING; the next call passes DESCENDING and falls to the else
            // branch, which sorts ascending.
            if (!state.equals(SortState.UNSORTED)
                    && !state.equals(SortState.DESCENDING)) {
                // Each column code maps to a comparator; an unknown code sorts nothing, but the
                // view is still reloaded with that column and the new state.
                if (whichCol == PromotionRequestFragment.Column.HOLIDAY_DATE.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareHolidayDateDesc);
                } else if (whichCol == PromotionRequestFragment.Column.HOLIDAY.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareHolidayNameDesc);
                } else if (whichCol == PromotionRequestFragment.Column.APPROVE.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareApproveStatusDesc);
                } else if (whichCol == PromotionRequestFragment.Column.STATUS.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareRequestStatusDesc);
                } else if (whichCol == PromotionRequestFragment.Column.TEMPLATE_CODE.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareTemplateCodeDesc);
                } else if (whichCol == PromotionRequestFragment.Column.EMAIL.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareEmailDesc);
                } else if (whichCol == PromotionRequestFragment.Column.SMS.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareSmsDesc);
                } else if (whichCol == PromotionRequestFragment.Column.REQUEST_TIME.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareRequestTimeDesc);
                } else if (whichCol == PromotionRequestFragment.Column.EMPLOYEE.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareRequesterDesc);
                }
                this.view.loadPromotionRequest(promotionRequestBaseModels, whichCol, SortState.DESCENDING);
            } else {
                if (whichCol == PromotionRequestFragment.Column.HOLIDAY_DATE.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareHolidayDateAsc);
                } else if (whichCol == PromotionRequestFragment.Column.HOLIDAY.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareHolidayNameAsc);
                } else if (whichCol == PromotionRequestFragment.Column.APPROVE.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareApproveStatusAsc);
                } else if (whichCol == PromotionRequestFragment.Column.STATUS.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareRequestStatusAsc);
                } else if (whichCol == PromotionRequestFragment.Column.TEMPLATE_CODE.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareTemplateCodeAsc);
                } else if (whichCol == PromotionRequestFragment.Column.EMAIL.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareEmailAsc);
                } else if (whichCol == PromotionRequestFragment.Column.SMS.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareSmsAsc);
                } else if (whichCol == PromotionRequestFragment.Column.REQUEST_TIME.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareRequestTimeAsc);
                } else if (whichCol == PromotionRequestFragment.Column.EMPLOYEE.getCode()) {
                    Collections.sort(promotionRequestBaseModels, PromotionRequestPresenter::compareRequesterAsc);
                }
                this.view.loadPromotionRequest(promotionRequestBaseModels, whichCol, SortState.ASCENDING);
            }
        }
    }

    public void toggleHistoryScreen() {
        // Delegates to the view with no state change here.
        this.view.togglePromotionScreen();
    }

    public void showSelectedProof() {
        final int selectedRow = this.view.getSelectedRow();
        // -1 means no row is selected, so no proof is shown.
        if (selectedRow != -1) {
            this.showProofForRow(selectedRow);
        }
    }

    public void showProofForRow(int row) {
        try {
            // Only the upper bound is checked; a negative row throws inside get and is reported
            // through the catch below.
            if (row <= this.promotionRequestBaseModels.size() - 1) {
                PromotionRequestBaseModel models = this.promotionRequestBaseModels.get(row);
                // Shows the proof URL stored on the model at that row.
                this.view.showProof(models.getProofUrl());
            }
        } catch (Exception ex){
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * All comparators use the field's own compareTo; the Asc forms compare o1 to o2 and the Desc
     * forms swap them, so a null field makes the sort throw.
     */
    private static int compareHolidayDateAsc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o1.getHolidayDate().compareTo(o2.getHolidayDate());
    }

    private static int compareHolidayDateDesc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o2.getHolidayDate().compareTo(o1.getHolidayDate());
    }

    /**
     * Same ordering as compareHolidayDateDesc, used for the initial show-all load rather than a
     * column sort.
     */
    private static int compareHolidayDateNewestFirst(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o2.getHolidayDate().compareTo(o1.getHolidayDate());
    }

    private static int compareHolidayNameAsc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o1.getHolidayName().compareTo(o2.getHolidayName());
    }

    private static int compareHolidayNameDesc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o2.getHolidayName().compareTo(o1.getHolidayName());
    }

    private static int compareApproveStatusAsc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o1.getApproveStatus().compareTo(o2.getApproveStatus());
    }

    private static int compareApproveStatusDesc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o2.getApproveStatus().compareTo(o1.getApproveStatus());
    }

    private static int compareRequestStatusAsc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o1.getRequestStatus().compareTo(o2.getRequestStatus());
    }

    private static int compareRequestStatusDesc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o2.getRequestStatus().compareTo(o1.getRequestStatus());
    }

    private static int compareTemplateCodeAsc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o1.getTemplateCode().compareTo(o2.getTemplateCode());
    }

    private static int compareTemplateCodeDesc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o2.getTemplateCode().compareTo(o1.getTemplateCode());
    }

    private static int compareEmailAsc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o1.getIsEmail().compareTo(o2.getIsEmail());
    }

    private static int compareEmailDesc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o2.getIsEmail().compareTo(o1.getIsEmail());
    }

    private static int compareSmsAsc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o1.getIsSms().compareTo(o2.getIsSms());
    }

    private static int compareSmsDesc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o2.getIsSms().compareTo(o1.getIsSms());
    }

    private static int compareRequestTimeAsc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o1.getRequestTime().compareTo(o2.getRequestTime());
    }

    private static int compareRequestTimeDesc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o2.getRequestTime().compareTo(o1.getRequestTime());
    }

    private static int compareRequesterAsc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        // Orders by the requester's nick name, so a request with no requester makes the sort
        // throw.
        return o1.getRequestBy().getNickName().compareTo(o2.getRequestBy().getNickName());
    }

    private static int compareRequesterDesc(PromotionRequestBaseModel o1, PromotionRequestBaseModel o2) {
        return o2.getRequestBy().getNickName().compareTo(o1.getRequestBy().getNickName());
    }

    /**
     * Implemented by the parent RequestHistoryPresenter, which the constructor takes and stores in
     * a field of this type; it answers whether the show-all tab is active.
     */
    public interface CallBackListener {
        boolean getIsShowAllPromotions();
    }
}
