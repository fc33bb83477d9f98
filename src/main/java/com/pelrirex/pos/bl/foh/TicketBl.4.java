package com.pelrirex.pos.bl.foh;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.DiscountDto;
import com.pelrirex.pos.model.dto.PriceDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.util.Utilities;

import helpers.TicketHelper;
import predicates.KeyedListIntPredicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TicketBl implements ITicketBl {
    private final ITicketItemBl ticketItemBl;
    private final ITotalBl totalBl;
    private final ILogBl logBl;

    /**
     * Returns indexList itself, not a copy. Every item that shares a non-empty service package
     * item group id with a selected item is appended to it, and then the list is sorted. indexList
     * must be modifiable, or add and sort throw UnsupportedOperationException. An index outside
     * ticketItems throws IndexOutOfBoundsException.
     */
    @Override
    public List<Integer> addServiceGroupIndexToList(List<TicketItemBaseModel> ticketItems, List<Integer> indexList) {
        ArrayList<String> serviceGroupIndex = new ArrayList<>();

        for (Integer index : indexList) {
            String serviceGroupId = ticketItems.get(index).getServicePackageItemGroupId();
            // Null or empty group ids form no group. Duplicates are skipped so each group is
            // scanned only once.
            if (!TextUtils.isEmpty(serviceGroupId) && !serviceGroupIndex.contains(serviceGroupId)) {
                serviceGroupIndex.add(serviceGroupId);
            }
        }

        // for each service group, find all index and add to index list
        if (serviceGroupIndex.size() > 0) {
            for (String key : serviceGroupIndex) {
                List<Integer> list = IntStream.range(0, ticketItems.size())
                        .filter(new KeyedListIntPredicate(ticketItems, key, 4)).boxed().collect(Collectors.toList());
                if (list.size() > 0) {
                    for (int grpIdx : list) {
                        // An index already selected is not added again, so no item is adjusted
                        // twice by the callers.
                        if (!indexList.contains(grpIdx)) {
                            indexList.add(grpIdx);
                        }
                    }
                }
            }
        }

        // Sorting runs after all group members are appended, so callers walk the combined list in
        // a single order.
        Collections.sort(indexList, new IndexComparator(3));
        return indexList;
    }

    /**
     * Sets the unit amount of each listed item and rebuilds its totals, discounts and the ticket
     * totals. Unlike changeQty, indexList is not expanded to service groups here.
     */
    @Override
    public void changePrice(List<Object> logTicketList,
                            TicketParm ticketParm,
                            double amount,
                            List<Integer> indexList,
                            UserInfoBaseModel userInfo) {
        for (Integer index : indexList) {
            // The log is built before the amount changes, so "from" shows the old value. With a
            // null userInfo no entry is written, but the change is still applied.
            if (userInfo != null) {
                String log = String.format("Change Price for '%s' from %s to %s", ticketParm.getTicketItems().get(index).getItemName().toUpperCase(), Utilities.printCurrency(ticketParm.getTicketItems().get(index).getItemNumbers().getAmount()), Utilities.printCurrency(amount));
                logTicketList.add(logBl.createActivityLog(ActivityLogAction.CHANGE_PRICE, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), TicketHelper.getTicketNumber(ticketParm), userInfo, log));
            }

            // The item's old totals come off the ticket before any of its fields change, and the
            // new ones are added back afterwards. Reversing this would subtract the new figures
            // and leave the old ones counted.
            totalBl.subtractTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(index)), ticketParm.getTicketItems().get(index).getItemNumbers().getTotalTax());
            ticketParm.getTicketItems().get(index).getItemNumbers().setAmount(amount);
            // On a tax-exempt ticket the stored tax is kept. Otherwise it is recomputed from the
            // new amount set just above.
            if (!ticketParm.getTicketBaseModel().getIsTaxExempt()) {
                ticketParm.getTicketItems().get(index).getItemNumbers().setTax(ticketItemBl.getItemTax(ticketParm.getTicketItems().get(index).getIsTaxable(), ticketParm.getTicketItems().get(index).getItemNumbers().getTaxRate(), ticketParm.getTicketItems().get(index).getItemNumbers().getAmount()));
            }
            // Amount and tax are each rounded for the item's qty, and each rounding difference is
            // stored beside its total.
            PriceDto prcItemDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(index).getItemNumbers().getAmount(), FohHelper.getItemQty(ticketParm.getTicketItems().get(index)));
            ticketParm.getTicketItems().get(index).getItemNumbers().setTotalAmount(prcItemDto.getTotalAmount());
            ticketParm.getTicketItems().get(index).getItemNumbers().setRoundAmountDiff(prcItemDto.getRoundAmountDiff());

            PriceDto prcTaxDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(index).getItemNumbers().getTax(), FohHelper.getItemQty(ticketParm.getTicketItems().get(index)));
            ticketParm.getTicketItems().get(index).getItemNumbers().setTotalTax(prcTaxDto.getTotalAmount());
            ticketParm.getTicketItems().get(index).getItemNumbers().setRoundTaxDiff(prcTaxDto.getRoundAmountDiff());

            totalBl.calculateTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(index)), ticketParm.getTicketItems().get(index).getItemNumbers().getTotalTax());

            // discount
            for (int i = 0; i < ticketParm.getTicketItems().get(index).getItemDiscounts().size(); i++) {
                // Each item discount is backed out of the ticket, recomputed from the new amount
                // and qty, and added back. This keeps the ticket holding only the current
                // discount.
                totalBl.subtractTotal(ticketParm, ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalAmount(), ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalTax());
                DiscountDto discountDto = totalBl.calculateItemDiscountAndTax(ticketParm.getTicketBaseModel().getIsTaxExempt(),
                        ticketParm.getTicketItems().get(index).getItemNumbers().getTaxRate(),
                        ticketParm.getTicketItems().get(index).getItemNumbers().getAmount(), 1.0,
                        FohHelper.getItemQty(ticketParm.getTicketItems().get(index)),
                        ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getSetupAmount(),
                        ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getDiscountMethod(),
                        ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTaxOption(),
                        ticketParm.getSettingData().getRoundingDigits());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setAmount(discountDto.getAmount());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setTax(discountDto.getTax());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setTotalAmount(discountDto.getTotalAmount());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setTotalTax(discountDto.getTotalTax());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setRoundAmountDiff(discountDto.getRoundAmountDiff());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setRoundTaxDiff(discountDto.getRoundTaxDiff());
                totalBl.calculateTotal(ticketParm, ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalAmount(), ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalTax());
            }
            // Roll-ups are taken after the loop so they sum the recomputed discounts rather than
            // the old ones.
            ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemDiscountAmount(
                    totalBl.getTotalItemDiscount(ticketParm.getTicketItems().get(index).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits())
            );
            ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemDiscountTax(
                    totalBl.getTotalItemDiscountTax(ticketParm.getTicketItems().get(index).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits())
            );

            // This runs once per changed index, inside the loop, so ticket discount and tips are
            // refreshed after every single item.
            totalBl.recalculateTicketDiscount(ticketParm);
            totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(),
                    ticketParm.getSettingData().getIsTipOnProduct());
        }
    }

    @Override
    public void changeQty(List<Object> logTicketList,
                          TicketParm ticketParm,
                          double qty,
                          List<Integer> indexList,
                          UserInfoBaseModel userInfo) {
        // Selecting one member of a service package group changes every item in that group, each
        // to the same qty. The caller's indexList is extended and reordered too.
        List<Integer> finalIndexList = addServiceGroupIndexToList(ticketParm.getTicketItems(), indexList);

        for (Integer index : finalIndexList) {
            if (userInfo != null) {
                String log = String.format("Change Qty for '%s' from %s to %s", ticketParm.getTicketItems().get(index).getItemName().toUpperCase(), Utilities.print2Decimal(ticketParm.getTicketItems().get(index).getItemNumbers().getQty()), Utilities.print2Decimal(qty));
                logTicketList.add(logBl.createActivityLog(ActivityLogAction.CHANGE_QTY, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), TicketHelper.getTicketNumber(ticketParm), userInfo, log));
            }

            // Same order as in changePrice: take the old contribution off before overwriting, then
            // add the new one back once recalculated.
            totalBl.subtractTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(index)), ticketParm.getTicketItems().get(index).getItemNumbers().getTotalTax());
            if (!ticketParm.getTicketBaseModel().getIsTaxExempt()) {
                ticketParm.getTicketItems().get(index).getItemNumbers().setTax(ticketItemBl.getItemTax(ticketParm.getTicketItems().get(index).getIsTaxable(), ticketParm.getTicketItems().get(index).getItemNumbers().getTaxRate(), ticketParm.getTicketItems().get(index).getItemNumbers().getAmount()));
            }
            // Qty is set only after the per-unit tax above, and getItemTax takes no qty. Quantity
            // enters only through the rounding calls that follow.
            ticketParm.getTicketItems().get(index).getItemNumbers().setQty(qty);

            PriceDto prcItemDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(index).getItemNumbers().getAmount(), FohHelper.getItemQty(ticketParm.getTicketItems().get(index)));
            ticketParm.getTicketItems().get(index).getItemNumbers().setTotalAmount(prcItemDto.getTotalAmount());
            ticketParm.getTicketItems().get(index).getItemNumbers().setRoundAmountDiff(prcItemDto.getRoundAmountDiff());

            PriceDto prcTaxDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(index).getItemNumbers().getTax(), FohHelper.getItemQty(ticketParm.getTicketItems().get(index)));
            ticketParm.getTicketItems().get(index).getItemNumbers().setTotalTax(prcTaxDto.getTotalAmount());
            ticketParm.getTicketItems().get(index).getItemNumbers().setRoundTaxDiff(prcTaxDto.getRoundAmountDiff());

            // The package total follows the new qty. It is not passed to calculateTotal here.
            PriceDto prcDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(index).getItemNumbers().getPackagePrice(), FohHelper.getItemQty(ticketParm.getTicketItems().get(index)));
            ticketParm.getTicketItems().get(index).getItemNumbers().setTotalPackageAmount(prcDto.getTotalAmount());

            totalBl.calculateTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(index)), ticketParm.getTicketItems().get(index).getItemNumbers().getTotalTax());

            // request
            for (int i = 0; i < ticketParm.getTicketItems().get(index).getRequests().size(); i++) {
                // Every request on the item takes the new qty, and its old totals are swapped out
                // of the ticket the same way as the item's.
                totalBl.subtractTotal(ticketParm, ticketParm.getTicketItems().get(index).getRequests().get(i).getTotalAmount(), ticketParm.getTicketItems().get(index).getRequests().get(i).getTotalTax());
                ticketParm.getTicketItems().get(index).getRequests().get(i).setQty(qty);
                double requestAmount = ticketParm.getTicketItems().get(index).getRequests().get(i).getAmount();
                PriceDto reqDto = FohHelper.roundTicketAmount(ticketParm, requestAmount, qty);
                ticketParm.getTicketItems().get(index).getRequests().get(i).setTotalAmount(reqDto.getTotalAmount());
                ticketParm.getTicketItems().get(index).getRequests().get(i).setRoundAmountDiff(reqDto.getRoundAmountDiff());
                if (!ticketParm.getTicketBaseModel().getIsTaxExempt()) {
                    // Request tax per unit is the item's rate taken as a percentage of the request
                    // amount. For example, a rate of 8.25 on 10.00 gives 0.825, which the rounding
                    // below scales by qty.
                    ticketParm.getTicketItems().get(index).getRequests().get(i).setTax(
                            (ticketParm.getTicketItems().get(index).getItemNumbers().getTaxRate() / 100.0) * requestAmount);
                } else {
                    // On a tax-exempt ticket request tax is zeroed, whereas the item's own stored
                    // tax is left as it was.
                    ticketParm.getTicketItems().get(index).getRequests().get(i).setTax(0.0);
                }
                reqDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(index).getRequests().get(i).getTax(), qty);
                ticketParm.getTicketItems().get(index).getRequests().get(i).setTotalTax(reqDto.getTotalAmount());
                ticketParm.getTicketItems().get(index).getRequests().get(i).setRoundTaxDiff(reqDto.getRoundAmountDiff());
                totalBl.calculateTotal(ticketParm, ticketParm.getTicketItems().get(index).getRequests().get(i).getTotalAmount(), ticketParm.getTicketItems().get(index).getRequests().get(i).getTotalTax());
            }

            // discount
            for (int i = 0; i < ticketParm.getTicketItems().get(index).getItemDiscounts().size(); i++) {
                totalBl.subtractTotal(ticketParm, ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalAmount(), ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalTax());
                // The discount's qty is set before recalculation so it matches the item's new qty.
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setQty(qty);

                DiscountDto discountDto = totalBl.calculateItemDiscountAndTax(ticketParm.getTicketBaseModel().getIsTaxExempt(),
                        ticketParm.getTicketItems().get(index).getItemNumbers().getTaxRate(),
                        ticketParm.getTicketItems().get(index).getItemNumbers().getAmount(), 1.0,
                        FohHelper.getItemQty(ticketParm.getTicketItems().get(index)),
                        ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getSetupAmount(),
                        ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getDiscountMethod(),
                        ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTaxOption(),
                        ticketParm.getSettingData().getRoundingDigits());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setAmount(discountDto.getAmount());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setTax(discountDto.getTax());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setTotalAmount(discountDto.getTotalAmount());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setTotalTax(discountDto.getTotalTax());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setRoundAmountDiff(discountDto.getRoundAmountDiff());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setRoundTaxDiff(discountDto.getRoundTaxDiff());

                totalBl.calculateTotal(ticketParm, ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalAmount(), ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalTax());
            }

            // Request and discount roll-ups are refreshed only after both loops have rewritten
            // their entries.
            ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemRequestAmount(
                    totalBl.getTotalItemRequest(ticketParm.getTicketItems().get(index).getRequests(), ticketParm.getSettingData().getRoundingDigits())
            );
            ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemRequestTax(
                    totalBl.getTotalItemRequestTax(ticketParm.getTicketItems().get(index).getRequests(), ticketParm.getSettingData().getRoundingDigits())
            );
            ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemDiscountAmount(
                    totalBl.getTotalItemDiscount(ticketParm.getTicketItems().get(index).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits())
            );
            ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemDiscountTax(
                    totalBl.getTotalItemDiscountTax(ticketParm.getTicketItems().get(index).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits())
            );

            totalBl.recalculateTicketDiscount(ticketParm);
            totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(),
                    ticketParm.getSettingData().getIsTipOnProduct());
        }
    }

}
