/*
 * Drives the item-level discount flow for whichever ticket items are currently selected.
 * selectDiscount starts it: if the selection has no discount it goes straight to the add list;
 * otherwise it offers a choice that leads to adding, to removing the single present discount, or
 * to a removal list. applyOrRemoveDiscount and applyDiscount change items through the discount
 * business layer, reset the main UI, refresh the ticket, and only then hand the collected records
 * to TinyTask for saving. The flow methods catch exceptions and show them through the view as an
 * error dialog.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount;

import android.content.Context;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DiscountBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ItemDiscount {

    //region Inject
    @Inject
    public DBService dbService;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TicketBl ticketBl;
    @Inject
    public DiscountBl discountBl;
    //end region

    //region Fields
    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    private final TicketParm ticketParm;
    //end region

    //region Constructor
    public ItemDiscount(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        POSApplication.ServicesComponent.inject(this);
    }
    //end region

    //region Public Methods

    public void selectDiscount(UserInfoBaseModel logUserInfo) {
        try {
            // With nothing selected, the method returns without any message.
            List<Integer> indexList = ticketBl.getSelectedItemIndexes(ticketParm);
            if (indexList.size() > 0) {
                // Existing discounts on the selected items decide the path: none goes straight to
                // the add list; otherwise the user first picks from the discount options.
                List<DiscountBaseModel> discountBaseModelList = ruleBl.getCurrentDiscountsForItem(ticketParm.getTicketItems(), indexList);
                if (discountBaseModelList.size() == 0) {
                    doShowAddDiscountFragment(indexList, logUserInfo);
                } else {
                    List<SelectItem> selectItemList = DialogHelper.getDiscountOptions(context);
                    view.showSelectList(context.getString(R.string.c150), selectItemList, item -> handleDiscountClick(indexList, logUserInfo, discountBaseModelList, item));
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Applies one discount to each selected item whose menu item the rules allow it for and skips
     * the rest silently. Records are attributed to the current user in ticketParm, not to a passed
     * user.
     */
    public void applyDiscount(DiscountBaseModel discountBaseModel, CommissionByType commissionByType, double commissionByTypeEmployeePct) {
        try {
            List<Integer> indexList = ticketBl.getSelectedItemIndexes(ticketParm);
            if (indexList.size() > 0) {
                // Passed into addItemDiscount to gather what it produces; the list is saved only
                // if it is nonempty.
                List<Object> itemDiscountList = new ArrayList<>();
                for (int index : indexList) {
                    if (ruleBl.isDiscountAllowForItem(ticketParm.getTicketItems().get(index).getMenuItemId(), discountBaseModel.getId())) {
                        discountBl.addItemDiscount(itemDiscountList, ticketParm, index, discountBaseModel, commissionByType, commissionByTypeEmployeePct, false, false, ticketParm.getCurrentUserInfo());
                    }
                }
                // The main UI is re-enabled and the open-discount fragment closed, whether or not
                // any item passed the rule check.
                view.enableMainUi();
                view.resetButtonText();
                view.closeOpenDiscountRefundFragment();
                ticketPresenter.deSelectItems();
                // The last selected index is safe to read because the list was checked to be
                // nonempty. For a selection of 1, 4, 6, index 6 is passed.
                ticketPresenter.refreshTicketItemList(indexList.get(indexList.size() - 1));
                ticketPresenter.refreshTicketTotal();
                // The UI has already been refreshed by now. The save runs afterward; only a
                // failure surfaces, as an error dialog, and success does nothing.
                if (itemDiscountList.size() > 0) {
                    TinyTask.perform(() -> saveDiscountBatchAsync(itemDiscountList))
                            .whenDone(new IDoThis<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) { }

                                @Override
                                public void onFail(Exception exception) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                                }

                                @Override
                                public GifDialog getDialog() {
                                    return null;
                                }
                            })
                            .go();
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public void applyOrRemoveDiscount(String discountId, boolean applyDiscount, CommissionByType commissionByType, double commissionByTypeEmployeePct, UserInfoBaseModel logUserInfo) {
        try {
            // An id the discount lookup does not know ends the method with no message.
            DiscountBaseModel discountBaseModel = POSApplication.lookupWrapper.getLookUpDiscount().getItem(discountId);
            if (discountBaseModel != null) {
                List<Integer> indexList = ticketBl.getSelectedItemIndexes(ticketParm);
                if (indexList.size() > 0) {
                    if (applyDiscount) {
                        // An open discount only opens the entry fragment here; nothing is applied
                        // or saved in this call.
                        if (discountBaseModel.getIsOpenDiscount()) {
                            view.loadOpenDiscountRefundFragment(discountBaseModel, commissionByType, false);
                        } else {
                            List<Object> itemDiscountList = new ArrayList<>();
                            for (int index : indexList) {
                                // Same per-item rule filter as applyDiscount, but records are
                                // attributed to the passed logUserInfo.
                                if (ruleBl.isDiscountAllowForItem(ticketParm.getTicketItems().get(index).getMenuItemId(), discountBaseModel.getId())) {
                                    discountBl.addItemDiscount(itemDiscountList, ticketParm, index, discountBaseModel, commissionByType, commissionByTypeEmployeePct, false, false, logUserInfo);
                                }
                            }
                            // As in applyDiscount, the UI is reset even when no selected item
                            // allowed the discount, in which case nothing is saved.
                            view.closeSelectDiscountFragment();
                            view.enableMainUi();
                            view.resetButtonText();
                            ticketPresenter.deSelectItems();
                            ticketPresenter.refreshTicketTotal();
                            ticketPresenter.refreshTicketItemList(indexList.get(indexList.size() - 1));
                            if (itemDiscountList.size() > 0) {
                                TinyTask.perform(() -> saveDiscountListAsync(itemDiscountList))
                                        .whenDone(new IDoThis<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) { }

                                            @Override
                                            public void onFail(Exception exception) {
                                                view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                                            }

                                            @Override
                                            public GifDialog getDialog() {
                                                return null;
                                            }
                                        })
                                        .go();
                            }

                        }
                    } else {
                        // Removal gathers both removals and additions in a JobCombo, and it is
                        // saved only when either side is nonempty. Unlike the apply path, no rule
                        // is checked per item.
                        JobCombo jobCombo = new JobCombo();
                        for (int index : indexList) {
                            // Only discountId is used for removal; discountBaseModel serves here
                            // just as the null check above.
                            discountBl.removeItemDiscount(jobCombo, ticketParm, index, discountId, logUserInfo);
                        }
                        view.closeSelectDiscountFragment();
                        view.enableMainUi();
                        view.resetButtonText();
                        ticketPresenter.deSelectItems();
                        ticketPresenter.refreshTicketTotal();
                        ticketPresenter.refreshTicketItemList(indexList.get(indexList.size() - 1));
                        if (jobCombo.getRemoveObjects().size() > 0 || jobCombo.getAddObjects().size() > 0) {
                            TinyTask.perform(() -> saveComboDiscountAsync(jobCombo))
                                    .whenDone(new IDoThis<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) { }

                                        @Override
                                        public void onFail(Exception exception) {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                                        }

                                        @Override
                                        public GifDialog getDialog() {
                                            return null;
                                        }
                                    })
                                    .go();
                        }
                    }
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    //end region

    //region Private Methods

    private void handleDiscountClick(List<Integer> indexList, UserInfoBaseModel logUserInfo, List<DiscountBaseModel> discountBaseModelList, SelectItem tag) {
        try {
            // Tag "0" from the option list leads to adding. Any other tag leads to removal: done
            // directly when exactly one discount is present, and through the selection fragment
            // otherwise.
            if (tag.getTag().equals("0")) {
                doShowAddDiscountFragment(indexList, logUserInfo);
            } else if (discountBaseModelList.size() == 1) {
                // Passes a null commission type and zero percentage, which the removal branch
                // never reads.
                applyOrRemoveDiscount(discountBaseModelList.get(0).getId(), false, null, 0, logUserInfo);
            } else {
                doShowRemoveDiscountFragment(discountBaseModelList, logUserInfo);
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

    }

    private void doShowAddDiscountFragment(List<Integer> idxItemList, UserInfoBaseModel logUserInfo) {
        try {
            // When this rule check refuses, the method shows nothing further.
            if (ruleBl.isAllowDiscountItem(ticketParm, idxItemList, context)) {
                ArrayList<String> productList = new ArrayList<>();
                // Builds the distinct menu item ids in selection order; selected items with ids A,
                // B, A give [A, B].
                for (int idx : idxItemList) {
                    if (!productList.contains(ticketParm.getTicketItems().get(idx).getMenuItemId())) {
                        productList.add(ticketParm.getTicketItems().get(idx).getMenuItemId());
                    }
                }
                // Uses the business date of the first business-day model; an empty list throws and
                // ends in the error dialog below.
                List<DiscountBaseModel> discountBaseModelList = ruleBl.getAllowedItemDiscounts(
                        productList,
                        POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate(),
                        POSApplication.lookupWrapper.getLookUpProduct().getProductBaseModels(),
                        POSApplication.lookupWrapper.getLookUpDiscount().getDiscountBaseModels()
                );
                if (discountBaseModelList.size() > 0) {
                    // Opens the same fragment as the removal path, which differs only by passing
                    // false as the second flag.
                    view.loadSelectDiscountFragment(discountBaseModelList, true, true, logUserInfo);
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t202));
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    private void doShowRemoveDiscountFragment(List<DiscountBaseModel> discountBaseModelList, UserInfoBaseModel logUserInfo) {
        if (discountBaseModelList.size() > 0) {
            view.loadSelectDiscountFragment(discountBaseModelList, false, true, logUserInfo);
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t202));
        }
    }

    /**
     * Returns true whenever saveBatchAsync returns normally, so the caller's onFail sees only
     * thrown exceptions.
     */
    Boolean saveDiscountBatchAsync(List<Object> itemList) {
        dbService.saveBatchAsync(itemList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return true;
    }

    /**
     * Same contract as above, for a JobCombo of removals and additions.
     */
    public Boolean saveComboDiscountAsync(JobCombo jobCombo) {
        dbService.saveBatchComboAsync(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        return true;
    }

    /**
     * Identical in effect to saveDiscountBatchAsync; used by the non-open apply path of
     * applyOrRemoveDiscount.
     */
    Boolean saveDiscountListAsync(List<Object> itemList) {
        dbService.saveBatchAsync(itemList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return true;
    }
    //end region
}
