/*
 * Applies corrections to a ticket held in a TicketParm: adding and removing item and ticket
 * discounts, changing item prices and technicians, voiding items, and saving the corrected ticket.
 * Each edit method changes the ticket's items, discounts and running totals in place through the
 * totals service, then recalculates ticket discounts and tips where totals moved, and appends
 * activity log entries to the TicketParm. Voided items and removed promotion claim logs are only
 * gathered in the TicketParm while editing. saveTicketFix later turns them, together with the
 * activity logs, payments and customer data, into entries on the job combo's add and remove lists,
 * so it has to run after the edits for any of that to be queued.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AppointmentTurnCountOption;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.PromotionClaimLogBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.DiscountDto;
import com.pelrirex.pos.model.dto.PriceDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.helpers.HelperUtils;

/**
 * Holds no state of its own besides the injected collaborators, so all editing state lives in the
 * TicketParm passed to each call, and one instance can serve any number of tickets.
 */
public class FixTicketBl implements IFixTicketBl {
    /**
     * Each of these final fields is set once from the constructor and never reassigned; the
     * repositories are queried with the current application uid in every call below.
     */
    private final IDtoMakerBl dtoMakerBl;
    private final ILogBl logBl;
    private final ICustomerBl customerBl;
    private final ILoyaltyBl loyaltyBl;
    private final ITotalBl totalBl;
    private final ITicketBl ticketBl;
    private final ITicketPaymentBl ticketPaymentBl;
    private final ITicketItemBl ticketItemBl;
    private final IGiftCardLogRtRepository giftCardLogRtRepository;
    private final IGiftCardAccountRepository giftCardAccountRepository;
    private final IPromotionClaimLogRepository promotionClaimLogRepository;

    @Inject
    public FixTicketBl(@Named(value = "dtoMakerBl") IDtoMakerBl dtoMakerBl,
                          @Named(value = "logBl") ILogBl logBl,
                          @Named(value = "customerBl") ICustomerBl customerBl,
                          @Named(value = "loyaltyBl") ILoyaltyBl loyaltyBl,
                          @Named(value = "totalBl") ITotalBl totalBl,
                          @Named(value = "ticketBl") ITicketBl ticketBl,
                          @Named(value = "ticketPaymentBl") ITicketPaymentBl ticketPaymentBl,
                          @Named(value = "ticketItemBl") ITicketItemBl ticketItemBl,
                          @Named(value = "giftCardLogRtRepository") IGiftCardLogRtRepository giftCardLogRtRepository,
                          @Named(value = "giftCardAccountRepository") IGiftCardAccountRepository giftCardAccountRepository,
                          @Named(value = "promotionClaimLogRepository") IPromotionClaimLogRepository promotionClaimLogRepository) {
        this.dtoMakerBl = dtoMakerBl;
        this.logBl = logBl;
        this.customerBl = customerBl;
        this.loyaltyBl = loyaltyBl;
        this.totalBl = totalBl;
        this.ticketBl = ticketBl;
        this.ticketPaymentBl = ticketPaymentBl;
        this.ticketItemBl = ticketItemBl;
        this.giftCardLogRtRepository = giftCardLogRtRepository;
        this.giftCardAccountRepository = giftCardAccountRepository;
        this.promotionClaimLogRepository = promotionClaimLogRepository;
    }

    @Override
    public void addItemDiscountFixTicket(TicketParm ticketParm, int itemIndex, DiscountBaseModel discount, CommissionByType commissionByType, double commissionByTypeEmployeePct
            , boolean isPromotion, boolean isMembership, UserInfoBaseModel currentUserInfo) {
        // The item's commission type is set before the private overload runs; that overload
        // records the same type and percentage on the new discount itself.
        ticketParm.getTicketItems().get(itemIndex).setCommissionByType(commissionByType);
        addItemDiscountFixTicket(ticketParm, discount, itemIndex, isPromotion, isMembership, commissionByType, commissionByTypeEmployeePct, currentUserInfo);

        // The private overload always appends to the end of the item's discount list, so size
        // minus one is the discount just created; itemIndex must point at an existing item or get
        // throws IndexOutOfBoundsException.
        int index = ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().size() -1;
        // Adds the new discount's rounded total amount and total tax to the ticket totals with the
        // same calculateTotal call used for item amounts; subtractTotal is the counterpart used
        // when item discounts are removed or recomputed elsewhere in this class.
        totalBl.calculateTotal(ticketParm, ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(index).getTotalAmount(), ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(index).getTotalTax());
        // Ticket discounts are recalculated before tips, so the tips recalculation sees both the
        // new item discount and the updated ticket discounts.
        totalBl.recalculateTicketDiscount(ticketParm);
        totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
    }

    /**
     * Builds one ticket-level discount over the part of the ticket that accepts ticket discounts,
     * appends it, and rebuilds the ticket's discount roll-ups and tips. Unlike the item version it
     * makes no calculateTotal call; the discount reaches the ticket only through the roll-up
     * amount and tax fields set below. When the allowed amount is exactly zero nothing is changed
     * at all: no discount, no roll-up update, no tips recalculation and no log entry.
     */
    @Override
    public void addTicketDiscountFixTicket(TicketParm ticketParm, DiscountBaseModel discount, CommissionByType commissionByType, double commissionByTypeEmployeePct
            , boolean isPromotion, boolean isMembership, UserInfoBaseModel currentUserInfo) {
        double ticketAllowDiscountAmount = totalBl.getTotalAllowForTicketDiscount(ticketParm);
        double ticketAllowDiscountTax = 0.0;
        //check special case when all type discount no allow to apply
        if(ticketAllowDiscountAmount != 0) {
            double taxableAllowDiscountAmount = totalBl.getTaxableAllowForTicketDiscount(ticketParm);
            double ticketTaxable = 0.0;
            if(ticketAllowDiscountAmount != 0) {
                // Share of the allowed amount that is taxable; for example 60.00 taxable out of
                // 100.00 allowed gives 0.6, which is passed as the taxable share in the
                // calculation below.
                ticketTaxable = taxableAllowDiscountAmount / ticketAllowDiscountAmount;
            }

            double ticketTaxRate = totalBl.getTicketTaxRate(ticketParm);

            // The allowed sum is passed as the amount with a quantity of 1.0, so the discount is
            // computed once over that sum rather than item by item; the discount's method and tax
            // option and the configured rounding digits are handed to the totals service
            // unchanged.
            DiscountDto discountDto = totalBl.calculateItemDiscountAndTax(ticketParm.getTicketBaseModel().getIsTaxExempt(), ticketTaxRate, ticketAllowDiscountAmount, ticketTaxable, 1.0
                    , discount.getAmount(), discount.getDiscountMethod(), discount.getTaxOption(), ticketParm.getSettingData().getRoundingDigits());

            DiscountInfoBaseModel discountInfo = new DiscountInfoBaseModel();
            discountInfo.setDiscountId(discount.getId());
            discountInfo.setName(discount.getDiscountName());
            discountInfo.setSetupAmount(discount.getAmount());
            discountInfo.setCreateTime(DateUtils.now());
            discountInfo.setTicketNum(ticketParm.getTicketBaseModel().getTicketNum());

            discountInfo.setCommissionByType(commissionByType);
            discountInfo.setCommissionByTypeEmployeePct(commissionByTypeEmployeePct);
            discountInfo.setCommissionTypeAmountDiscountPrice(0.0);
            discountInfo.setCommissionTypeAmountPercent(0.0);
            double amountAfterTax;
            // Only DISCOUNTED_PRICE and PERCENT produce a commission amount; any other type keeps
            // both amounts at the 0.0 set just above. DISCOUNTED_PRICE stores the discount's full
            // total, while PERCENT stores the employee share, so 40 percent of a 10.00 total gives
            // 40 / 100 * 10.00 = 4.00.
            switch (commissionByType) {
                case DISCOUNTED_PRICE:
                    amountAfterTax = discountDto.getTotalAmount();
                    discountInfo.setCommissionTypeAmountDiscountPrice(amountAfterTax);
                    break;
                case PERCENT:
                    amountAfterTax = discountDto.getTotalAmount();
                    discountInfo.setCommissionTypeAmountPercent(commissionByTypeEmployeePct / 100 * amountAfterTax);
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
            // Starts with an empty claim log id, so removing this discount later skips the
            // promotion claim log lookup, which runs only for a non-empty id.
            discountInfo.setPromotionClaimLogId("");
            // Marks this as a ticket discount; the private item helper sets true for item
            // discounts.
            discountInfo.setIsForItem(false);
            discountInfo.setUserInfo(currentUserInfo);

            ticketParm.getTicketBaseModel().getTicketDiscounts().add(discountInfo);
            // From here the variable no longer holds the allowed amount but the rounded sum of
            // every ticket discount on the ticket; the roll-ups are always rebuilt from the whole
            // list, so discounts added earlier stay included.
            ticketAllowDiscountAmount =totalBl.getTotalTicketDiscount(ticketParm.getTicketBaseModel().getTicketDiscounts(), ticketParm.getSettingData().getRoundingDigits());
            ticketAllowDiscountTax =totalBl.getTotalTicketDiscountTax(ticketParm.getTicketBaseModel().getTicketDiscounts(), ticketParm.getSettingData().getRoundingDigits());

            ticketParm.getTicketBaseModel().getTicketTotals().setRollUpTicketDiscountAmount(ticketAllowDiscountAmount);
            ticketParm.getTicketBaseModel().getTicketTotals().setRollUpTicketDiscountTax(ticketAllowDiscountTax);

            // Tips are recalculated after the roll-ups change because the tip calculation reads
            // the ticket with its discounts in place.
            totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());

            // The log text uses the rounded total amount of the new discount and the plain ticket
            // number from the ticket model.
            ActivityLogModel addDiscountActivityLog = logBl.createActivityLog(ActivityLogAction.FIX_ADD_DISCOUNT, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                    HelperUtils.getTicketNumber(ticketParm), currentUserInfo, String.format("Add discount %s to ticket #%s", Utilities.printCurrency(discountInfo.getTotalAmount()), ticketParm.getTicketBaseModel().getTicketNum()));
            ticketParm.getActivityLogs().add(addDiscountActivityLog);
        }
    }

    /**
     * Sets the same unit price on each selected item and rebuilds everything derived from it. For
     * each item the old total and tax are subtracted from the ticket totals, the amount, tax and
     * rounded totals are recomputed, and the new values are added back; each item discount is
     * likewise subtracted, recomputed from its setup amount against the new price, and added back.
     * Ticket discounts and tips are recalculated after every single item, and an empty index list
     * changes nothing.
     */
    @Override
    public void changePriceFixTicket(TicketParm ticketParm, double changePrice, List<Integer> selectedItemIndexes, UserInfoBaseModel userInfo) {
        for(int itemIndex : selectedItemIndexes) {

            // The log is created before the amount is overwritten because its text reads the old
            // price; with a null userInfo no entry is made, but the price still changes.
            if(userInfo != null) {
                ActivityLogModel changePriceActivityLog = logBl.createActivityLog(ActivityLogAction.FIX_A_CHANGE_PRICE, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                        HelperUtils.getTicketNumber(ticketParm), userInfo, String.format("Change Price for '%s' from %s to %s",
                                ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase(),
                                Utilities.printCurrency(ticketParm.getTicketItems().get(itemIndex).getItemNumbers().getAmount()), Utilities.printCurrency(changePrice)));
                ticketParm.getActivityLogs().add(changePriceActivityLog);
            }

            // Has to run while the item still holds its old amount so the old total leaves the
            // ticket totals; subtracting after the update would remove the new value and leave the
            // old one counted.
            totalBl.subtractTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(itemIndex)), ticketParm.getTicketItems().get(itemIndex).getItemNumbers().getTotalTax());
            //update item amount
            ticketParm.getTicketItems().get(itemIndex).getItemNumbers().setAmount(changePrice);
            //update item tax
            if(!ticketParm.getTicketBaseModel().getIsTaxExempt()) {
                ticketParm.getTicketItems().get(itemIndex).getItemNumbers().setTax(ticketItemBl.getItemTax(ticketParm.getTicketItems().get(itemIndex).getIsTaxable(),
                        ticketParm.getTicketItems().get(itemIndex).getItemNumbers().getTaxRate(), ticketParm.getTicketItems().get(itemIndex).getItemNumbers().getAmount()));
            }

            // Rounds unit amount times quantity with the ticket's rounding; the result gives both
            // the rounded total and the rounding difference, and both are stored on the item.
            PriceDto itemAmountDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(itemIndex).getItemNumbers().getAmount(), FohHelper.getItemQty(ticketParm.getTicketItems().get(itemIndex)));
            ticketParm.getTicketItems().get(itemIndex).getItemNumbers().setTotalAmount(itemAmountDto.getTotalAmount());
            ticketParm.getTicketItems().get(itemIndex).getItemNumbers().setRoundAmountDiff(itemAmountDto.getRoundAmountDiff());
            //rounding tax by item qty
            PriceDto itemTaxDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(itemIndex).getItemNumbers().getTax(), FohHelper.getItemQty(ticketParm.getTicketItems().get(itemIndex)));
            ticketParm.getTicketItems().get(itemIndex).getItemNumbers().setTotalTax(itemTaxDto.getTotalAmount());
            ticketParm.getTicketItems().get(itemIndex).getItemNumbers().setRoundTaxDiff(itemTaxDto.getRoundAmountDiff());

            // Adds the recomputed item total and tax back, completing the subtract-then-add swap
            // for the item itself.
            totalBl.calculateTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(itemIndex)), ticketParm.getTicketItems().get(itemIndex).getItemNumbers().getTotalTax());

            // Each discount keeps its setup amount, method and tax option; only its computed
            // amount, tax, totals and rounding differences change. The ticket totals follow
            // through the same subtract-then-add swap, so a discount whose total moves from 2.00
            // to 3.00 removes 2.00 and adds 3.00, a net change of 1.00.
            for(int i = 0; i < ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().size(); i++) {
                totalBl.subtractTotal(ticketParm, ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i).getTotalAmount(), ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i).getTotalTax());
                // Uses the item's new unit amount and tax rate with a taxable share of 1.0 and the
                // item quantity, the same inputs the private add helper uses when the discount is
                // first created.
                DiscountDto itemDiscountAmountDto = totalBl.calculateItemDiscountAndTax(ticketParm.getTicketBaseModel().getIsTaxExempt(), ticketParm.getTicketItems().get(itemIndex).getItemNumbers().getTaxRate(), ticketParm.getTicketItems().get(itemIndex).getItemNumbers().getAmount(), 1.0, FohHelper.getItemQty(ticketParm.getTicketItems().get(itemIndex)),
                        ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i).getSetupAmount(), ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i).getDiscountMethod(), ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i).getTaxOption(), ticketParm.getSettingData().getRoundingDigits());
                ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i).setAmount(itemDiscountAmountDto.getAmount());
                ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i).setTax(itemDiscountAmountDto.getTax());
                ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i).setTotalAmount(itemDiscountAmountDto.getTotalAmount());
                ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i).setTotalTax(itemDiscountAmountDto.getTotalTax());
                ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i).setRoundAmountDiff(itemDiscountAmountDto.getRoundAmountDiff());
                ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i).setRoundTaxDiff(itemDiscountAmountDto.getRoundTaxDiff());

                totalBl.calculateTotal(ticketParm, ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i).getTotalAmount(), ticketParm.getTicketItems().get(itemIndex).getItemDiscounts().get(i).getTotalTax());
            }

            // The item roll-ups are rebuilt from the full list after every discount has been
            // recomputed, not adjusted by the differences.
            double totalItemDiscountAmount = totalBl.getTotalItemDiscount(ticketParm.getTicketItems().get(itemIndex).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits());
            double totalItemDiscountTax =totalBl.getTotalItemDiscountTax(ticketParm.getTicketItems().get(itemIndex).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits());

            ticketParm.getTicketItems().get(itemIndex).getItemNumbers().setRollUpItemDiscountAmount(totalItemDiscountAmount);
            ticketParm.getTicketItems().get(itemIndex).getItemNumbers().setRollUpItemDiscountTax(totalItemDiscountTax);
            //recalculate ticket discount from change price
            totalBl.recalculateTicketDiscount(ticketParm);
            //recalculate tips for sub total take home
            totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
        }
    }

    /**
     * Reassigns the selected items to the employee behind the given attendance record, copying the
     * attendance id, job name, clock-in time and user info onto each item. Items whose user id
     * already equals the attendance user's id are skipped, so they get no log entry and keep their
     * attendance details. Ticket totals are not touched. Any exception raised inside, such as an
     * index or null error, leaves as a new Exception carrying only the original message.
     */
    @Override
    public void changeTechnicianFixTicket(TicketParm ticketParm, List<Integer> selectedItemIndexes, AttendanceModel attendance, UserInfoBaseModel userInfo) throws Exception {
        try {
            for (int itemIndex : selectedItemIndexes) {
                if (!ticketParm.getTicketItems().get(itemIndex).getUserInfo().getId().equals(attendance.getUserInfo().getId())) {

                    // Logging needs a non-null userInfo; the reassignment below happens either
                    // way.
                    if (userInfo != null) {
                        ActivityLogModel changeTechActivityLog = logBl.createActivityLog(ActivityLogAction.FIX_CHANGE_TECH, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                                ticketParm.getTicketBaseModel().getTicketNum(), userInfo, String.format("Change Tech for '%s' from %s to %s", ticketParm.getTicketItems().get(itemIndex).getItemName().toUpperCase(),
                                        ticketParm.getTicketItems().get(itemIndex).getUserInfo().getNickName().toUpperCase(), attendance.getUserInfo().getNickName().toUpperCase()));
                        ticketParm.getActivityLogs().add(changeTechActivityLog);
                    }
                    ticketParm.getTicketItems().get(itemIndex).getAttendanceInfo().setId(attendance.getId());
                    ticketParm.getTicketItems().get(itemIndex).getAttendanceInfo().setJobTitle(attendance.getJobCodeInfo().getJobName());
                    // The clock-in time is rebuilt from its numeric value through longValue and
                    // new Date(long), which reads the value as milliseconds since the epoch.
                    ticketParm.getTicketItems().get(itemIndex).getAttendanceInfo().setClockInTime(new Date(attendance.getClockInTimeNum().longValue()));
                    ticketParm.getTicketItems().get(itemIndex).setUserInfo(attendance.getUserInfo());
                }
            }
        }
        catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Removes every discount on one item whose discount id equals itemDiscountId, not only the
     * first, subtracting each from the ticket totals before it leaves the list. A promotion
     * discount with a claim log id queues the stored claim log on the TicketParm, where
     * saveTicketFix later turns it into a removal. Afterwards the item roll-ups, ticket discounts
     * and tips are rebuilt; these steps run even when nothing matched.
     */
    @Override
    public void removeItemDiscountFixTicket(TicketParm ticketParm, int selectedItemIndex, String itemDiscountId, UserInfoBaseModel currentUserInfo) {
        int removeDiscountIndex = 0;
        // i counts positions in the original list and removeDiscountIndex counts removals, so i -
        // removeDiscountIndex is the current position. For discounts A, X, X, B with X removed:
        // i=1 removes position 1, i=2 reads position 1 again and removes the second X, i=3 reads B
        // at position 1, and i=4 stops because 4 - 2 equals the new size of 2.
        for (int i = 0; i - removeDiscountIndex < ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts().size(); i++) {
            if (ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts().get(i - removeDiscountIndex).getDiscountId().equals(itemDiscountId)) {
                // With a null user neither the claim log lookup nor the activity log runs, so a
                // promotion's claim log is not queued for removal, while the discount itself is
                // still subtracted and removed below.
                if(currentUserInfo != null) {
                    if(ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts().get(i - removeDiscountIndex).getIsPromotion()) {
                        //remove promotion claim log id
                        if(!TextUtils.isEmpty(ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts().get(i - removeDiscountIndex).getPromotionClaimLogId())) {
                            // Looks up the claim log by id within the current application uid; a
                            // null result is skipped without error.
                            PromotionClaimLogBaseModel promotionClaimLog = promotionClaimLogRepository.findById(ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts().get(i - removeDiscountIndex).getPromotionClaimLogId(), POSApplication.POSApp.getUid(), PromotionClaimLogBaseModel.class);
                            if(promotionClaimLog != null) {
                                ticketParm.getRemovePromotionClaimLogs().add(promotionClaimLog);
                            }
                        }

                        ActivityLogModel removeDiscountActivityLog = logBl.createActivityLog(ActivityLogAction.FIX_REMOVE_PROMOTION, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                                HelperUtils.getTicketNumber(ticketParm), currentUserInfo, String.format("Remove discount %s from '%s'", Utilities.printCurrency(ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts()
                                        .get(i - removeDiscountIndex).getTotalAmount()), ticketParm.getTicketItems().get(selectedItemIndex).getItemName().toUpperCase()));
                        ticketParm.getActivityLogs().add(removeDiscountActivityLog);

                    }
                    else {
                        ActivityLogModel removeDiscountActivityLog = logBl.createActivityLog(ActivityLogAction.FIX_REMOVE_DISCOUNT, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                                HelperUtils.getTicketNumber(ticketParm), currentUserInfo, String.format("Remove discount %s from '%s'", Utilities.printCurrency(ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts()
                                        .get(i - removeDiscountIndex).getTotalAmount()), ticketParm.getTicketItems().get(selectedItemIndex).getItemName().toUpperCase()));
                        ticketParm.getActivityLogs().add(removeDiscountActivityLog);

                    }
                }

                // Reads the discount's totals before the remove call below, since the element is
                // no longer reachable afterwards.
                totalBl.subtractTotal(ticketParm,
                        ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts().get(i - removeDiscountIndex).getTotalAmount(),
                        ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts().get(i - removeDiscountIndex).getTotalTax());
                //remove discount from ticket item
                ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts().remove(i - removeDiscountIndex);
                // Counting the removal keeps the next read pointing at the element that shifted
                // into the removed slot.
                removeDiscountIndex++;
            }
        }
        double totalItemDiscountAmount = totalBl.getTotalItemDiscount(ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits());
        double totalItemDiscountTax = totalBl.getTotalItemDiscountTax(ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits());

        ticketParm.getTicketItems().get(selectedItemIndex).getItemNumbers().setRollUpItemDiscountAmount(totalItemDiscountAmount);
        ticketParm.getTicketItems().get(selectedItemIndex).getItemNumbers().setRollUpItemDiscountTax(totalItemDiscountTax);

        totalBl.recalculateTicketDiscount(ticketParm);

        //recalculate tips for sub total take home
        totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
    }

    /**
     * Uses the same offset loop as the item version, but on the ticket's own discount list. Here
     * the promotion claim log lookup and the activity log run whatever currentUserInfo is, so a
     * null user is passed straight to createActivityLog. No subtractTotal call is made; the ticket
     * discounts affect the ticket only through the roll-up amount and tax rebuilt from the
     * remaining list, followed by tips.
     */
    @Override
    public void removeTicketDiscountFixTicket(TicketParm ticketParm, String ticketDiscountId, UserInfoBaseModel currentUserInfo) {
        int removeDiscountIndex = 0;
        // Same index bookkeeping as in removeItemDiscountFixTicket: i - removeDiscountIndex is the
        // current position after earlier removals in this loop.
        for(int i = 0; i - removeDiscountIndex < ticketParm.getTicketBaseModel().getTicketDiscounts().size(); i++) {
            if(ticketParm.getTicketBaseModel().getTicketDiscounts().get(i - removeDiscountIndex).getDiscountId().equals(ticketDiscountId)) {
                if (ticketParm.getTicketBaseModel().getTicketDiscounts().get(i - removeDiscountIndex).getIsPromotion()) {
                    //remove promotion claim log id
                    if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getTicketDiscounts().get(i - removeDiscountIndex).getPromotionClaimLogId())) {
                        PromotionClaimLogBaseModel promotionClaimLog = promotionClaimLogRepository.findById(ticketParm.getTicketBaseModel().getTicketDiscounts().get(i - removeDiscountIndex).getPromotionClaimLogId(), POSApplication.POSApp.getUid(), PromotionClaimLogBaseModel.class);
                        if (promotionClaimLog != null) {
                            ticketParm.getRemovePromotionClaimLogs().add(promotionClaimLog);
                        }
                    }

                    ActivityLogModel removeDiscountActivity = logBl.createActivityLog(ActivityLogAction.FIX_REMOVE_PROMOTION, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), currentUserInfo,
                            String.format("Remove discount %s from ticket #%s", Utilities.printCurrency(ticketParm.getTicketBaseModel().getTicketDiscounts().
                                    get(i - removeDiscountIndex).getTotalAmount()), ticketParm.getTicketBaseModel().getTicketNum()));
                    ticketParm.getActivityLogs().add(removeDiscountActivity);
                } else {
                    ActivityLogModel removeDiscountActivity = logBl.createActivityLog(ActivityLogAction.FIX_REMOVE_DISCOUNT, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), currentUserInfo,
                            String.format("Remove discount %s from ticket #%s", Utilities.printCurrency(ticketParm.getTicketBaseModel().getTicketDiscounts().
                                    get(i - removeDiscountIndex).getTotalAmount()), ticketParm.getTicketBaseModel().getTicketNum()));
                    ticketParm.getActivityLogs().add(removeDiscountActivity);
                }

                ticketParm.getTicketBaseModel().getTicketDiscounts().remove(i - removeDiscountIndex);
                removeDiscountIndex++;
            }
        }

        // Rebuilt from the whole remaining list, so the roll-up also covers discounts that were
        // not removed.
        double totalTicketDiscount = totalBl.getTotalTicketDiscount(ticketParm.getTicketBaseModel().getTicketDiscounts(), ticketParm.getSettingData().getRoundingDigits());
        double totalTicketDiscountTax = totalBl.getTotalTicketDiscountTax(ticketParm.getTicketBaseModel().getTicketDiscounts(), ticketParm.getSettingData().getRoundingDigits());

        ticketParm.getTicketBaseModel().getTicketTotals().setRollUpTicketDiscountAmount(totalTicketDiscount);
        ticketParm.getTicketBaseModel().getTicketTotals().setRollUpTicketDiscountTax(totalTicketDiscountTax);

        totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
    }

    /**
     * Finalises a corrected ticket in a fixed order: voided items, paid and closed flags, ticket
     * data and commission settings copied onto items, ticket discounts spread onto items, item
     * totals and surcharge, customer spend, payment taxes, gift card usage, voided and new
     * payments, and finally the activity logs, claim log removals and customer record queued on
     * the job combo. returnCustomerSpend is only used when customerChanged is not null, as the
     * amount handed to ticketBl.returnCustomerSpend.
     */
    @Override
    public void saveTicketFix(TicketParm ticketParm, SharedCustomerBaseModel customerChanged, SharedCustomerBaseModel prevCustomer, UserInfoBaseModel currentUserInfo, double returnCustomerSpend, Context context) throws Exception {

        // voidItemSaveToList adds sent items to this list; when it is empty the whole void pass is
        // skipped.
        if (ticketParm.getVoidTicketItems().size() > 0) {
            //generate list of package item group ID
            ArrayList<String> servicePackageItemGroupIds = new ArrayList<>();
            //ticket cash giftcard balance
            ArrayList<String> ticketCashGiftCardLogIds = new ArrayList<>();
            // Each id list is deduplicated with contains before adding, so a membership, gift card
            // log, package group or claim log shared by several voided items is listed once.
            ArrayList<String> promotionClaimLogIds = new ArrayList<>();
            ArrayList<String> membershipIds = new ArrayList<>();
            for (TicketItemBaseModel ticketItem : ticketParm.getVoidTicketItems()) {

                // One branch runs per item: MEMBERSHIP, GIFT_CARD and SERVICE each gather their
                // own data, and every other type falls to default, where only PRE_PAID_PACKAGE and
                // PRE_PAID_PACKAGE_ITEM items with a group id are collected.
                switch (ticketItem.getMenuItemType()) {
                    case MEMBERSHIP:
                        String membershipId = ticketItem.getMembershipId();
                        //getting membership id of the voided item
                        if(!TextUtils.isEmpty(membershipId)) {
                            if(!membershipIds.contains(membershipId)) {
                                membershipIds.add(membershipId);
                            }
                        }
                        break;
                    case GIFT_CARD:
                        if (!TextUtils.isEmpty(ticketItem.getGiftCardLogId())) {
                            //getting ticket cash giftcard id which is import to void
                            String ticketCashGiftCardId = ticketItem.getGiftCardLogId();
                            if (!ticketCashGiftCardLogIds.contains(ticketCashGiftCardId)) {
                                ticketCashGiftCardLogIds.add(ticketCashGiftCardId);
                            }
                        }
                        break;
                    case SERVICE:
                        //return prepaid package usage count of the voided service
                        if (!TextUtils.isEmpty(ticketItem.getPackageMapId())) {
                            // The item's quantity is passed as the usage to return to its prepaid
                            // package, and each model the customer service returns is queued for
                            // saving.
                            List<PrePaidPackageModel> itemUsageCounts = customerBl.returnPrePaidItemUsageCount(ticketItem.getPackageMapId(), ticketItem.getItemNumbers().getQty());
                            for (PrePaidPackageModel itemUsageCount : itemUsageCounts) {
                                ticketParm.getJobCombo().getAddObjects().add(itemUsageCount);
                            }
                        }
                        break;
                    default:
                        String servicePackageItemGroupId = ticketItem.getServicePackageItemGroupId();
                        //remove group item have prepaid package or item
                        if (!TextUtils.isEmpty(servicePackageItemGroupId) && (ticketItem.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE) || ticketItem.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM))) {
                            if (!servicePackageItemGroupIds.contains(servicePackageItemGroupId)) {
                                servicePackageItemGroupIds.add(servicePackageItemGroupId);
                            }
                        }
                }

                //promotion void
                for (DiscountInfoBaseModel itemDiscount : ticketItem.getItemDiscounts()) {
                    if (itemDiscount.getIsPromotion()) {
                        if (!promotionClaimLogIds.contains(itemDiscount.getPromotionClaimLogId())) {
                            promotionClaimLogIds.add(itemDiscount.getPromotionClaimLogId());
                        }
                    }
                }
            }

            //removing prepaid package and item
            ticketBl.removeGiftAndPrepaidPackages(ticketParm.getJobCombo(), ticketCashGiftCardLogIds, servicePackageItemGroupIds, promotionClaimLogIds, membershipIds, currentUserInfo, ticketParm.getBusinessDate());
            //setup removing list
            for (TicketItemBaseModel ticketItem : ticketParm.getVoidTicketItems()) {
                // Voided items are queued as void records rather than dropped; the gift card log
                // id is cleared only after it was collected above, so the saved item no longer
                // carries that link.
                ticketItem.setIsVoid(true);
                ticketItem.setGiftCardLogId("");
                //adding void ticket item to list
                ticketParm.getJobCombo().getAddObjects().add(ticketItem);

                if (currentUserInfo != null) {
                    // The log entry reads the item's nickname and rounded total, so a voided item
                    // needs user info when a current user is given.
                    ActivityLogModel voidTicketItemActivityLog = logBl.createActivityLog(ActivityLogAction.FIX_VOID_ITEM, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                            HelperUtils.getTicketNumber(ticketParm), currentUserInfo, String.format("ITEM = %s, TECH = %s, AMT = %s", ticketItem.getItemName(),
                                    ticketItem.getUserInfo().getNickName(), Utilities.printCurrency(ticketItem.getItemNumbers().getTotalAmount())));
                    ticketParm.getActivityLogs().add(voidTicketItemActivityLog);
                }

            }
        }

        // A paid ticket is also closed; an unpaid one keeps whatever close flag it already had,
        // and that flag is copied onto every item below.
        boolean isPaid = ticketBl.getIsPaidFlag(ticketParm);
        ticketParm.getTicketBaseModel().setIsPaid(isPaid);
        if(isPaid) {
            ticketParm.getTicketBaseModel().setIsClose(true);
        }

        for(TicketItemBaseModel ticketItem : ticketParm.getTicketItems()) {
            // Each item's share of ticket discounts starts again from zero here, before
            // updateTicketDiscountForTicketItems further down spreads the ticket discounts again.
            ticketItem.getItemNumbers().setTicketDiscountTotalAmount(0.0);
            ticketItem.getItemNumbers().setRoundTicketDiscountTotalAmountDiff(0.0);
            ticketItem.getItemNumbers().setTicketDiscountTotalTax(0.0);
            ticketItem.getItemNumbers().setRoundTicketDiscountTotalTaxDiff(0.0);
            //setting ticketId to ticket item
            ticketItem.setTicketId(ticketParm.getTicketBaseModel().getId());
            ticketItem.setTicketNum(ticketParm.getTicketBaseModel().getTicketNum());
            ticketItem.setBusinessDate(ticketParm.getTicketBaseModel().getBusinessDate());
            ticketItem.setIsTicketVoid(ticketParm.getTicketBaseModel().getIsVoid());
            ticketItem.setIsClose(ticketParm.getTicketBaseModel().getIsClose());
            ticketItem.setIsPaid(isPaid);
            ticketItem.setIsReturn(ticketParm.getTicketBaseModel().getIsReturn());

            // Items receive the ticket's current customer info object at this point; the customer
            // block further down assigns new info objects to the ticket only.
            ticketItem.setCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo());
            //set the appointment id only when turns are counted by appointment ticket
            if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getAppointmentTurnCountOption().equals(AppointmentTurnCountOption.APPOINTMENT_TICKET)) {
                ticketItem.setAppointmentId(ticketParm.getTicketBaseModel().getAppointmentId());
            }

            ticketItem.setRetentionType(ticketParm.getTicketBaseModel().getRetentionType());
            ticketItem.setGoAgainAttendanceId(ticketParm.getTicketBaseModel().getGoAgainAttendanceId());

            // Loyalty commission settings are taken from the company's loyalty redemption settings
            // on every save, replacing whatever the item held.
            ticketItem.getItemNumbers2().setLoyaltyPaymentEmployeeAmount(0.0);
            ticketItem.setCommissionByTypeLoyalty(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getLoyaltyRedemption().getCommissionByType());
            ticketItem.setCommissionByTypeEmployeePctLoyalty(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getLoyaltyRedemption().getCommissionByTypeEmployeePct());

            // The item's commission roll-ups are zeroed before the discount passes below run.
            ticketItem.getItemNumbers2().setRollUpItemCommissionTypeDiscountPrice(0.0);
            ticketItem.getItemNumbers2().setRollUpItemCommissionTypePercent(0.0);
            ticketItem.getItemNumbers2().setRollUpTicketCommissionTypeDiscountPrice(0.0);
            ticketItem.getItemNumbers2().setRollUpTicketCommissionTypePercent(0.0);

            for(DiscountInfoBaseModel itemDiscount :ticketItem.getItemDiscounts()) {
                // An item discount with no commission type inherits the item's type and percentage
                // and has its commission amount recomputed with the same rule as when discounts
                // are added; discounts that already have a type keep their stored amounts.
                if(itemDiscount.getCommissionByType().equals(CommissionByType.NONE)) {
                    itemDiscount.setCommissionByType(ticketItem.getCommissionByType());
                    itemDiscount.setCommissionByTypeEmployeePct(ticketItem.getCommissionByTypeEmployeePct());
                    itemDiscount.setCommissionTypeAmountDiscountPrice(0.0);
                    itemDiscount.setCommissionTypeAmountPercent(0.0);
                    double amountAfterTax;
                    switch (itemDiscount.getCommissionByType()) {
                        case DISCOUNTED_PRICE:
                            amountAfterTax = itemDiscount.getTotalAmount();
                            itemDiscount.setCommissionTypeAmountDiscountPrice(amountAfterTax);
                            break;
                        case PERCENT:
                            amountAfterTax = itemDiscount.getTotalAmount();
                            itemDiscount.setCommissionTypeAmountPercent(itemDiscount.getCommissionByTypeEmployeePct() / 100 * amountAfterTax);
                            break;
                    }
                }
            }
        }

        for(DiscountInfoBaseModel ticketDiscount : ticketParm.getTicketBaseModel().getTicketDiscounts()) {
            // A ticket discount with no commission type first takes the company salon setting,
            // then is overridden by the first item in list order that has at least one item
            // discount; with no such item the company setting stays. Discounts that already have a
            // type keep it and their stored commission amounts.
            if(ticketDiscount.getCommissionByType().equals(CommissionByType.NONE)) {
                ticketDiscount.setCommissionByType(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getCommissionByType());
                ticketDiscount.setCommissionByTypeEmployeePct(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getCommissionByTypeEmployeePct());
                if(ticketParm.getTicketItems().size() > 0) {
                    loop: for (TicketItemBaseModel ticketItem :ticketParm.getTicketItems()) {
                        if(ticketItem.getItemDiscounts() != null && ticketItem.getItemDiscounts().size() > 0) {
                            ticketDiscount.setCommissionByType(ticketItem.getCommissionByType());
                            ticketDiscount.setCommissionByTypeEmployeePct(ticketItem.getCommissionByTypeEmployeePct());
                            break loop;
                        }
                    }
                }
                ticketDiscount.setCommissionTypeAmountDiscountPrice(0.0);
                ticketDiscount.setCommissionTypeAmountPercent(0.0);
                double amountAfterTax;
                switch (ticketDiscount.getCommissionByType()) {
                    case DISCOUNTED_PRICE:
                        amountAfterTax = ticketDiscount.getTotalAmount();
                        ticketDiscount.setCommissionTypeAmountDiscountPrice(amountAfterTax);
                        break;
                    case PERCENT:
                        amountAfterTax = ticketDiscount.getTotalAmount();
                        ticketDiscount.setCommissionTypeAmountPercent(ticketDiscount.getCommissionByTypeEmployeePct() / 100 * amountAfterTax);
                        break;
                }
            }

            // Called for every ticket discount, typed or not. The last argument is the sum of the
            // two commission amounts; each commission switch in this class sets at most one of
            // them, so the sum equals whichever one was set.
            ticketItemBl.updateTicketDiscountForTicketItems(ticketParm, ticketDiscount.getDiscountMethod(), ticketDiscount.getTaxOption(), ticketDiscount.getSetupAmount(), ticketDiscount.getTotalAmount(), ticketDiscount.getCommissionByType(),
                    ticketDiscount.getCommissionByTypeEmployeePct(), (ticketDiscount.getCommissionTypeAmountPercent() + ticketDiscount.getCommissionTypeAmountDiscountPrice()));
        }
        //recalculate each ticket total
        ticketItemBl.calculateEachTicketItems(ticketParm, true, false);

        //recalculate ticket surcharge
        totalBl.updateTicketSurcharge(ticketParm);

        //setting new customer from adding/changing
        if(customerChanged!= null) {
            // The ticket points at the changed customer only long enough for returnCustomerSpend
            // to run with the given amount; the lines after this block replace the ticket's
            // customer again.
            ticketParm.getTicketBaseModel().setCustomerInfo(new CustomerInfoBaseModel());
            ticketParm.getTicketBaseModel().getCustomerInfo().setId(customerChanged.getId());
            ticketParm.getTicketBaseModel().getCustomerInfo().setFirstName(customerChanged.getFirstName());
            ticketParm.getTicketBaseModel().getCustomerInfo().setLastName(customerChanged.getLastName());
            ticketParm.getTicketBaseModel().getCustomerInfo().setEmail(customerChanged.getEmail());
            ticketParm.getTicketBaseModel().getCustomerInfo().setPhone(customerChanged.getCellPhone());
            //setting customer model
            ticketParm.setCustomerBaseModel(customerChanged);
            ticketBl.returnCustomerSpend(ticketParm, returnCustomerSpend);
            if(prevCustomer != null) {
                //save the changed customer when it differs from the previous one
                if(!customerChanged.getId().equals(prevCustomer.getId())) {
                    // Queued only when both customers exist and their ids differ; a changed
                    // customer with no previous customer is not queued here.
                    SharedCustomerDtoBaseModel customerDto = dtoMakerBl.makeCustomerString(ticketParm.getCustomerBaseModel());
                    ticketParm.getJobCombo().getAddObjects().add(customerDto);
                }
            }
        }
        // The ticket's customer is cleared in every case. Without a previous customer the ticket
        // leaves this step with empty info and a null customer model, which skips the loyalty
        // steps and the final customer save below.
        ticketParm.getTicketBaseModel().setCustomerInfo(new CustomerInfoBaseModel());
        ticketParm.setCustomerBaseModel(null);
        //setting old customer to change money
        if(prevCustomer != null) {
            // Restores the previous customer as the ticket's customer and adds the ticket's spend
            // to it; this is the customer whose loyalty points the payment steps below adjust and
            // whose record is queued at the end.
            ticketParm.getTicketBaseModel().setCustomerInfo(new CustomerInfoBaseModel());
            ticketParm.getTicketBaseModel().getCustomerInfo().setId(prevCustomer.getId());
            ticketParm.getTicketBaseModel().getCustomerInfo().setFirstName(prevCustomer.getFirstName());
            ticketParm.getTicketBaseModel().getCustomerInfo().setLastName(prevCustomer.getLastName());
            ticketParm.getTicketBaseModel().getCustomerInfo().setEmail(prevCustomer.getEmail());
            ticketParm.getTicketBaseModel().getCustomerInfo().setPhone(prevCustomer.getCellPhone());
            //setting customer model
            ticketParm.setCustomerBaseModel(prevCustomer);
            ticketBl.addCustomerSpend(ticketParm);
        }

        //calculate tax again from payment
        ticketPaymentBl.calculateTaxForPayments(ticketParm);

        //remove the ticket's old gift card redemption or refund logs
        List<GiftCardLogModel> refundPayments = giftCardLogRtRepository.getRedemptionOrRefundByTicket(ticketParm.getTicketBaseModel().getId(), POSApplication.POSApp.getUid());
        // Every log found for this ticket is queued for removal with isIgnoreCloudFunction set to
        // false; an empty result queues nothing.
        if(refundPayments.size() > 0) {
            for (GiftCardLogModel refundPayment : refundPayments) {
                refundPayment.setIsIgnoreCloudFunction(false);
                ticketParm.getJobCombo().getRemoveObjects().add(refundPayment);
            }
        }

        // Spent gift card usage is updated after the old redemption logs are queued for removal
        // and after payment taxes are recalculated, and only then is the finished ticket updated.
        ticketBl.updateSpentGiftCard(ticketParm);
        //updating finished ticket
        ticketBl.updateFinishTickets(ticketParm);

        if (ticketParm.getVoidPayments().size() > 0) {
            for (TicketPaymentBaseModel voidPayment : ticketParm.getVoidPayments()) {
                switch (voidPayment.getPaymentType()) {
                    case GIFT:
                        //when type of gift card is E-gift card
                        if (!voidPayment.getGiftCardType().equals(GiftCardType.MANUAL)) {
                            List<EGiftCardAccountBaseModel> giftCardAccounts = giftCardAccountRepository.getByCardNumber(voidPayment.getCardNumber(), POSApplication.POSApp.getUid());
                            if (giftCardAccounts.size() > 0) {
                                double converterPaidAmount = voidPayment.getAmount() + voidPayment.getTip();
                                //remove paid amount from gift card account
                                giftCardAccountRepository.payGiftCardBalanceById(giftCardAccounts.get(0).getId(), converterPaidAmount, 0.0);
                            }
                        }
                        break;
                    case LOYALTY:
                        if (ticketParm.getCustomerBaseModel() != null) {
                            // Points are reversed with a negative count, so 50 used points become
                            // -50 for both setLastUsedPoints and recalculatePoints; with no
                            // customer on the ticket, or zero points, nothing changes.
                            int loyaltyUsedPoint = voidPayment.getUsedPoints();
                            if (loyaltyUsedPoint != 0) {
                                //reverse used point to customer
                                ticketParm.getCustomerBaseModel().setLastUsedPoints(-loyaltyUsedPoint);
                                loyaltyBl.recalculatePoints(ticketParm.getCustomerBaseModel(), -loyaltyUsedPoint, 0);
                            }
                        }
                        break;
                }
                // Every voided payment is queued for saving whatever its type, including types the
                // switch does not handle.
                ticketParm.getJobCombo().getAddObjects().add(voidPayment);
            }
        }

        //update loyalty point to customer
        if (ticketParm.getCustomerBaseModel() != null) {
            for(TicketPaymentBaseModel ticketPayment : ticketParm.getTicketPayments()) {
                //loyalty payments whose ids still contain TEMP
                if(ticketPayment.getId().contains("TEMP")) {
                    if(ticketPayment.getPaymentType().equals(PaymentType.LOYALTY)){
                        ticketParm.getCustomerBaseModel().setLastUsedPoints(ticketPayment.getUsedPoints());
                        loyaltyBl.recalculatePoints(ticketParm.getCustomerBaseModel(), ticketPayment.getUsedPoints(), 0);
                    }
                }
            }
        }

        for(TicketPaymentBaseModel ticketPayment : ticketParm.getTicketPayments()) {
            ticketPayment.setIsClose(true);
            ticketPayment.setIsTicketVoid(false);
            if(ticketPayment.getId().contains("TEMP")) {
                // Only payments still carrying a TEMP id get a new id generated for the lookup
                // channel; existing ids stay unchanged.
                ticketPayment.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
            }
        }

        // The grand total is built only for the log text: ticket total plus tip, then the ticket
        // discount roll-up via FohHelper, then the ticket discount tax.
        double grandTotal = HelperUtils.getTicketTotal(ticketParm) + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt();

        grandTotal = FohHelper.addRollUpTicketDiscount(ticketParm, grandTotal);
        //grand total including ticket discount tax
        grandTotal = grandTotal + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();

        ActivityLogModel saveTicketActivityLog = logBl.createActivityLog(ActivityLogAction.FIX_SAVE_TICKET, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                HelperUtils.getTicketNumber(ticketParm), currentUserInfo, String.format("TICKET TOTAL = %s", Utilities.printCurrency(grandTotal)));
        ticketParm.getActivityLogs().add(saveTicketActivityLog);

        // Every activity log gathered by the edit methods on this TicketParm, plus the save entry
        // above, is queued here, so logs from edits reach storage only through this method.
        for(ActivityLogModel activityLog : ticketParm.getActivityLogs()) {
            ticketParm.getJobCombo().getAddObjects().add(activityLog);
        }
        //removing promotion claim item from list
        for(PromotionClaimLogBaseModel promotionClaimLog : ticketParm.getRemovePromotionClaimLogs()) {
            ticketParm.getJobCombo().getRemoveObjects().add(promotionClaimLog);
        }
        // Queues the customer record of the previous customer restored above, carrying the spend
        // and point changes made in this method.
        if(ticketParm.getCustomerBaseModel() != null) {
            SharedCustomerDtoBaseModel customerDto = dtoMakerBl.makeCustomerString(ticketParm.getCustomerBaseModel());
            ticketParm.getJobCombo().getAddObjects().add(customerDto);
        }
    }

    /**
     * Removes the selected items, and every other item sharing a service package group with any of
     * them, subtracting their amounts from the ticket totals. Only items already sent are kept on
     * the void list for saveTicketFix; unsent items are simply dropped. The selected indexes must
     * be distinct and in ascending order, because each removal shifts the later ones by one place.
     */
    @Override
    public void voidItemSaveToList(TicketParm ticketParm, List<Integer> selectedItemIndexes, String voidItemReason, String voidNotes) {
        //generate list of package item group ID
        ArrayList<String> servicePackageItemGroupIds = new ArrayList<>();
        for (int selectedItemIndex : selectedItemIndexes) {
            // Group ids are collected before any removal, while the selected indexes still point
            // at the intended items.
            String packageItemGroupId = ticketParm.getTicketItems().get(selectedItemIndex).getServicePackageItemGroupId();
            if (!TextUtils.isEmpty(packageItemGroupId)) {
                if (!servicePackageItemGroupIds.contains(packageItemGroupId)) {
                    servicePackageItemGroupIds.add(packageItemGroupId);
                }
            }
        }

        // voidItemNormalIndex counts removals so far; for indexes 1 and 3 in a five-item list,
        // index 1 is removed first, then 3 - 1 = 2 finds the item that was originally at 3.
        int voidItemNormalIndex = 0;
        for (int selectedItemIndex : selectedItemIndexes) {
            // Three subtractions per item: its roll-up discount, its roll-up request amount, and
            // its own total, each with its matching tax.
            totalBl.subtractTotal(ticketParm, FohHelper.getItemRollUpDiscount(ticketParm.getTicketItems().get(selectedItemIndex - voidItemNormalIndex)), ticketParm.getTicketItems().get(selectedItemIndex - voidItemNormalIndex).getItemNumbers().getRollUpItemDiscountTax());
            totalBl.subtractTotal(ticketParm, ticketParm.getTicketItems().get(selectedItemIndex - voidItemNormalIndex).getItemNumbers().getRollUpItemRequestAmount(), ticketParm.getTicketItems().get(selectedItemIndex - voidItemNormalIndex).getItemNumbers().getRollUpItemRequestTax());
            totalBl.subtractTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(selectedItemIndex - voidItemNormalIndex)), ticketParm.getTicketItems().get(selectedItemIndex - voidItemNormalIndex).getItemNumbers().getTotalTax());

            // A sent item gets void info with its total, the given reason and notes and the
            // current user, and is kept for saveTicketFix; an unsent one is removed without a void
            // record.
            if (ticketParm.getTicketItems().get(selectedItemIndex - voidItemNormalIndex).getIsSent()) {
                ticketParm.getTicketItems().get(selectedItemIndex - voidItemNormalIndex).setVoidItemInfo(ticketBl.createVoidInfo(HelperUtils.getTicketNumber(ticketParm),
                        FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(selectedItemIndex - voidItemNormalIndex)), voidItemReason, voidNotes, ticketParm.getCurrentUserInfo()));
                //adding void ticket items
                ticketParm.getVoidTicketItems().add(ticketParm.getTicketItems().get(selectedItemIndex - voidItemNormalIndex));
            }

            ticketParm.getTicketItems().remove(selectedItemIndex - voidItemNormalIndex);
            voidItemNormalIndex++;
        }

        for(String servicePackageItemGroupId : servicePackageItemGroupIds) {
            int index = 0;
            //remove every remaining item of the same package group
            while(index != -1){
                // Searches from the start for the first remaining item of the group each time and
                // removes it, until the search returns -1; a group with three remaining items
                // takes four searches.
                index = IntStream.range(0, ticketParm.getTicketItems().size()).filter(i -> ticketParm.getTicketItems().get(i).getServicePackageItemGroupId().equals(servicePackageItemGroupId)).findFirst().orElse(-1);

                if(index != -1) {
                    totalBl.subtractTotal(ticketParm, FohHelper.getItemRollUpDiscount(ticketParm.getTicketItems().get(index)), ticketParm.getTicketItems().get(index).getItemNumbers().getRollUpItemDiscountTax());
                    totalBl.subtractTotal(ticketParm, ticketParm.getTicketItems().get(index).getItemNumbers().getRollUpItemRequestAmount(), ticketParm.getTicketItems().get(index).getItemNumbers().getRollUpItemRequestTax());
                    totalBl.subtractTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(index)), ticketParm.getTicketItems().get(index).getItemNumbers().getTotalTax());

                    if (ticketParm.getTicketItems().get(index).getIsSent()) {
                        ticketParm.getTicketItems().get(index).setVoidItemInfo(ticketBl.createVoidInfo(HelperUtils.getTicketNumber(ticketParm), FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(index)), voidItemReason, voidNotes, ticketParm.getCurrentUserInfo()));
                        //adding void ticket items
                        ticketParm.getVoidTicketItems().add(ticketParm.getTicketItems().get(index));
                    }
                    //remove item
                    ticketParm.getTicketItems().remove(index);
                }
            }
        }

        // Ticket discounts and tips are recalculated once, after all removals, rather than per
        // item.
        totalBl.recalculateTicketDiscount(ticketParm);

        //recalculate tips for sub total take home
        totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
    }

    //-----------PRIVATE----------

    private void addItemDiscountFixTicket(TicketParm ticketParm, DiscountBaseModel discount, int selectedItemIndex, boolean isPromotion, boolean isMembership, CommissionByType commissionByType, double commissionByTypeEmployeePct
            , UserInfoBaseModel currentUserInfo) {

        // Builds an item discount from the item's unit amount, tax rate and quantity with a
        // taxable share of 1.0, appends it to the item's discount list and rebuilds the item's
        // discount roll-ups. It does not touch the ticket totals; the public overload adds the new
        // discount to them afterwards.
        DiscountDto discountAmountDto = totalBl.calculateItemDiscountAndTax(ticketParm.getTicketBaseModel().getIsTaxExempt(), ticketParm.getTicketItems().get(selectedItemIndex).getItemNumbers().getTaxRate(),
                ticketParm.getTicketItems().get(selectedItemIndex).getItemNumbers().getAmount(),
                1.0, FohHelper.getItemQty(ticketParm.getTicketItems().get(selectedItemIndex)), discount.getAmount(), discount.getDiscountMethod(), discount.getTaxOption(), ticketParm.getSettingData().getRoundingDigits());

        DiscountInfoBaseModel discountInfo = new DiscountInfoBaseModel();
        discountInfo.setDiscountId(discount.getId());
        discountInfo.setTicketNum(ticketParm.getTicketBaseModel().getTicketNum());

        discountInfo.setCommissionByType(commissionByType);
        discountInfo.setCommissionByTypeEmployeePct(commissionByTypeEmployeePct);
        discountInfo.setCommissionTypeAmountDiscountPrice(0.0);
        discountInfo.setCommissionTypeAmountPercent(0.0);
        double amountAfterTax;
        switch (commissionByType) {
            case DISCOUNTED_PRICE:
                amountAfterTax = discountAmountDto.getTotalAmount();
                discountInfo.setCommissionTypeAmountDiscountPrice(amountAfterTax);
                break;
            case PERCENT:
                amountAfterTax = discountAmountDto.getTotalAmount();
                discountInfo.setCommissionTypeAmountPercent(commissionByTypeEmployeePct / 100 * amountAfterTax);
                break;
        }

        discountInfo.setCreateTime(DateUtils.now());
        discountInfo.setName(discount.getDiscountName());
        discountInfo.setSetupAmount(discount.getAmount());
        discountInfo.setAmount(discountAmountDto.getAmount());
        // On a tax-exempt ticket the stored per-unit tax is forced to 0.0, while the total tax is
        // still taken from the calculation result below.
        if(ticketParm.getTicketBaseModel().getIsTaxExempt()) {
            discountInfo.setTax(0.0);
        }
        else {
            discountInfo.setTax(discountAmountDto.getTax());
        }
        discountInfo.setTotalAmount(discountAmountDto.getTotalAmount());
        discountInfo.setTotalTax(discountAmountDto.getTotalTax());
        discountInfo.setRoundAmountDiff(discountAmountDto.getRoundAmountDiff());
        discountInfo.setRoundTaxDiff(discountAmountDto.getRoundTaxDiff());
        // Stores the quantity from the item's numbers, while the calculation above used
        // FohHelper.getItemQty.
        discountInfo.setQty(ticketParm.getTicketItems().get(selectedItemIndex).getItemNumbers().getQty());
        discountInfo.setDiscountMethod(discount.getDiscountMethod());
        discountInfo.setTaxOption(discount.getTaxOption());
        discountInfo.setIsPromotion(isPromotion);
        discountInfo.setIsMembership(isMembership);
        discountInfo.setIsForItem(true);
        discountInfo.setPromotionClaimLogId("");
        discountInfo.setUserInfo(currentUserInfo);

        // An item with no discount list gets a new one holding just this discount, so callers can
        // rely on a list afterwards.
        if (ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts() == null) {
            ArrayList<DiscountInfoBaseModel> itemDiscountsList = new ArrayList<>();
            itemDiscountsList.add(discountInfo);
            ticketParm.getTicketItems().get(selectedItemIndex).setItemDiscounts(itemDiscountsList);
        }
        else {
            ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts().add(discountInfo);
        }

        // The item roll-ups are rebuilt from the whole list, so earlier discounts on the item stay
        // included.
        double totalItemDiscountAmount = totalBl.getTotalItemDiscount(ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits());
        double totalItemDiscountTax = totalBl.getTotalItemDiscountTax(ticketParm.getTicketItems().get(selectedItemIndex).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits());

        ticketParm.getTicketItems().get(selectedItemIndex).getItemNumbers().setRollUpItemDiscountAmount(totalItemDiscountAmount);
        ticketParm.getTicketItems().get(selectedItemIndex).getItemNumbers().setRollUpItemDiscountTax(totalItemDiscountTax);

        ActivityLogModel addDiscountActivityLog = logBl.createActivityLog(ActivityLogAction.FIX_ADD_DISCOUNT, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                HelperUtils.getTicketNumber(ticketParm), currentUserInfo, String.format("Add %s discount to '%s'", Utilities.printCurrency(discountInfo.getTotalAmount()),
                        ticketParm.getTicketItems().get(selectedItemIndex).getItemName()));
        ticketParm.getActivityLogs().add(addDiscountActivityLog);
    }

    /**
     * Tests whether the item at index i belongs to the given package group; the item's group id
     * has to be non-null, as equals is called on it.
     */
    static boolean hasServicePackageItemGroup(TicketParm ticketParm, String servicePackageItemGroupId, int i) {
        return ticketParm.getTicketItems().get(i).getServicePackageItemGroupId().equals(servicePackageItemGroupId);
    }
}
