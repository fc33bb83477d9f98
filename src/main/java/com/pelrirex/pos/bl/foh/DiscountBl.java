/*
 * Applies and removes discounts on a ticket held in a TicketParm, both ticket-wide and per item,
 * and keeps the ticket's roll-up discount totals and tips in step afterwards. Item discounts are
 * built by the ticket item logic. Ticket discounts are built here from an amount and tax that the
 * totals logic computes. Nothing is persisted directly: new claim logs and activity logs go into
 * the caller's trans list or the JobCombo add list, and claim logs to delete go into its remove
 * list. After each change the methods re-sum roll-ups and call recalculateTips, so the TicketParm
 * must carry its setting data.
 */
package com.pelrirex.pos.bl.foh;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.FirestoreEntity;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.PromotionClaimLogBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.DiscountDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.helpers.HelperUtils;

/**
 * Holds no state beyond its four injected collaborators; every ticket value it reads or changes
 * lives in the TicketParm passed to each call.
 */
public class DiscountBl implements IDiscountBl {
    private final ILogBl logBl;
    private final ITotalBl totalBl;
    private final ITicketItemBl ticketItemBl;
    private final IPromotionClaimLogRepository promotionClaimLogRepository;

    @Inject
    public DiscountBl(@Named("ticketItemBl") ITicketItemBl _ticketItemBl,
                      @Named("totalBl") ITotalBl _totalBl,
                      @Named("logBl") ILogBl _logBl,
                      @Named("promotionClaimLogRepository") IPromotionClaimLogRepository _promotionClaimLogRepository) {
        ticketItemBl = _ticketItemBl;
        totalBl = _totalBl;
        logBl = _logBl;
        promotionClaimLogRepository = _promotionClaimLogRepository;
    }

    /**
     * Adds one discount to the item at itemIndex, then brings the item totals, the ticket
     * discounts and the tips up to date in that order.
     */
    @Override
    public void addItemDiscount(List<Object> trans, TicketParm ticketParm, int itemIndex, DiscountBaseModel discount
            , CommissionByType commissionByType, double employeePercentDiscount, boolean isPromotion
            , boolean isMembership, UserInfoBaseModel userInfo) {

        // The commission type is stored on the item before the delegate runs, so it is already in
        // place during that call.
        ticketParm.getTicketItems().get(itemIndex).setCommissionByType(commissionByType);

        ticketItemBl.addItemDiscount(trans, ticketParm, discount, itemIndex, isPromotion, isMembership, commissionByType
                , employeePercentDiscount, userInfo);

        // Reads back the last discount on the item, which relies on the delegate having appended
        // the new discount at the end; with an empty list, get(discountCount - 1) would be get(-1)
        // and throw.
        int discountCount = ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().size();
        // Adds the new discount's amount and tax into the ticket totals; the subtractTotal calls
        // in the removal methods reverse exactly these two values.
        totalBl.calculateTotal(ticketParm, ticketParm.getTicketItems().get(itemIndex)
                .getItemDiscounts().get(discountCount - 1).getTotalAmount()
                , ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(discountCount - 1).getTotalTax());

        // Ticket-level discounts are recomputed only after the item totals change, and tips come
        // last, so each step reads the state the step before left behind.
        totalBl.recalculateTicketDiscount(ticketParm);
        totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService()
                , ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
    }

    /**
     * Returns an empty string when the discount is added, or a message when nothing on the ticket
     * can take a ticket discount, in which case the ticket is left unchanged.
     */
    @Override
    public String addTicketDiscount(List<Object> trans, TicketParm ticketParm, DiscountBaseModel discount, boolean isPromotion
            , boolean isMembership, CommissionByType commissionByType, double employeePercentDiscount, UserInfoBaseModel userInfo) {
        // Sums the totalAmount of the ticket discounts already applied; summingDouble gives 0.0
        // for an empty list.
        Double allowTotal = RetroStream.getStream(ticketParm.getTicketBaseModel().getTicketDiscounts())
                .collect(Collectors.summingDouble(new ToDoubleFunction<DiscountInfoBaseModel>() {
                    @Override
                    public double applyAsDouble(DiscountInfoBaseModel value) {
                        return value.getTotalAmount();
                    }
                }));

        // This is the amount still open to ticket discounts. The discount base is that amount plus
        // the discounts already applied.
        double ticketAllowTotal = totalBl.getTotalAllowForTicketDiscount(ticketParm);

        // Example: existing ticket discounts of 5.0 and 45.0 still allowed give a base of 50.0 for
        // the new discount.
        allowTotal += ticketAllowTotal;

        Double amount = 0.0;
        String message = "";

        if (allowTotal > 0.0) {
            double taxableAllowTotal = totalBl.getTaxableAllowForTicketDiscount(ticketParm);
            // The share of the base that is taxable. For example, 30.0 taxable out of 50.0 gives
            // 0.6. The zero guard can only matter outside the enclosing positive check.
            double taxableRatio = allowTotal != 0 ? taxableAllowTotal / allowTotal : 0.0;
            double taxRate = totalBl.getTicketTaxRate(ticketParm);

            // The quantity is fixed at 1.0 because a ticket discount applies once to the whole
            // base. Method, tax option and rounding digits all come from the discount setup and
            // the ticket settings.
            DiscountDto discountDto = totalBl.calculateItemDiscountAndTax(ticketParm.getTicketBaseModel().getIsTaxExempt(), taxRate, allowTotal, taxableRatio
                    , 1.0, discount.getAmount(), discount.getDiscountMethod(), discount.getTaxOption()
                    , ticketParm.getSettingData().getRoundingDigits());

            // Stays empty for non-promotion discounts, so the removal methods skip the claim log
            // lookup for them.
            String promotionClaimLogId = "";

            // The claim log is created before the DiscountInfoBaseModel, so its id can be stored
            // on the discount and found again when the discount is removed.
            if (isPromotion) {
                FirestoreEntity promo = logBl.addPromotionClaimLog(discount.getId(), ticketParm.getTicketBaseModel().getId()
                        , HelperUtils.getTicketNumber(ticketParm), ticketParm.getTicketBaseModel().getBusinessDate()
                        , ticketParm.getTicketBaseModel().getCustomerInfo(), discountDto.getTotalAmount()
                        , HelperUtils.getTicketTotal(ticketParm));

                // Only queued in trans here; writing it is left to whoever processes trans.
                trans.add(promo);
                promotionClaimLogId = promo.getId();
            }

            DiscountInfoBaseModel discountInfo = new DiscountInfoBaseModel();
            discountInfo.setDiscountId(discount.getId());
            discountInfo.setName(discount.getDiscountName());
            discountInfo.setSetupAmount(discount.getAmount());
            discountInfo.setCreateTime(DateUtils.now());
            discountInfo.setTicketNum(ticketParm.getTicketBaseModel().getTicketNum());
            discountInfo.setCommissionByType(commissionByType);
            discountInfo.setCommissionByTypeEmployeePct(employeePercentDiscount);
            // Both commission amounts start at zero (amount is 0.0). Only the branch that matches
            // commissionByType below overwrites one of them, and any other type leaves both at
            // zero.
            discountInfo.setCommissionTypeAmountDiscountPrice(amount);
            discountInfo.setCommissionTypeAmountPercent(amount);

            switch (commissionByType) {
                case DISCOUNTED_PRICE:
                    discountInfo.setCommissionTypeAmountDiscountPrice(discountDto.getTotalAmount());
                    break;
                case PERCENT:
                    // Example: employeePercentDiscount 40 and a total amount of 10.0 give 40 /
                    // 100.0 * 10.0 = 4.0.
                    discountInfo.setCommissionTypeAmountPercent(employeePercentDiscount / 100.0 * discountDto.getTotalAmount());
                    break;
            }

            discountInfo.setAmount(discountDto.getAmount());
            discountInfo.setTotalAmount(discountDto.getTotalAmount());
            discountInfo.setRoundAmountDiff(discountDto.getRoundAmountDiff());
            discountInfo.setTax(discountDto.getTax());
            discountInfo.setTotalTax(discountDto.getTotalTax());
            discountInfo.setRoundTaxDiff(discountDto.getRoundTaxDiff());
            discountInfo.setQty(1.0);
            discountInfo.setDiscountMethod(discount.getDiscountMethod());
            discountInfo.setTaxOption(discount.getTaxOption());
            discountInfo.setIsPromotion(isPromotion);
            discountInfo.setIsMembership(isMembership);
            discountInfo.setPromotionClaimLogId(promotionClaimLogId);
            discountInfo.setIsForItem(false);
            discountInfo.setUserInfo(userInfo);

            // The discount is added to the list before the roll-ups are re-summed below, so the
            // sums include it.
            ticketParm.getTicketBaseModel().getTicketDiscounts().add(discountInfo);

            // The roll-ups are rebuilt from the whole list rather than adjusted by the new amount,
            // so they always match the list's contents.
            double ticketDiscountTotal = totalBl.getTotalTicketDiscount (ticketParm.getTicketBaseModel().getTicketDiscounts(),
                    ticketParm.getSettingData().getRoundingDigits());

            double ticketDiscountTaxTotal = totalBl.getTotalTicketDiscountTax(ticketParm.getTicketBaseModel().getTicketDiscounts(),
                    ticketParm.getSettingData().getRoundingDigits());

            ticketParm.getTicketBaseModel().getTicketTotals().setRollUpTicketDiscountAmount(ticketDiscountTotal);
            ticketParm.getTicketBaseModel().getTicketTotals().setRollUpTicketDiscountTax(ticketDiscountTaxTotal);

            totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService()
                    , ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());

            // An activity log is written only when a user is given. The promotion and plain
            // branches use the same message and differ only in the logged action.
            if (userInfo != null) {
                if (isPromotion)
                    trans.add(logBl.createActivityLog(ActivityLogAction.ADD_PROMOTION, ticketParm.getBusinessDate()
                            , ticketParm.getTicketBaseModel().getId()
                            , HelperUtils.getTicketNumber(ticketParm), userInfo
                            , String.format("Add discount %s to ticket #%s", Utilities.printCurrency(discountInfo.getTotalAmount())
                                    , ticketParm.getTicketBaseModel().getTicketNum())));
                else
                    trans.add(logBl.createActivityLog(ActivityLogAction.ADD_DISCOUNT, ticketParm.getBusinessDate()
                            , ticketParm.getTicketBaseModel().getId()
                            , HelperUtils.getTicketNumber(ticketParm), userInfo
                            , String.format("Add discount %s to ticket #%s", Utilities.printCurrency(discountInfo.getTotalAmount())
                                    , ticketParm.getTicketBaseModel().getTicketNum())));
            }
        } else {
            // No base to discount against, so no claim log, discount or roll-up change is made.
            message = "There were no items eligible for discount";
        }

        return message;
    }

    /**
     * Strips every membership discount from all items and from the ticket. For each stripped item
     * discount, it gives back at most one matching entry in the membership's monthly usage.
     */
    @Override
    public void removeAllMembershipDiscount(TicketParm ticketParm, EMembershipBaseModel eMembership) {
        int removeItemCount = 0;

        for (int i = 0; i < ticketParm.getTicketItems().size(); i++) {
            // each item's discount list has its own removal offset
            removeItemCount = 0;
            // The bound grows by removeItemCount while the read index shrinks by it, so each
            // original element is visited once despite removals. Example: [A(m), B, C(m)]: j=0
            // removes A (count 1, bound 3), j=1 reads B at 0, j=2 removes C at 1 (count 2, bound
            // 3), and the loop ends.
            for (int j = 0; j < ticketParm.getTicketItems().get(i).getItemDiscounts().size() + removeItemCount; j++) {
                if (ticketParm.getTicketItems().get(i).getItemDiscounts().get(j - removeItemCount).getIsMembership()) {
                    // Totals are subtracted before the remove call below, because the amount and
                    // tax are read from the entry being removed.
                    totalBl.subtractTotal(ticketParm, ticketParm.getTicketItems().get(i)
                                    .getItemDiscounts().get(j - removeItemCount).getTotalAmount()
                            , ticketParm.getTicketItems().get(i).getItemDiscounts().get(j - removeItemCount).getTotalTax());

                    // The monthly free list is searched first. The monthly limits list is searched
                    // only when no free entry qualifies, so each removed discount frees at most
                    // one usage entry.
                    if (eMembership != null) {
                        int index = IntStream.range(0, eMembership.getMonthlyFree().size())
                                .filter(new DiscountIntPredicate(eMembership, ticketParm, i, 0)).findFirst().orElse(-1);

                        if (index != -1)
                            eMembership.getMonthlyFree().remove(index);
                        else {
                            index = IntStream.range(0, eMembership.getMonthlyLimits().size())
                                    .filter(new DiscountIntPredicate(eMembership, ticketParm, i, 1)).findFirst().orElse(-1);

                            if (index != -1)
                                eMembership.getMonthlyLimits().remove(index);
                        }
                    }

                    ticketParm.getTicketItems().get(i).getItemDiscounts().remove(j - removeItemCount);
                    removeItemCount++;
                }
            }

            // Item roll-ups are rebuilt for every item, including items that lost nothing, from
            // whatever discounts remain.
            double ticketDiscountTotal = totalBl.getTotalItemDiscount (ticketParm.getTicketItems().get(i).getItemDiscounts(),
                    ticketParm.getSettingData().getRoundingDigits());

            double ticketDiscountTaxTotal = totalBl.getTotalItemDiscountTax(ticketParm.getTicketItems().get(i).getItemDiscounts(),
                    ticketParm.getSettingData().getRoundingDigits());

            ticketParm.getTicketItems().get(i).getItemNumbers().setRollUpItemDiscountAmount(ticketDiscountTotal);
            ticketParm.getTicketItems().get(i).getItemNumbers().setRollUpItemDiscountTax(ticketDiscountTaxTotal);
        }

        // Ticket discounts are recalculated here, before the ticket-level membership discounts
        // below are removed; the later roll-up rebuild and tip pass cover that second step.
        totalBl.recalculateTicketDiscount(ticketParm);
        totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService()
                , ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());

        removeItemCount = 0;
        // Same offset pattern for ticket-level membership discounts. Unlike the item pass, no
        // subtractTotal is called for these entries.
        for (int j = 0; j < ticketParm.getTicketBaseModel().getTicketDiscounts().size() + removeItemCount; j++) {
            if (ticketParm.getTicketBaseModel().getTicketDiscounts().get(j - removeItemCount).getIsMembership()) {
                ticketParm.getTicketBaseModel().getTicketDiscounts().remove(j - removeItemCount);
                removeItemCount++;
            }
        }

        double ticketDiscountAmountTotal = totalBl.getTotalTicketDiscount(ticketParm.getTicketBaseModel().getTicketDiscounts(),
                ticketParm.getSettingData().getRoundingDigits());

        double ticketDiscountTaxAmountTotal = totalBl.getTotalTicketDiscountTax(ticketParm.getTicketBaseModel().getTicketDiscounts(),
                ticketParm.getSettingData().getRoundingDigits());

        ticketParm.getTicketBaseModel().getTicketTotals().setRollUpTicketDiscountAmount(ticketDiscountAmountTotal);
        ticketParm.getTicketBaseModel().getTicketTotals().setRollUpTicketDiscountTax(ticketDiscountTaxAmountTotal);

        totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService()
                , ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
    }

    /**
     * Removes every discount with couponId from the ticket and from each item. itemNo receives the
     * lowest item index that had the coupon, or -1 if none did.
     */
    @Override
    public void removeCoupons(JobCombo jobCombo, TicketParm ticketParm, String couponId, UserInfoBaseModel userInfo, ParmOut<Integer> itemNo) {
        itemNo.setValue(-1);

        if (ticketParm.getTicketBaseModel().getTicketDiscounts().size() > 0) {
            // Uses a ticket-level match for the coupon only as an existence check;
            // removeTicketDiscount then removes all matching entries itself.
            int discount = IntStream.range(0, ticketParm.getTicketBaseModel().getTicketDiscounts().size())
                    .filter(new TicketIntPredicate(ticketParm, couponId, 0)).findFirst().orElse(-1);

            if (discount != -1)
                removeTicketDiscount(jobCombo, ticketParm, couponId, userInfo);
        }

        // Matching item indexes are collected first and removed afterwards. Removing discounts
        // never changes the item list, so the stored indexes stay valid.
        ArrayList<Integer> itemIndexList = new ArrayList<>();

        for (int i = 0; i < ticketParm.getTicketItems().size(); i++) {
            // A final copy of i is needed because the lambda below captures it.
            final int index = i;
            if (ticketParm.getTicketItems().get(i).getItemDiscounts().size() > 0) {
                int discount = IntStream.range(0, ticketParm.getTicketItems().get(i).getItemDiscounts().size())
                        .filter(j -> matchItemCoupon(ticketParm, index, couponId, j))
                        .findFirst().orElse(-1);

                if (discount != -1) {
                    itemIndexList.add(i);
                }
            }
        }

        if (itemIndexList.size() > 0) {
            for (Integer itemIndex : itemIndexList) {
                removeItemDiscount(jobCombo, ticketParm, itemIndex, couponId, userInfo);
            }

            // Items are scanned in ascending order, so the first stored index is the lowest
            // matching one.
            itemNo.setValue(itemIndexList.get(0));
        }
    }

    /**
     * Removes every discount on the given item whose id equals couponId, not only the first, and
     * queues the matching audit records in jobCombo. Each stored discount id must be non-null
     * because equals is called on it.
     */
    @Override
    public void removeItemDiscount(JobCombo jobCombo, TicketParm ticketParm, int itemIndex, String couponId
            , UserInfoBaseModel userInfo) {
        int removeItemCount = 0;
        // Same removal-offset pattern as the membership pass: the bound grows and the read index
        // shrinks by removeItemCount.
        for (int i = 0; i < ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().size() + removeItemCount; i++) {
            if (ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i - removeItemCount).getDiscountId()
                    .equals(couponId)) {
                // Logging and claim log cleanup happen only when a user is given; totals and the
                // list are updated either way.
                if (userInfo != null) {
                    if (ticketParm.getTicketItems().get(itemIndex).getItemDiscounts()
                            .get(i - removeItemCount).getIsPromotion()) {

                        if (!TextUtils.isEmpty(ticketParm.getTicketItems().get(itemIndex)
                                .getItemDiscounts().get(i - removeItemCount).getPromotionClaimLogId())) {
                            // The claim log is looked up by its id and the app uid. It is queued
                            // for deletion only if the lookup returns it, so a missing log is
                            // skipped silently.
                            PromotionClaimLogBaseModel promotionClaimLogs = promotionClaimLogRepository
                                    .findById(ticketParm.getTicketItems().get(itemIndex)
                                                    .getItemDiscounts().get(i - removeItemCount).getPromotionClaimLogId()
                                            , POSApplication.POSApp.getUid(), PromotionClaimLogBaseModel.class);


                            if (promotionClaimLogs != null)
                                jobCombo.getRemoveObjects().add(promotionClaimLogs);
                        }

                        jobCombo.getAddObjects().add(logBl.createActivityLog(ActivityLogAction.REMOVE_PROMOTION
                                , ticketParm.getBusinessDate()
                                , ticketParm.getTicketBaseModel().getId()
                                , HelperUtils.getTicketNumber(ticketParm), userInfo
                                , String.format("Remove discount %s from '%s'"
                                        , Utilities.printCurrency(ticketParm.getTicketItems().get(itemIndex)
                                                        .getItemDiscounts().get(i - removeItemCount).getTotalAmount())
                                        , ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase())));
                    } else
                        jobCombo.getAddObjects().add(logBl.createActivityLog(ActivityLogAction.REMOVE_DISCOUNT
                                , ticketParm.getBusinessDate()
                                , ticketParm.getTicketBaseModel().getId()
                                , HelperUtils.getTicketNumber(ticketParm), userInfo
                                , String.format("Remove discount %s from '%s'"
                                        , Utilities.printCurrency(ticketParm.getTicketItems().get(itemIndex)
                                                        .getItemDiscounts().get(i - removeItemCount).getTotalAmount())
                                        , ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase())));
                }

                // Reverses the amount and tax that calculateTotal added when the discount was
                // applied, before the entry is dropped.
                totalBl.subtractTotal(ticketParm, ticketParm.getTicketItems().get(itemIndex)
                                .getItemDiscounts().get(i - removeItemCount).getTotalAmount()
                        , ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i - removeItemCount).getTotalTax());

                ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().remove(i - removeItemCount);
                removeItemCount++;
            }
        }

        // Item roll-ups are rebuilt from the remaining discounts. They drop to whatever the totals
        // logic returns for an empty list once all discounts are gone.
        double itemDiscountAmountTotal = totalBl.getTotalItemDiscount(ticketParm.getTicketItems().get(itemIndex).getItemDiscounts(),
                ticketParm.getSettingData().getRoundingDigits());

        double itemDiscountTaxAmountTotal = totalBl.getTotalItemDiscountTax(ticketParm.getTicketItems().get(itemIndex).getItemDiscounts(),
                ticketParm.getSettingData().getRoundingDigits());

        ticketParm.getTicketItems().get(itemIndex).getItemNumbers().setRollUpItemDiscountAmount(itemDiscountAmountTotal);
        ticketParm.getTicketItems().get(itemIndex).getItemNumbers().setRollUpItemDiscountTax(itemDiscountTaxAmountTotal);

        // Ticket discounts are recalculated after the item roll-ups change, and tips after that.
        totalBl.recalculateTicketDiscount (ticketParm);
        totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService()
                , ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
    }

    /**
     * Removes every ticket-level discount whose id equals couponId. An activity log is queued for
     * each removed entry whatever userInfo holds, and a promotion's claim log is also queued for
     * deletion when it is found.
     */
    @Override
    public void removeTicketDiscount(JobCombo jobCombo, TicketParm ticketParm, String couponId, UserInfoBaseModel userInfo) {
        int removeItemCount = 0;
        for (int i = 0; i < ticketParm.getTicketBaseModel().getTicketDiscounts().size() + removeItemCount; i++) {
            if (ticketParm.getTicketBaseModel().getTicketDiscounts().get(i - removeItemCount).getDiscountId().equals(couponId)) {
                if (ticketParm.getTicketBaseModel().getTicketDiscounts().get(i - removeItemCount).getIsPromotion()) {
                    if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getTicketDiscounts()
                            .get(i - removeItemCount).getPromotionClaimLogId())) {
                        PromotionClaimLogBaseModel promotionClaimLogs = promotionClaimLogRepository
                                .findById(ticketParm.getTicketBaseModel().getTicketDiscounts()
                                                .get(i - removeItemCount).getPromotionClaimLogId()
                                        , POSApplication.POSApp.getUid(), PromotionClaimLogBaseModel.class);

                        if (promotionClaimLogs != null)
                            jobCombo.getRemoveObjects().add(promotionClaimLogs);
                    }

                    jobCombo.getAddObjects().add(logBl.createActivityLog(ActivityLogAction.REMOVE_PROMOTION
                            , ticketParm.getBusinessDate()
                            , ticketParm.getTicketBaseModel().getId()
                            , HelperUtils.getTicketNumber(ticketParm), userInfo
                            , String.format("Remove discount %s from ticket #%s"
                                    , Utilities.printCurrency(ticketParm.getTicketBaseModel().getTicketDiscounts()
                                            .get(i - removeItemCount).getTotalAmount())
                                    , ticketParm.getTicketBaseModel().getTicketNum())));
                } else
                    jobCombo.getAddObjects().add(logBl.createActivityLog(ActivityLogAction.REMOVE_DISCOUNT
                            , ticketParm.getBusinessDate()
                            , ticketParm.getTicketBaseModel().getId()
                            , HelperUtils.getTicketNumber(ticketParm), userInfo
                            , String.format("Remove discount %s from ticket #%s"
                                    , Utilities.printCurrency(ticketParm.getTicketBaseModel().getTicketDiscounts()
                                            .get(i - removeItemCount).getTotalAmount())
                                    , ticketParm.getTicketBaseModel().getTicketNum())));

                // The ticket totals are not reduced here. Only the ticket discount roll-ups below
                // are rebuilt from the remaining list.
                ticketParm.getTicketBaseModel().getTicketDiscounts().remove(i - removeItemCount);
                removeItemCount++;
            }
        }

        // The roll-ups are re-summed from the shortened list, so repeated removals cannot drift
        // from its contents.
        double ticketDiscountAmountTotal = totalBl.getTotalTicketDiscount(ticketParm.getTicketBaseModel().getTicketDiscounts(),
                ticketParm.getSettingData().getRoundingDigits());

        double ticketDiscountTaxAmountTotal = totalBl.getTotalTicketDiscountTax(ticketParm.getTicketBaseModel().getTicketDiscounts(),
                ticketParm.getSettingData().getRoundingDigits());

        ticketParm.getTicketBaseModel().getTicketTotals().setRollUpTicketDiscountAmount(ticketDiscountAmountTotal);
        ticketParm.getTicketBaseModel().getTicketTotals().setRollUpTicketDiscountTax(ticketDiscountTaxAmountTotal);

        totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService()
                , ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
    }

    /**
     * True when monthly limit entry j refers to ticket item i by id; both indexes must be in
     * range, and the stored item id must be non-null.
     */
    public static boolean matchMonthlyLimit(EMembershipBaseModel eMembership, TicketParm ticketParm, int i, int j) {
        return eMembership.getMonthlyLimits().get(j).getTicketItemId()
                .equals(ticketParm.getTicketItems().get(i).getId());
    }

    /**
     * True when monthly free entry j refers to ticket item i by id, under the same range and
     * non-null conditions.
     */
    public static boolean matchMonthlyFree(EMembershipBaseModel eMembership, TicketParm ticketParm, int i, int j) {
        return eMembership.getMonthlyFree().get(j).getTicketItemId()
                .equals(ticketParm.getTicketItems().get(i).getId());
    }

    /**
     * True when discount j of item index carries couponId; removeCoupons uses this to find the
     * items to clean up.
     */
    public static boolean matchItemCoupon(TicketParm ticketParm, int index, String couponId, int j) {
        return ticketParm.getTicketItems().get(index).getItemDiscounts().get(j).getDiscountId().equals(couponId);
    }

    /**
     * Ticket-level counterpart of matchItemCoupon: true when ticket discount j carries couponId.
     */
    public static boolean matchTicketCoupon(TicketParm ticketParm, String couponId, int j) {
        return ticketParm.getTicketBaseModel().getTicketDiscounts().get(j).getDiscountId().equals(couponId);
    }
}
