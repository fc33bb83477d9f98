/*
 * Splits the quantity of the selected ticket rows evenly between the original rows and one copy
 * per chosen queue entry. onSplitItemClick checks that something is selected and that RuleBl
 * allows the split, then puts the view into split mode. splitSelectedItems later receives the
 * chosen queue models and rewrites the shared TicketParm in place through splitMenuItems. It then
 * refreshes the screen and passes any collected split records to a background ReceiptDispatch
 * task. Each copy takes its queue model's user and attendance info, and its requests, discounts,
 * roll-ups, ticket discount and tips are recalculated.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.splititem;

import android.content.Context;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.DiscountDto;
import com.pelrirex.pos.model.dto.PriceDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.ReceiptDispatch;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class SplitItem {
    /**
     * These injected fields stay null until the constructor's inject call runs; they are public so
     * the member injector can assign them directly.
     */
    @Inject
    public DBService dbService;

    @Inject
    public TicketBl ticketBl;

    @Inject
    public TicketItemBl ticketItemBl;

    @Inject
    public RuleBl ruleBl;

    @Inject
    public TotalBl totalBl;

    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    /**
     * This is the live ticket state: splitMenuItems changes its item list and totals in place
     * rather than working on a copy.
     */
    private final TicketParm ticketParm;

    public SplitItem(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;

        // Fills the @Inject fields, so no injected service may be used in the constructor before
        // this call.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Static entry point that takes the instance explicitly and forwards the records to
     * runSaveBatch.
     */
    public static Boolean saveBatch(SplitItem splitItem, final List<Object> splitItems) {
        return splitItem.runSaveBatch(splitItems);
    }

    private Boolean runSaveBatch(final List<Object> splitItems) {
        dbService.saveBatchAsync(splitItems,
                POSApplication.lookupWrapper.getChannel(),
                POSApplication.POSApp.getUid());
        // Returns true as soon as saveBatchAsync returns; the outcome of the asynchronous save is
        // not checked here, and only an exception thrown by the call itself escapes.
        return true;
    }

    private void splitMenuItems(List<Object> splitItems, TicketParm ticketParm, List<Integer> selectedIndices, List<QueueBaseModel> queueModels) {
        // Every later step, including the quantity lookup and the copying, works on this widened
        // index list rather than on selectedIndices.
        List<Integer> selectedIndicesInclPackage = ticketBl.addServiceGroupIndexToList(ticketParm.getTicketItems(), selectedIndices);
        final ArrayList<String> packageIds = new ArrayList<>();

        // Collects each distinct non-empty package group id once, so each round of copies can
        // later get one new group id per package.
        for (int r : selectedIndicesInclPackage) {
            int index = r;
            final String packageId = ticketParm.getTicketItems().get(index).getServicePackageItemGroupId();
            if (!TextUtils.isEmpty(packageId) && !packageIds.contains(packageId)) {
                packageIds.add(packageId);
            }
        }

        // The quantity comes from the first row of the widened list only, and every row in the
        // group gets the same per-share quantity.
        final double qty = FohHelper.getItemQty(ticketParm.getTicketItems().get(selectedIndicesInclPackage.get(0)));
        // The number of shares is the original plus one per queue model, rounded to 2 decimals:
        // qty 3 with two queue models gives 3 / 3 = 1.00, while qty 1 gives 0.33 and the last copy
        // absorbs the remainder.
        final double splittedQty = Utilities.roundNumber(qty / (queueModels.size() + 1), 2);
        // The original rows are cut to one share first, and splitCumSum starts at that share so
        // the original is counted.
        ticketBl.changeQty(splitItems, ticketParm, splittedQty, selectedIndicesInclPackage, null);
        double splitCumSum = splittedQty;

        // One round per queue model; each round copies the whole widened group once.
        for (int i = 0; i < queueModels.size(); i++) {
            final ArrayList<Integer> newGroupIndices = new ArrayList<>();

            for (int r : selectedIndicesInclPackage) {
                int index = r;
                TicketItemBaseModel ticketItem = ticketItemBl.copyMenuItemRow(ticketParm.getTicketItems().get(index));
                // Copies are appended at the end of the list, so the indices in
                // selectedIndicesInclPackage keep pointing at the original rows in every round.
                int pos = ticketParm.getTicketItems().size();
                ticketItem.setPos(pos);

                ticketItem.getItemNumbers().setQty(splittedQty);
                // The copy is reassigned to this queue model's user and attendance info.
                ticketItem.setUserInfo(queueModels.get(i).getUserInfo());
                ticketItem.setAttendanceInfo(queueModels.get(i).getAttendanceInfo());
                ticketParm.getTicketItems().add(pos, ticketItem);
                newGroupIndices.add(pos);
                // Adds the copied row's own amount and tax to the ticket totals; its requests and
                // discounts are added separately below.
                totalBl.calculateTotal(ticketParm, FohHelper.getItemTotalAmount(ticketItem), ticketItem.getItemNumbers().getTotalTax());

                // Each request on the copy is rescaled to the new qty. On tax-exempt tickets the
                // tax is zero; otherwise it is taxRate percent of the unit amount, so rate 8 on
                // amount 10 gives 0.8. Amount and tax are then rounded for splittedQty and added
                // to the ticket totals.
                for (int j = 0; j < ticketParm.getTicketItems().get(pos).getRequests().size(); j++) {
                    ticketParm.getTicketItems().get(pos).getRequests().get(j).setQty(splittedQty);
                    double requestAmount = ticketParm.getTicketItems().get(pos).getRequests().get(j).getAmount();
                    final PriceDto priceDto = FohHelper.roundTicketAmount(ticketParm, requestAmount, splittedQty);
                    ticketParm.getTicketItems().get(pos).getRequests().get(j).setTotalAmount(priceDto.getTotalAmount());
                    ticketParm.getTicketItems().get(pos).getRequests().get(j).setRoundAmountDiff(priceDto.getRoundAmountDiff());

                    if (ticketParm.getTicketBaseModel().getIsTaxExempt()) {
                        ticketParm.getTicketItems().get(pos).getRequests().get(j).setTax(0);
                    } else {
                        ticketParm.getTicketItems().get(pos).getRequests().get(j).setTax(ticketParm.getTicketItems().get(pos).getItemNumbers().getTaxRate() / 100.0 * requestAmount);
                    }

                    final PriceDto requestPriceDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(pos).getRequests().get(j).getTax(), splittedQty);
                    ticketParm.getTicketItems().get(pos).getRequests().get(j).setTotalTax(requestPriceDto.getTotalAmount());
                    ticketParm.getTicketItems().get(pos).getRequests().get(j).setRoundTaxDiff(requestPriceDto.getRoundAmountDiff());
                    totalBl.calculateTotal(ticketParm, ticketParm.getTicketItems().get(pos).getRequests().get(j).getTotalAmount(),
                            ticketParm.getTicketItems().get(pos).getRequests().get(j).getTotalTax());
                }

                for (int j = 0; j < ticketParm.getTicketItems().get(pos).getItemDiscounts().size(); j++) {
                    ticketParm.getTicketItems().get(pos).getItemDiscounts().get(j).setQty(splittedQty);

                    // Each discount is recomputed from the copy's unit amount and current qty
                    // together with its setup amount, method and tax option. The results and
                    // rounding differences are written back and added to the ticket totals.
                    final DiscountDto discountDto = totalBl.calculateItemDiscountAndTax(
                            ticketParm.getTicketBaseModel().getIsTaxExempt(),
                            ticketParm.getTicketItems().get(pos).getItemNumbers().getTaxRate(),
                            ticketParm.getTicketItems().get(pos).getItemNumbers().getAmount(),
                            1,
                            FohHelper.getItemQty(ticketParm.getTicketItems().get(pos)),
                            ticketParm.getTicketItems().get(pos).getItemDiscounts().get(j).getSetupAmount(),
                            ticketParm.getTicketItems().get(pos).getItemDiscounts().get(j).getDiscountMethod(),
                            ticketParm.getTicketItems().get(pos).getItemDiscounts().get(j).getTaxOption(),
                            ticketParm.getSettingData().getRoundingDigits());

                    ticketParm.getTicketItems().get(pos).getItemDiscounts().get(j).setAmount(discountDto.getAmount());
                    ticketParm.getTicketItems().get(pos).getItemDiscounts().get(j).setTax(discountDto.getTax());
                    ticketParm.getTicketItems().get(pos).getItemDiscounts().get(j).setTotalAmount(discountDto.getTotalAmount());
                    ticketParm.getTicketItems().get(pos).getItemDiscounts().get(j).setTotalTax(discountDto.getTotalTax());
                    ticketParm.getTicketItems().get(pos).getItemDiscounts().get(j).setRoundAmountDiff(discountDto.getRoundAmountDiff());
                    ticketParm.getTicketItems().get(pos).getItemDiscounts().get(j).setRoundTaxDiff(discountDto.getRoundTaxDiff());
                    totalBl.calculateTotal(ticketParm, ticketParm.getTicketItems().get(pos).getItemDiscounts().get(j).getTotalAmount(), ticketParm.getTicketItems().get(pos).getItemDiscounts().get(j).getTotalTax());
                }

                // The roll-ups are built from the requests and discounts that were just updated,
                // so this must follow both loops; the ticket discount and tips are then
                // recalculated after each copied row.
                ticketParm.getTicketItems().get(pos).getItemNumbers().setRollUpItemRequestAmount(totalBl.getTotalItemRequest(ticketParm.getTicketItems().get(pos).getRequests(), ticketParm.getSettingData().getRoundingDigits()));
                ticketParm.getTicketItems().get(pos).getItemNumbers().setRollUpItemRequestTax(totalBl.getTotalItemRequestTax(ticketParm.getTicketItems().get(pos).getRequests(), ticketParm.getSettingData().getRoundingDigits()));
                ticketParm.getTicketItems().get(pos).getItemNumbers().setRollUpItemDiscountAmount(totalBl.getTotalItemDiscount(ticketParm.getTicketItems().get(pos).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits()));
                ticketParm.getTicketItems().get(pos).getItemNumbers().setRollUpItemDiscountTax(totalBl.getTotalItemDiscountTax(ticketParm.getTicketItems().get(pos).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits()));
                totalBl.recalculateTicketDiscount(ticketParm);
                totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
            }

            // Gives this round's copies a fresh id per package, so they form a group separate from
            // the original and from other rounds; only rows in newGroupIndices are changed.
            for (String packageId : packageIds) {
                String newId = UUID.randomUUID().toString();

                for (int index : newGroupIndices) {
                    if (packageId.equals(ticketParm.getTicketItems().get(index).getServicePackageItemGroupId())) {
                        ticketParm.getTicketItems().get(index).setServicePackageItemGroupId(newId);
                    }
                }
            }

            //make sure qty is equal to the original qty
            if (i == queueModels.size() - 1) {
                // The last round takes whatever is left so the shares add up to the original. With
                // qty 1 and two queue models, the original gets 0.33 and the first copy 0.33, so
                // the last gets round(1 - 0.66) = 0.34 and its rows are changed from 0.33.
                double qty2 = Utilities.roundNumber(qty - splitCumSum, 2);

                if (qty2 != splittedQty) {
                    ticketBl.changeQty(splitItems, ticketParm, qty2, newGroupIndices, null);
                }

                splitCumSum += qty2;
            } else {
                splitCumSum += splittedQty;
            }
        }
    }

    /**
     * An empty queue list shows a message, while an empty selection does nothing. Any exception
     * from splitting or from the UI updates is shown as an error dialog.
     */
    public final void splitSelectedItems(final List<QueueBaseModel> queueModels) {
        try {
            if (queueModels.size() > 0) {
                List<Integer> selectedIndices = ticketBl.getSelectedItemIndexes(ticketParm);
                if (selectedIndices.size() > 0) {
                    final ArrayList<Object> splitItems = new ArrayList<>();
                    // The ticket is changed before the UI is reset and the total refreshed, so the
                    // refresh shows the split rows.
                    splitMenuItems(splitItems, ticketParm, selectedIndices, queueModels);
                    view.enableMainUi();
                    view.resetButtonText();
                    ticketPresenter.deSelectItems();
                    ticketPresenter.refreshTicketTotal();
                    view.closeItemFunctionFragment();

                    // The background save runs only when splitting filled splitItems; a failure is
                    // reported through onFail, but the on-screen ticket has already changed.
                    if (splitItems.size() > 0) {
                        TinyTask.perform(new ReceiptDispatch(21, this, splitItems)).whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                return null;
                            }

                            @Override
                            public void onFail(Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }

                            @Override
                            public void onSuccess(Boolean result) {

                            }
                        }).go();
                    }
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t222));
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Returns true and switches the view into split mode only when some item is selected and
     * RuleBl allows splitting those indices. Otherwise, including after an error shown to the
     * user, it returns false.
     */
    public boolean onSplitItemClick() {
        try {
            List<Integer> indexList = ticketBl.getSelectedItemIndexes(ticketParm);
            if (indexList.size() > 0) {
                if (ruleBl.isAllowSplitItem(ticketParm, indexList, context)) {
                    view.loadSplitItemMode();
                    return true;
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

        return false;

    }
}
