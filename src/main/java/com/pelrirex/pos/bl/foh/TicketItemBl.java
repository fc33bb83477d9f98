/*
 * Builds and recalculates the line items of a salon point-of-sale ticket. New rows come from a
 * product (createMenuItemRow) or from a bare price (createOpenItemRow), and copyMenuItemRow
 * rebuilds an existing row field by field. addItemDiscount and updateTicketDiscountForTicketItems
 * write item-level and ticket-level discounts into each row's two number blocks.
 * calculateEachTicketItems then walks the ticket's rows in a fixed order: loyalty allocation,
 * discount commission roll-ups, status and service charges, supply charges, and commission last,
 * because each pass reads figures the earlier passes write. Company settings come from the first
 * company model in POSApplication.lookupWrapper, and the two injected collaborators supply totals
 * and log records.
 */
package com.pelrirex.pos.bl.foh;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ApplyTaxOption;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.CategoryInfoBaseModel;
import com.pelrirex.pos.model.CommissionBaseModel;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DepartmentBaseModel;
import com.pelrirex.pos.model.DepartmentInfoBaseModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.FirestoreEntity;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.ItemNumberBaseModel;
import com.pelrirex.pos.model.ItemNumberBaseModel2;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PriceOption;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.QueueOption;
import com.pelrirex.pos.model.RecordType;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.ServiceChargeType;
import com.pelrirex.pos.model.ServiceCommissionBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SupplyChargeBaseModel;
import com.pelrirex.pos.model.TaxBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.VoidInfoBaseModel;
import com.pelrirex.pos.model.dto.DiscountDto;
import com.pelrirex.pos.model.dto.NotificationDto;
import com.pelrirex.pos.model.dto.PriceDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import app.helpers.HelperUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Holds no per-ticket state of its own; every method either mutates the TicketParm or item objects
 * passed in or returns a newly built model, so the caller owns all results.
 */
public class TicketItemBl implements ITicketItemBl {

    /**
     * Supplies the discount and tax calculation and the discount roll-up totals used by
     * addItemDiscount, and the eligible total that sets the AMOUNT-method factor in
     * updateTicketDiscountForTicketItems.
     */
    private final ITotalBl totalBl;
    /**
     * Creates the promotion-claim and activity log records that addItemDiscount appends to the
     * caller's log list; this class adds records to the list and does not persist them itself.
     */
    private final ILogBl logBl;

    /**
     * Both collaborators arrive by javax.inject constructor injection and are chosen by the
     * qualifiers totalBl and logBl.
     */
    @Inject
    public TicketItemBl(@Named("totalBl") final ITotalBl totalBl,
                        @Named("logBl") final ILogBl logBl) {
        this.totalBl = totalBl;
        this.logBl = logBl;
    }

    /**
     * Picks the supply charge for a user's combined service total from the company's ten banded
     * rates and returns it as a signed figure. The result is negative on a sale and positive on a
     * return, and it is 0 when no band contains the total.
     */
    private double getSupplyCharge(double totalService, boolean isReturn) {
        double supplyCharge = 0;

        int multiplier = 1;

        if (isReturn) {
            multiplier = -1;
        }

        // Only the first company model is consulted, so the company lookup must be loaded and
        // non-empty or get(0) throws.
        SupplyChargeBaseModel supplyChargeBaseModel
                = ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getSupplyCharge();

        // Bands are tested in order from 1 to 10 with inclusive bounds on both ends, so when bands
        // overlap or share an edge the lower-numbered band wins; a total that falls between or
        // outside all bands leaves the charge at 0.
        if (totalService >= supplyChargeBaseModel.getSupplyFromAmount1()
                && totalService <= supplyChargeBaseModel.getSupplyToAmount1()) {
            supplyCharge = supplyChargeBaseModel.getSupplyCharge1();
        } else if (totalService >= supplyChargeBaseModel.getSupplyFromAmount2()
                && totalService <= supplyChargeBaseModel.getSupplyToAmount2()) {
            supplyCharge = supplyChargeBaseModel.getSupplyCharge2();
        } else if (totalService >= supplyChargeBaseModel.getSupplyFromAmount3()
                && totalService <= supplyChargeBaseModel.getSupplyToAmount3()) {
            supplyCharge = supplyChargeBaseModel.getSupplyCharge3();
        } else if (totalService >= supplyChargeBaseModel.getSupplyFromAmount4()
                && totalService <= supplyChargeBaseModel.getSupplyToAmount4()) {
            supplyCharge = supplyChargeBaseModel.getSupplyCharge4();
        } else if (totalService >= supplyChargeBaseModel.getSupplyFromAmount5()
                && totalService <= supplyChargeBaseModel.getSupplyToAmount5()) {
            supplyCharge = supplyChargeBaseModel.getSupplyCharge5();
        } else if (totalService >= supplyChargeBaseModel.getSupplyFromAmount6()
                && totalService <= supplyChargeBaseModel.getSupplyToAmount6()) {
            supplyCharge = supplyChargeBaseModel.getSupplyCharge6();
        } else if (totalService >= supplyChargeBaseModel.getSupplyFromAmount7()
                && totalService <= supplyChargeBaseModel.getSupplyToAmount7()) {
            supplyCharge = supplyChargeBaseModel.getSupplyCharge7();
        } else if (totalService >= supplyChargeBaseModel.getSupplyFromAmount8()
                && totalService <= supplyChargeBaseModel.getSupplyToAmount8()) {
            supplyCharge = supplyChargeBaseModel.getSupplyCharge8();
        } else if (totalService >= supplyChargeBaseModel.getSupplyFromAmount9()
                && totalService <= supplyChargeBaseModel.getSupplyToAmount9()) {
            supplyCharge = supplyChargeBaseModel.getSupplyCharge9();
        } else if (totalService >= supplyChargeBaseModel.getSupplyFromAmount10()
                && totalService <= supplyChargeBaseModel.getSupplyToAmount10()) {
            supplyCharge = supplyChargeBaseModel.getSupplyCharge10();
        }

        // The sign is flipped so that a sale stores the charge as a deduction: a 45.00 total in a
        // band of 40.00 to 60.00 charging 3.00 gives -3.00, and the same total on a return gives
        // +3.00.
        supplyCharge = supplyCharge * multiplier * -1;

        return supplyCharge;
    }

    /**
     * Adds one discount record to the row at index and refreshes that row's item discount
     * roll-ups. For a promotion it also creates a promotion-claim log and puts it in logList, and
     * when a user is given it appends an activity log too. The index must be a valid position in
     * the ticket's item list.
     */
    @Override
    public void addItemDiscount(List<Object> logList,
                                TicketParm ticketParm,
                                DiscountBaseModel discount,
                                int index,
                                boolean isPromotion, boolean isMembership,
                                CommissionByType commissionType,
                                double commissionByTypeEmployeePct,
                                UserInfoBaseModel user) {
        // Sums the amounts of discounts already on the row, so the new discount is computed
        // against the item amount combined with what earlier discounts contributed rather than
        // against the raw amount.
        double totalDiscountAmount = RetroStream.getStream(ticketParm.getTicketItems().get(index).getItemDiscounts())
                .collect(Collectors.summingDouble(DiscountInfoBaseModel::getAmount));

        // Base amount handed to the calculation: the row's amount plus the running sum of its
        // existing discount amounts.
        double totalAmount = ticketParm.getTicketItems().get(index).getItemNumbers().getAmount() + totalDiscountAmount;

        // Passes quantity 1 together with the item quantity from FohHelper.getItemQty, the
        // discount's setup amount, method and tax option, and the ticket's rounding digits; the
        // returned DiscountDto supplies every amount, tax and rounding figure stored on the new
        // record below.
        DiscountDto d = totalBl.calculateItemDiscountAndTax(ticketParm.getTicketBaseModel().getIsTaxExempt(),
                ticketParm.getTicketItems().get(index).getItemNumbers().getTaxRate(),
                totalAmount,
                1,
                FohHelper.getItemQty(ticketParm.getTicketItems().get(index)),
                discount.getAmount(),
                discount.getDiscountMethod(),
                discount.getTaxOption(),
                ticketParm.getSettingData().getRoundingDigits());

        // Stays empty for discounts that are not promotions, and that value is what the record
        // carries as its claim log id.
        String promotionClaimLogId = "";

        // The claim log is created whether or not a user is given, and it is added to logList
        // before the discount record is built so its id can be stored on the record.
        if (isPromotion) {
            FirestoreEntity log = logBl.addPromotionClaimLog(discount.getId(),
                    ticketParm.getTicketBaseModel().getId(),
                    HelperUtils.getTicketNumber(ticketParm),
                    ticketParm.getTicketBaseModel().getBusinessDate(),
                    ticketParm.getTicketBaseModel().getCustomerInfo(),
                    d.getTotalAmount(),
                    FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(index)));
            // The claim log's id links the discount record back to the claim.
            promotionClaimLogId = log.getId();
            logList.add(log);
        }

        DiscountInfoBaseModel discountInfoBaseModel = new DiscountInfoBaseModel();

        discountInfoBaseModel.setDiscountId(discount.getId());
        discountInfoBaseModel.setTicketNum(ticketParm.getTicketBaseModel().getTicketNum());
        discountInfoBaseModel.setCommissionByType(commissionType);
        discountInfoBaseModel.setCommissionByTypeEmployeePct(commissionByTypeEmployeePct);

        // Both commission figures are zeroed first so the type not chosen below stays at 0;
        // commission types other than DISCOUNTED_PRICE and PERCENT leave both at 0.
        discountInfoBaseModel.setCommissionTypeAmountDiscountPrice(0.0);
        discountInfoBaseModel.setCommissionTypeAmountPercent(0.0);

        switch (commissionType) {
            case DISCOUNTED_PRICE:
                // For DISCOUNTED_PRICE the full discounted total counts against the employee's
                // commission base.
                discountInfoBaseModel.setCommissionTypeAmountDiscountPrice(d.getTotalAmount());
                break;
            case PERCENT:
                // For PERCENT only the employee's share of the discounted total is kept: at 40
                // percent a -10.00 total gives -4.00.
                discountInfoBaseModel.setCommissionTypeAmountPercent(
                        commissionByTypeEmployeePct / 100 * d.getTotalAmount()
                );

                break;
        }

        discountInfoBaseModel.setCreateTime(DateUtils.now());
        discountInfoBaseModel.setName(discount.getDiscountName());
        discountInfoBaseModel.setSetupAmount(discount.getAmount());

        discountInfoBaseModel.setAmount(d.getAmount());

        // A tax-exempt ticket stores zero per-unit tax on the record, while the total tax from the
        // DTO is still stored a few steps below.
        if (ticketParm.getTicketBaseModel().getIsTaxExempt()) {
            discountInfoBaseModel.setTax(0.0);
        } else {
            discountInfoBaseModel.setTax(d.getTax());
        }

        // Totals and rounding differences come straight from the DTO so the record's figures agree
        // with the calculation that produced them.
        discountInfoBaseModel.setTotalAmount(d.getTotalAmount());
        discountInfoBaseModel.setTotalTax(d.getTotalTax());
        discountInfoBaseModel.setRoundAmountDiff(d.getRoundAmountDiff());
        discountInfoBaseModel.setRoundTaxDiff(d.getRoundTaxDiff());

        // The stored quantity is read from the row's number block.
        discountInfoBaseModel.setQty(ticketParm.getTicketItems().get(index).getItemNumbers().getQty());
        discountInfoBaseModel.setDiscountMethod(discount.getDiscountMethod());
        discountInfoBaseModel.setTaxOption(discount.getTaxOption());

        discountInfoBaseModel.setIsPromotion(isPromotion);
        discountInfoBaseModel.setIsMembership(isMembership);

        discountInfoBaseModel.setIsForItem(true);

        discountInfoBaseModel.setPromotionClaimLogId(promotionClaimLogId);

        discountInfoBaseModel.setUserInfo(user);

        // A row whose discount list is null gets a new list holding just this discount; otherwise
        // the discount is appended, so applying the same discount id twice leaves two separate
        // entries.
        if (ticketParm.getTicketItems().get(index).getItemDiscounts() == null) {
            ArrayList<DiscountInfoBaseModel> discountInfoBaseModels = new ArrayList<>();
            discountInfoBaseModels.add(discountInfoBaseModel);

            ticketParm.getTicketItems().get(index).setItemDiscounts(discountInfoBaseModels);
        } else {
            ticketParm.getTicketItems().get(index).getItemDiscounts().add(discountInfoBaseModel);
        }

        // Roll-ups are recomputed over the whole list rather than incremented, so they reflect
        // every discount on the row, including the one just added.
        double totalItemDiscount = totalBl.getTotalItemDiscount(ticketParm.getTicketItems().get(index).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits());
        double totalItemDiscountTax = totalBl.getTotalItemDiscountTax(ticketParm.getTicketItems().get(index).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits());

        // These roll-ups feed later passes such as the gift card total and the discount share base
        // in updateTicketDiscountForTicketItems.
        ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemDiscountAmount(totalItemDiscount);
        ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemDiscountTax(totalItemDiscountTax);


        // Activity logging is skipped when no user is given, while the discount record is still
        // stored, carrying that null user.
        if (user != null) {
            // The description uses the record's rounded total formatted as currency and the row's
            // item name.
            String logDesc = String.format("Add %s discount to '%s'",
                    Utilities.printCurrency(discountInfoBaseModel.getTotalAmount()),
                    ticketParm.getTicketItems().get(index).getItemName());

            Object log;

            // Promotions and plain discounts are logged under different ActivityLogAction values
            // with otherwise identical arguments.
            if (isPromotion) {

                log = logBl.createActivityLog(
                        ActivityLogAction.ADD_PROMOTION,
                        ticketParm.getBusinessDate(),
                        ticketParm.getTicketBaseModel().getId(),
                        HelperUtils.getTicketNumber(ticketParm),
                        user,
                        logDesc);
            } else {
                log = logBl.createActivityLog(
                        ActivityLogAction.ADD_DISCOUNT,
                        ticketParm.getBusinessDate(),
                        ticketParm.getTicketBaseModel().getId(),
                        HelperUtils.getTicketNumber(ticketParm),
                        user,
                        logDesc);
            }

            // The activity log goes into logList after any claim log added earlier in the same
            // call.
            logList.add(log);
        }
    }

    /**
     * Recalculates the derived figures of every row in place. needServiceDone pushes rows to DONE,
     * and isImport skips the service status step entirely; appointment status and all money
     * figures are recomputed either way. Passes must run in the order written, because the
     * commission pass reads the service charge, supply charge, loyalty and discount roll-ups the
     * earlier passes set.
     */
    @Override
    public void calculateEachTicketItems(TicketParm ticketParm,
                                         boolean needServiceDone,
                                         boolean isImport) {
        // The gift card total is rebuilt from scratch on each call, so zeroing it first keeps
        // repeated calls from accumulating it.
        ticketParm.getTicketBaseModel().getTicketTotals().setRollUpGiftCardTotal(0.0);

        // Running total of loyalty shares handed out so far, used to keep the sum of shares within
        // the eligible item total.
        double loyaltyCommPaymentAllocationTotal = 0;

        // Loyalty allocation only runs when the company's loyalty redemption pays commission by
        // PERCENT; otherwise each row keeps whatever loyalty employee amount it already had, since
        // nothing here resets it.
        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getLoyaltyRedemption()
                .getCommissionByType().equals(CommissionByType.PERCENT)) {
            // Sums every LOYALTY payment including its tip, so tips paid with loyalty also count
            // toward the amount to share.
            double loyaltyPaymentTotal = RetroStream.getStream(ticketParm.getTicketPayments())
                    .filter(TicketItemBl::isLoyaltyPayment)
                    .map(TicketItemBl::getPaymentAmountWithTip)
                    .collect(Collectors.summingDouble(TicketItemBl::unboxAmount));

            // Without any loyalty payment nothing is allocated and rows keep their previous
            // loyalty figures.
            if (loyaltyPaymentTotal != 0) {
                // The base for proportional sharing is the package-adjusted amount of each row
                // except service packages, pre-paid package items and gift cards; the loop below
                // applies the same three exclusions so shares and base agree.
                double allTotalServiceItems = RetroStream.getStream(ticketParm.getTicketItems())
                        .filter(TicketItemBl::isNotServicePackage)
                        .filter(TicketItemBl::isNotPrePaidPackageItem)
                        .filter(TicketItemBl::isNotGiftCard)
                        .map(TicketItemBl::getPackageAdjustedAmount)
                        .collect(Collectors.summingDouble(TicketItemBl::unboxAmount));

                // Skipping a zero base avoids dividing by zero in the share computation.
                if (allTotalServiceItems != 0) {
                    // Running total of the employee parts already assigned, checked against the
                    // cap on each row.
                    double loyaltyEmployee = 0;

                    for (TicketItemBaseModel ticketItemBaseModel : ticketParm.getTicketItems()) {
                        // Excluded rows are not touched by this loop and keep their earlier
                        // loyalty employee amount.
                        if (!ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE)
                                && !ticketItemBaseModel.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM)
                                && !ticketItemBaseModel.getMenuItemType().equals(MenuItemType.GIFT_CARD)) {

                            double packageAdjusted = getPackageAdjustedAmount(ticketItemBaseModel);

                            // Each row gets a share of the loyalty total in proportion to its
                            // package-adjusted amount, rounded to 2 places: with a 20.00 loyalty
                            // payment and rows of 60.00 and 40.00, the shares are 12.00 and 8.00.
                            double allocationAmount = Utilities.roundNumber((packageAdjusted / allTotalServiceItems) * loyaltyPaymentTotal, 2);

                            // Keeps the running allocation from passing the eligible item total by
                            // trimming this row's share to what is left of that total.
                            if (loyaltyCommPaymentAllocationTotal + allocationAmount <= allTotalServiceItems) {
                                // do nothing
                            } else {
                                allocationAmount = allTotalServiceItems - loyaltyCommPaymentAllocationTotal;
                            }

                            // The employee's part of the share, stored negative: at a 50 percent
                            // loyalty commission the 12.00 share gives -6.00.
                            double allocationEmployeeAmount
                                    = Utilities.roundNumber(ticketItemBaseModel.getCommissionByTypeEmployeePctLoyalty() / 100 * allocationAmount * -1, 2);

                            // Cap on the employee's part, worked out from this row's own
                            // percentage against the whole loyalty total; 50 percent of 20.00
                            // gives 10.00.
                            double max = Utilities.roundNumber(ticketItemBaseModel.getCommissionByTypeEmployeePctLoyalty() / 100 * loyaltyPaymentTotal, 2);

                            // If adding this row's part would take the running employee total past
                            // the cap, the part is cut to the remaining room: with 7.00 already
                            // used and a cap of 10.00 the row gets -3.00.
                            if (loyaltyEmployee + Math.abs(allocationEmployeeAmount) <= max) {
                                // do nothing
                            } else {
                                allocationEmployeeAmount = Utilities.roundNumber((max - loyaltyEmployee) * -1, 2);
                            }

                            // The employee part is what the commission pass later adds into each
                            // row's commission base.
                            ticketItemBaseModel.getItemNumbers2().setLoyaltyPaymentEmployeeAmount(allocationEmployeeAmount);

                            // Both running totals carry across rows, so rows earlier in the list
                            // are served first when a cap or the trimming bites.
                            loyaltyCommPaymentAllocationTotal = loyaltyCommPaymentAllocationTotal + allocationAmount;
                            loyaltyEmployee = loyaltyEmployee + Math.abs(allocationEmployeeAmount);
                        }
                    }
                }
            }
        }

        // roll up the commission amounts of the item discounts into each ticket item
        for (TicketItemBaseModel ticketItemBaseModel : ticketParm.getTicketItems()) {
            // Both roll-ups are zeroed first, so items with a null discount list end at 0. Each
            // discount's amount is then added onto the roll-up. Commission types other
            // than DISCOUNTED_PRICE and PERCENT add nothing.
            ticketItemBaseModel.getItemNumbers2().setRollUpItemCommissionTypeDiscountPrice(0.0);
            ticketItemBaseModel.getItemNumbers2().setRollUpItemCommissionTypePercent(0.0);
            if (ticketItemBaseModel.getItemDiscounts() != null) {
                for (DiscountInfoBaseModel discountInfoBaseModel : ticketItemBaseModel.getItemDiscounts()) {
                    switch (discountInfoBaseModel.getCommissionByType()) {
                        case DISCOUNTED_PRICE:

                            double itemCommissionTypePrice = ticketItemBaseModel.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice();
                            itemCommissionTypePrice = itemCommissionTypePrice + discountInfoBaseModel.getCommissionTypeAmountDiscountPrice();
                            ticketItemBaseModel.getItemNumbers2().setRollUpItemCommissionTypeDiscountPrice(itemCommissionTypePrice);
                            break;

                        case PERCENT:

                            double itemCommissionTypePercent = ticketItemBaseModel.getItemNumbers2().getRollUpItemCommissionTypePercent();
                            itemCommissionTypePercent = itemCommissionTypePercent + discountInfoBaseModel.getCommissionTypeAmountPercent();
                            ticketItemBaseModel.getItemNumbers2().setRollUpItemCommissionTypePercent(itemCommissionTypePercent);
                            break;
                    }
                }
            }
        }

        // Distinct ids of users on service rows, in the order first seen; the supply charge pass
        // works once per user from this list.
        ArrayList<String> servicePackageUsers = new ArrayList<>();

        int index = 0;

        // Renumbers rows from 0 in list order and marks each one sent and unselected, overwriting
        // whatever the row had.
        for (TicketItemBaseModel ticketItemBaseModel : ticketParm.getTicketItems()) {
            ticketItemBaseModel.setPos(index);
            ticketItemBaseModel.setIsSent(true);
            ticketItemBaseModel.setIsSelected(false);

            // Imported tickets keep their stored service status.
            if (!isImport) {
                // Under MONITOR_SERVICE_TIMER only a forced finish changes status; otherwise
                // unfinished service and service package item rows are also started.
                // setServiceStatus only moves to IN_SERVICE from WAIT, so rows already running or
                // done are not affected.
                if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon()
                        .getBusinessProcess().getQueueOption().equals(QueueOption.MONITOR_SERVICE_TIMER)) {
                    if (needServiceDone) {
                        setServiceStatus(ticketItemBaseModel, ServiceStatus.DONE);
                    }
                } else {
                    if (needServiceDone) {
                        setServiceStatus(ticketItemBaseModel, ServiceStatus.DONE);
                    } else {
                        if (ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE)
                                || ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
                            setServiceStatus(ticketItemBaseModel, ServiceStatus.IN_SERVICE);
                        }
                    }
                }
            }

            // Runs for every row, imported or not, and does nothing unless the company setting and
            // an appointment id are both present.
            setAppointmentDoneStatus(ticketParm.getTicketBaseModel().getAppointmentId(), ticketItemBaseModel);

            switch (ticketItemBaseModel.getMenuItemType()) {
                case SERVICE:
                case SERVICE_PACKAGE_ITEM:
                    // A service row gets a service charge only when some employee whose id equals
                    // the row's user id has service charge enabled; otherwise its total is forced
                    // to 0.
                    if (HelperUtils.getEmployeeStream(POSApplication.lookupWrapper)
                            .filter(t -> isItemUserMatch(ticketItemBaseModel, t))
                            .filter(c -> appliesServiceCharge(c))
                            .count() == 0) {
                        ticketItemBaseModel.getItemNumbers().setServiceChargeTotal(0.0);

                    } else {
                        // Service charge types other than FLAT_AMOUNT and PERCENT leave the stored
                        // total as it was.
                        switch (ticketItemBaseModel.getServiceChargeType()) {
                            case FLAT_AMOUNT:
                                // A flat charge is per unit and stored negative: 2 units at 1.50
                                // give -3.00.
                                ticketItemBaseModel.getItemNumbers().setServiceChargeTotal(
                                        ticketItemBaseModel.getItemNumbers().getQty() * ticketItemBaseModel.getItemNumbers().getServiceChargePrice() * -1
                                );
                                break;
                            case PERCENT:
                                // A percent charge applies to the item total plus the package
                                // amount: 10 percent on 45.00 plus 5.00 gives -5.00.
                                double totalAmountServiceCharge = FohHelper.getItemTotalAmount(ticketItemBaseModel);
                                double amtServiceCharge = totalAmountServiceCharge + ticketItemBaseModel.getItemNumbers().getTotalPackageAmount();

                                ticketItemBaseModel.getItemNumbers().setServiceChargeTotal(
                                        ticketItemBaseModel.getItemNumbers().getServiceChargePrice() / 100 * amtServiceCharge * -1
                                );

                                break;
                        }
                    }

                    // Only service and service package item rows reach here, so only their users
                    // are considered for supply charges; the row's user info must be non-null.
                    if (!servicePackageUsers.contains(ticketItemBaseModel.getUserInfo().getId())) {
                        servicePackageUsers.add(ticketItemBaseModel.getUserInfo().getId());
                    }

                    break;
                case GIFT_CARD:

                    // Gift card rows add their total, their item discount roll-up and their share
                    // of ticket discount to the ticket's gift card total, which was zeroed at the
                    // start of the call.
                    double giftCardTotal = ticketParm.getTicketBaseModel().getTicketTotals().getRollUpGiftCardTotal();
                    giftCardTotal = giftCardTotal + ticketItemBaseModel.getItemNumbers().getTotalAmount();

                    giftCardTotal = giftCardTotal + ticketItemBaseModel.getItemNumbers().getRollUpItemDiscountAmount();

                    giftCardTotal = giftCardTotal + ticketItemBaseModel.getItemNumbers().getTicketDiscountTotalAmount();

                    ticketParm.getTicketBaseModel().getTicketTotals().setRollUpGiftCardTotal(giftCardTotal);

                    break;
            }

            index++;
        }

        // Supply charges are worked out only when the company has them switched on; otherwise
        // every row keeps the supply charge it already had.
        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon()
                .getSupplyCharge().getIsSupplyCharge()) {
            for (String servicePackageUserId : servicePackageUsers) {
                // Positions of service and service package item rows that FohHelper reports as
                // owned by this user, in list order.
                List<Integer> supplyCharges = IntStream.range(0, ticketParm.getTicketItems().size())
                        .filter(t -> matchesItemAt(ticketParm, servicePackageUserId, t))
                        .filter(t -> isServiceItemAt(ticketParm, t))
                        .boxed().collect(Collectors.toList());

                // Combined base for this user across all of their service rows.
                double totalServiceRecord = 0;


                for (int i : supplyCharges) {
                    // Each row's base is its item total plus package amount, both discounted-price
                    // commission roll-ups, and its service charge total.
                    double amount = FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(i));
                    amount = amount + ticketParm.getTicketItems().get(i).getItemNumbers().getTotalPackageAmount();
                    amount = amount + ticketParm.getTicketItems().get(i).getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice();
                    amount = amount + ticketParm.getTicketItems().get(i).getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice();

                    // The FLAT_AMOUNT and PERCENT cases add the same stored total; rows with any
                    // other service charge type add no charge.
                    switch (ticketParm.getTicketItems().get(i).getServiceChargeType()) {
                        case FLAT_AMOUNT:
                            amount = amount + ticketParm.getTicketItems().get(i).getItemNumbers().getServiceChargeTotal();
                            break;
                        case PERCENT:
                            amount = amount + ticketParm.getTicketItems().get(i).getItemNumbers().getServiceChargeTotal();
                            break;
                    }

                    totalServiceRecord = totalServiceRecord + amount;
                }


                // The band lookup uses the user's combined total, so the charge is per user and
                // not per row, and a return flips its sign.
                double finalSupplyCharge = getSupplyCharge(totalServiceRecord, FohHelper.isReturn(ticketParm));


                // A zero charge, or a user with no matching rows, zeroes the supply charge on that
                // user's rows instead of splitting.
                if (finalSupplyCharge != 0 && supplyCharges.size() > 0) {
                    // Even share rounded to 2 places: -10.00 over three rows gives -3.33 and
                    // -3.33, and the last row gets -10.00 minus -6.66, which is -3.34, so the
                    // shares add back to the full charge.
                    double supply = Utilities.roundNumber(finalSupplyCharge / supplyCharges.size(), 2);

                    double total = 0;

                    // the last item takes the rounding remainder
                    for (int i = 0; i < supplyCharges.size(); i++) {
                        if (i == supplyCharges.size() - 1) {
                            double diff = finalSupplyCharge - total;
                            supply = diff;
                        } else {
                            total = total + supply;
                        }

                        // The share is written to the row at the stored position, not to the loop
                        // counter's position.
                        ticketParm.getTicketItems().get(supplyCharges.get(i)).getItemNumbers().setSupplyCharge(supply);
                    }

                } else {

                    for (int i : supplyCharges) {
                        ticketParm.getTicketItems().get(i).getItemNumbers().setSupplyCharge(0.0);
                    }
                }
            }
        }

        // Holds the first matching employee for the current row; it is only read in branches that
        // have just assigned it.
        EmployeeBaseModel employeeBaseModel;

        for (TicketItemBaseModel ticketItemBaseModel : ticketParm.getTicketItems()) {
            // Commission figures are zeroed per row, so a row that does not allow commission ends
            // with a commission amount of 0.
            ticketItemBaseModel.getItemNumbers().setCommissionPrice(0.0);
            ticketItemBaseModel.getItemNumbers().setCommissionAmount(0.0);

            // The ticket-level discount roll-ups of both commission types are combined into one
            // employee amount.
            double ticketDiscount = ticketItemBaseModel.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice();
            ticketDiscount = ticketDiscount + ticketItemBaseModel.getItemNumbers2().getRollUpTicketCommissionTypePercent();
            ticketItemBaseModel.getItemNumbers().setTicketDiscountTotalEmployeeAmount(ticketDiscount);

            // The item-level roll-ups, set in the second pass, are combined the same way.
            double itemDiscount = ticketItemBaseModel.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice();
            itemDiscount = itemDiscount + ticketItemBaseModel.getItemNumbers2().getRollUpItemCommissionTypePercent();
            ticketItemBaseModel.getItemNumbers().setRollUpItemDiscountEmployeeAmount(itemDiscount);

            // Employees whose id equals the row's user id; only the first one is used for fee,
            // bonus and commission.
            List<EmployeeBaseModel> employeeBaseModelsList = HelperUtils.getEmployeeStream(POSApplication.lookupWrapper)
                    .filter(t -> isItemUserMatch(ticketItemBaseModel, t))
                    .collect(Collectors.toList());


            // With no matching employee the staff fee and bonus total are left as they were.
            if (employeeBaseModelsList.size() > 0) {
                employeeBaseModel = employeeBaseModelsList.get(0);

                // Staff fee is the employee's credit card fee percentage of the row's credit tip,
                // rounded to 4 places: 3 percent of 20.00 is 0.60.
                double amount = ticketItemBaseModel.getItemNumbers().getCreditTipAmount();
                amount = employeeBaseModel.getEmployeeSalon().getCreditCardFee() / 100 * amount;
                amount = Utilities.roundNumber(amount, 4);
                ticketItemBaseModel.getItemNumbers().setStaffFee(amount);

                if (employeeBaseModel.getEmployeeSalon().getIsAllowItemBonus()) {
                    // Bonus is the per-unit bonus times the quantity, rounded to 2 places: 2 units
                    // at 1.25 give 2.50; employees without item bonus get 0.
                    double bonus = ticketItemBaseModel.getItemNumbers().getBonusAmount();
                    bonus = Utilities.roundNumber(ticketItemBaseModel.getItemNumbers().getQty() * bonus, 2);
                    ticketItemBaseModel.getItemNumbers().setBonusTotal(bonus);
                } else {
                    ticketItemBaseModel.getItemNumbers().setBonusTotal(0.0);
                }

            }

            // Commission is computed by row type; types not listed keep the zeroed commission
            // price and amount.
            switch (ticketItemBaseModel.getMenuItemType()) {
                case SERVICE:
                case SERVICE_PACKAGE_ITEM:

                    double commissionValue = 0;

                    // Base for service commission starts as the item total plus its package
                    // amount.
                    double amount = FohHelper.getItemTotalAmount(ticketItemBaseModel);
                    amount = ticketItemBaseModel.getItemNumbers().getTotalPackageAmount() + amount;

                    boolean isSubstractServiceChargeAfterServiceCommission
                            = ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getIsSubtractSurchargeAfterComm();

                    double amountServiceCharge = 0;

                    // With the company flag set, the service charge stays out of the base and is
                    // added to the commission afterwards; without it the charge lowers the base.
                    // With a base of 100.00, a -5.00 charge and 40 percent, the flag gives 40.00
                    // plus -5.00, or 35.00, and no flag gives 95.00 at 40 percent, or 38.00.
                    if (isSubstractServiceChargeAfterServiceCommission) {
                        amountServiceCharge = ticketItemBaseModel.getItemNumbers().getServiceChargeTotal();

                        // Supply charge, both discount employee amounts and the loyalty employee
                        // amount enter the base the same way on both paths.
                        amount = amount + ticketItemBaseModel.getItemNumbers().getSupplyCharge();

                        amount = amount + ticketItemBaseModel.getItemNumbers().getRollUpItemDiscountEmployeeAmount();
                        amount = amount + ticketItemBaseModel.getItemNumbers().getTicketDiscountTotalEmployeeAmount();

                        amount = amount + ticketItemBaseModel.getItemNumbers2().getLoyaltyPaymentEmployeeAmount();
                    } else {
                        amount = amount + ticketItemBaseModel.getItemNumbers().getServiceChargeTotal();

                        amount = amount + ticketItemBaseModel.getItemNumbers().getSupplyCharge();

                        amount = amount + ticketItemBaseModel.getItemNumbers().getRollUpItemDiscountEmployeeAmount();
                        amount = amount + ticketItemBaseModel.getItemNumbers().getTicketDiscountTotalEmployeeAmount();

                        amount = amount + ticketItemBaseModel.getItemNumbers2().getLoyaltyPaymentEmployeeAmount();
                    }

                    // check empty
                    if (employeeBaseModelsList.size() > 0) {
                        employeeBaseModel = employeeBaseModelsList.get(0);

                        List<ServiceCommissionBaseModel> serviceCommissionBaseModels
                                = RetroStream.getStream(employeeBaseModel.getEmployeeSalon().getServiceCommissions())
                                .filter(t -> isDepartmentCommission(ticketItemBaseModel, t))
                                .collect(Collectors.toList());

                        // Rate comes from the first of the employee's service commissions whose
                        // department id equals the row's department id; with none the commission
                        // value stays 0.
                        if (serviceCommissionBaseModels.size() > 0) {

                            double factor = serviceCommissionBaseModels.get(0).getPercent() / 100;

                            // The percentage applies to the whole adjusted base: 40 percent of
                            // 95.00 gives 38.00.
                            commissionValue = factor * amount;
                        }
                    }

                    // Commission price is stored whether or not the row allows commission.
                    ticketItemBaseModel.getItemNumbers().setCommissionPrice(amount);

                    // amountServiceCharge is 0 unless the company flag was set, so the addition
                    // only changes the result on that path.
                    if (ticketItemBaseModel.getIsAllowCommission()) {
                        ticketItemBaseModel.getItemNumbers().setCommissionAmount(commissionValue + amountServiceCharge);
                    }

                    break;

                case GIFT_CARD:
                case RETAIL:
                case PRE_PAID_PACKAGE:
                case MEMBERSHIP:

                    // Retail-style rows build the commission base like service rows but leave out
                    // the service and supply charges.
                    double amountRetail = FohHelper.getItemTotalAmount(ticketItemBaseModel);
                    amountRetail = amountRetail + ticketItemBaseModel.getItemNumbers().getTotalPackageAmount();

                    amountRetail = amountRetail + ticketItemBaseModel.getItemNumbers().getRollUpItemDiscountEmployeeAmount();
                    amountRetail = amountRetail + ticketItemBaseModel.getItemNumbers().getTicketDiscountTotalEmployeeAmount();

                    amountRetail = amountRetail + ticketItemBaseModel.getItemNumbers2().getLoyaltyPaymentEmployeeAmount();

                    double commissionValueRetail = 0;

                    if (employeeBaseModelsList.size() > 0) {
                        // The commission plan is the first active plan whose id equals the
                        // matching employee's commission id; with none the retail commission stays
                        // 0.
                        List<CommissionBaseModel> commissionBaseModels =
                                RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCommission().getCommissionBaseModels())
                                        .filter(t -> isEmployeeCommission(employeeBaseModelsList, t))
                                        .filter(CommissionBaseModel::getIsActive)
                                        .collect(Collectors.toList());

                        if (commissionBaseModels.size() > 0) {
                            CommissionBaseModel commissionBaseModel = commissionBaseModels.get(0);

                            // Per-unit price used to choose a range band, rounded to 2 places: a
                            // 90.00 base over 3 units gives 30.00.
                            double pricePerQty
                                    = Utilities.roundNumber(amountRetail / ticketItemBaseModel.getItemNumbers().getQty(), 2);

                            switch (commissionBaseModel.getCommissionType()) {
                                // Flat per-unit amount times the quantity from
                                // FohHelper.getItemQty: if that gives 3, a 2.00 flat amount yields
                                // 6.00.
                                case FLAT_ON_SALE_AMOUNT:

                                    commissionValueRetail = FohHelper.getItemQty(ticketItemBaseModel)
                                            * commissionBaseModel.getFlatAmountSale();
                                    break;
                                // Percentage of the whole base: 10 percent of 90.00 gives 9.00.
                                case PERCENT_ON_SALE_AMOUNT:

                                    commissionValueRetail =
                                            amountRetail * (commissionBaseModel.getPercentAmountSale() / 100);
                                    break;


                                // The first of five inclusive price bands that contains the
                                // per-unit price sets the flat per-unit amount: a 30.00 price in
                                // band 2 at 2.00 with 3 units gives 6.00. A price in no band
                                // leaves commission at 0.
                                case FLAT_ON_RANGE:
                                    if (pricePerQty
                                            >= commissionBaseModel.getF1FromPriceRange()
                                            && pricePerQty
                                            <= commissionBaseModel.getF1ToPriceRange()) {
                                        commissionValueRetail = FohHelper.getItemQty(ticketItemBaseModel)
                                                * commissionBaseModel.getF1AmountRange();
                                    } else if (pricePerQty >= commissionBaseModel.getF2FromPriceRange()
                                            && pricePerQty <= commissionBaseModel.getF2ToPriceRange()) {
                                        commissionValueRetail = FohHelper.getItemQty(ticketItemBaseModel)
                                                * commissionBaseModel.getF2AmountRange();
                                    } else if (pricePerQty >= commissionBaseModel.getF3FromPriceRange()
                                            && pricePerQty <= commissionBaseModel.getF3ToPriceRange()) {
                                        commissionValueRetail = FohHelper.getItemQty(ticketItemBaseModel)
                                                * commissionBaseModel.getF3AmountRange();
                                    } else if (pricePerQty >= commissionBaseModel.getF4FromPriceRange()
                                            && pricePerQty <= commissionBaseModel.getF4ToPriceRange()) {
                                        commissionValueRetail = FohHelper.getItemQty(ticketItemBaseModel)
                                                * commissionBaseModel.getF4AmountRange();
                                    } else if (pricePerQty >= commissionBaseModel.getF5FromPriceRange()
                                            && pricePerQty <= commissionBaseModel.getF5ToPriceRange()) {
                                        commissionValueRetail = FohHelper.getItemQty(ticketItemBaseModel)
                                                * commissionBaseModel.getF5AmountRange();
                                    }

                                    break;

                                // Same five-band choice, but the chosen band's percentage applies
                                // to the whole base: 5 percent of 90.00 gives 4.50.
                                case PERCENT_ON_RANGE:
                                    if (pricePerQty
                                            >= commissionBaseModel.getP1FromPriceRange()
                                            && pricePerQty
                                            <= commissionBaseModel.getP1ToPriceRange()) {
                                        commissionValueRetail =
                                                (commissionBaseModel.getP1PercentRange() / 100) * amountRetail;
                                    } else if (pricePerQty >= commissionBaseModel.getP2FromPriceRange()
                                            && pricePerQty <= commissionBaseModel.getP2ToPriceRange()) {
                                        commissionValueRetail =
                                                (commissionBaseModel.getP2PercentRange() / 100) * amountRetail;
                                    } else if (pricePerQty >= commissionBaseModel.getP3FromPriceRange()
                                            && pricePerQty <= commissionBaseModel.getP3ToPriceRange()) {
                                        commissionValueRetail =
                                                (commissionBaseModel.getP3PercentRange() / 100) * amountRetail;
                                    } else if (pricePerQty >= commissionBaseModel.getP4FromPriceRange()
                                            && pricePerQty <= commissionBaseModel.getP4ToPriceRange()) {
                                        commissionValueRetail =
                                                (commissionBaseModel.getP4PercentRange() / 100) * amountRetail;
                                    } else if (pricePerQty >= commissionBaseModel.getP5FromPriceRange()
                                            && pricePerQty <= commissionBaseModel.getP5ToPriceRange()) {
                                        commissionValueRetail =
                                                (commissionBaseModel.getP5PercentRange() / 100) * amountRetail;
                                    }
                                    break;

                                // Any other commission type yields no retail commission.
                                default:
                                    break;
                            }
                        }
                    }

                    // As with service rows, commission price is stored regardless of whether
                    // commission is allowed.
                    ticketItemBaseModel.getItemNumbers().setCommissionPrice(amountRetail);

                    if (ticketItemBaseModel.getIsAllowCommission()) {
                        ticketItemBaseModel.getItemNumbers().setCommissionAmount(commissionValueRetail);
                    }

                    break;

                // Package rows get a commission price built like retail rows, and their commission
                // amount is always 0.
                case SERVICE_PACKAGE:
                case PRE_PAID_PACKAGE_ITEM:

                    double amountServicePackage = FohHelper.getItemTotalAmount(ticketItemBaseModel);
                    amountServicePackage = amountServicePackage + ticketItemBaseModel.getItemNumbers().getTotalPackageAmount();

                    amountServicePackage = amountServicePackage + ticketItemBaseModel.getItemNumbers().getRollUpItemDiscountEmployeeAmount();
                    amountServicePackage = amountServicePackage + ticketItemBaseModel.getItemNumbers().getTicketDiscountTotalEmployeeAmount();

                    amountServicePackage = amountServicePackage + ticketItemBaseModel.getItemNumbers2().getLoyaltyPaymentEmployeeAmount();

                    ticketItemBaseModel.getItemNumbers().setCommissionPrice(amountServicePackage);
                    ticketItemBaseModel.getItemNumbers().setCommissionAmount(0.0);
                    break;

            }
        }
    }

    /**
     * Selects payments of type LOYALTY for the loyalty sum.
     */
    static boolean isLoyaltyPayment(TicketPaymentBaseModel t) {
        return t.getPaymentType().equals(PaymentType.LOYALTY);
    }

    /**
     * Turns a boxed Double into a primitive for summingDouble; a null element would throw on
     * unboxing.
     */
    static double unboxAmount(Double d) {
        return d;
    }

    /**
     * Item total plus package amount, the same base the service charge and loyalty shares use.
     */
    static Double getPackageAdjustedAmount(TicketItemBaseModel ticketItemBaseModel) {
        double itemAmount = FohHelper.getItemTotalAmount(ticketItemBaseModel);

        return itemAmount + ticketItemBaseModel.getItemNumbers().getTotalPackageAmount();
    }

    /**
     * True when the service commission's department id equals the row's department id; the row
     * must carry department info.
     */
    static boolean isDepartmentCommission(TicketItemBaseModel t, ServiceCommissionBaseModel ticketItemBaseModel1) {
        return ticketItemBaseModel1.getDeptId().equals(t.getDepartmentInfo().getId());
    }

    /**
     * Reads the employee's switch that decides whether their rows get a service charge at all.
     */
    static boolean appliesServiceCharge(EmployeeBaseModel c) {
        return c.getEmployeeSalon().getIsApplyServiceCharge();
    }

    /**
     * True when the department's id equals the product's department id.
     */
    static boolean isProductDepartment(ProductBaseModel p, DepartmentBaseModel dept) {
        return dept.getId().equals(p.getDeptId());
    }

    /**
     * True when the tax entry's id equals the given id; used when summing a product's tax rates.
     */
    static boolean isTaxWithId(String id, TaxBaseModel taxBaseModel) {
        return taxBaseModel.getId().equals(id);
    }

    /**
     * True when the category's id equals the given id.
     */
    static boolean isCategoryMatch(String categoryId, CategoryBaseModel dept) {
        return dept.getId().equals(categoryId);
    }

    /**
     * Compares against the commission id of the first employee only, so the list must not be
     * empty; calculateEachTicketItems only calls it after checking that.
     */
    public static boolean isEmployeeCommission(List<EmployeeBaseModel> employeeBaseModels, CommissionBaseModel c) {
        String commissionId = employeeBaseModels.get(0).getEmployeeSalon().getCommisionId();

        return c.getId().equals(commissionId);
    }

    /**
     * Payment amount plus tip, so tips paid with loyalty count toward the loyalty total.
     */
    static Double getPaymentAmountWithTip(TicketPaymentBaseModel t) {
        return t.getAmount() + t.getTip();
    }

    /**
     * Excludes gift card rows from the loyalty base.
     */
    static boolean isNotGiftCard(TicketItemBaseModel t) {
        return !t.getMenuItemType().equals(MenuItemType.GIFT_CARD);
    }

    /**
     * Excludes service package rows from the loyalty base.
     */
    static boolean isNotServicePackage(TicketItemBaseModel t) {
        return !t.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
    }

    /**
     * True when the employee's id equals the row's user id; the row's user info must be non-null.
     */
    static boolean isItemUserMatch(TicketItemBaseModel t, EmployeeBaseModel e) {
        return e.getId().equals(t.getUserInfo().getId());
    }

    /**
     * Index-based check whether the row at that position accepts ticket discounts.
     */
    static boolean isAllowTicketDiscountAt(TicketParm ticketParm, int index) {
        return ticketParm.getTicketItems().get(index).getIsAllowTicketDiscount();
    }

    /**
     * True for SERVICE and SERVICE_PACKAGE_ITEM rows, the only rows that receive supply charges.
     */
    static boolean isServiceItemAt(TicketParm ticketParm, int index) {
        return ticketParm.getTicketItems().get(index).getMenuItemType().equals(MenuItemType.SERVICE)
                || ticketParm.getTicketItems().get(index).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    // The four checks below are the ones CloseTicketScreen and ChangeTech keep inline, for
    // TicketParmPredicate's kinds that stand for them.
    static boolean isMembershipItemAt(TicketParm ticketParm, int index) {
        return ticketParm.getTicketItems().get(index).getMenuItemType().equals(MenuItemType.MEMBERSHIP);
    }

    static boolean isGiftCardItemAt(TicketParm ticketParm, int index) {
        return ticketParm.getTicketItems().get(index).getMenuItemType().equals(MenuItemType.GIFT_CARD);
    }

    static boolean isNotSentAt(TicketParm ticketParm, int index) {
        return !ticketParm.getTicketItems().get(index).getIsSent();
    }

    /**
     * True when the employee's id equals the ticket's current user id.
     */
    static boolean isCurrentUser(TicketParm ticketParm, EmployeeBaseModel employee) {
        return employee.getId().equals(ticketParm.getCurrentUserInfo().getId());
    }

    /**
     * Excludes pre-paid package items from the loyalty base.
     */
    static boolean isNotPrePaidPackageItem(TicketItemBaseModel ticketItemBaseModel) {
        return !ticketItemBaseModel.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    /**
     * Delegates to FohHelper.isItemOwnedBy for the row at position i; used to gather one user's
     * rows for the supply charge.
     */
    static boolean matchesItemAt(TicketParm ticketParm, String servicePackageUserId, int i) {
        return FohHelper.isItemOwnedBy(ticketParm.getTicketItems().get(i), servicePackageUserId);
    }

    /**
     * Builds a new row from an existing one. Scalar fields and some objects are passed straight
     * from the source's getters, while department, attendance, category and user info, each
     * discount with its user, and each request are rebuilt as new objects field by field. The
     * source's department, attendance, category and user info, its discount and request lists, and
     * each discount's user info must be non-null, since they are read without checks.
     */
    @Override
    public TicketItemBaseModel copyMenuItemRow(TicketItemBaseModel ticketItemBaseModel) {

        TicketItemBaseModel ticketItemBaseModel2 = new TicketItemBaseModel();

        ticketItemBaseModel2.setChannels(ticketItemBaseModel.getChannels());
        ticketItemBaseModel2.setUid(ticketItemBaseModel.getUid());
        // The id is not taken from the source; it comes from ModelHelper.formatIdFs for the
        // current channel.
        ticketItemBaseModel2.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
        ticketItemBaseModel2.setTicketId(ticketItemBaseModel.getTicketId());
        ticketItemBaseModel2.setTicketNum(ticketItemBaseModel.getTicketNum());
        ticketItemBaseModel2.setBusinessDate(ticketItemBaseModel.getBusinessDate());
        ticketItemBaseModel2.setFromStationNum(ticketItemBaseModel.getFromStationNum());
        ticketItemBaseModel2.setTurnLevelId(ticketItemBaseModel.getTurnLevelId());
        ticketItemBaseModel2.setIsInMembershipProgram(ticketItemBaseModel.getIsInMembershipProgram());
        ticketItemBaseModel2.setMembershipId(ticketItemBaseModel.getMembershipId());

        ticketItemBaseModel2.setIsTicketVoid(ticketItemBaseModel.getIsTicketVoid());
        ticketItemBaseModel2.setIsClose(ticketItemBaseModel.getIsClose());
        ticketItemBaseModel2.setIsPaid(ticketItemBaseModel.getIsPaid());
        ticketItemBaseModel2.setIsReturn(ticketItemBaseModel.getIsReturn());

        ticketItemBaseModel2.setCustomerInfo(ticketItemBaseModel.getCustomerInfo());

        ticketItemBaseModel2.setAppointmentId(ticketItemBaseModel.getAppointmentId());
        ticketItemBaseModel2.setRetentionType(ticketItemBaseModel.getRetentionType());
        ticketItemBaseModel2.setGoAgainAttendanceId(ticketItemBaseModel.getGoAgainAttendanceId());
        ticketItemBaseModel2.setApptServiceStatus(ticketItemBaseModel.getApptServiceStatus());
        ticketItemBaseModel2.setApptServiceEndTime(ticketItemBaseModel.getApptServiceEndTime());

        ticketItemBaseModel2.setIsVoid(ticketItemBaseModel.getIsVoid());
        ticketItemBaseModel2.setIsAllowLoyaltyPoints(ticketItemBaseModel.getIsAllowLoyaltyPoints());
        ticketItemBaseModel2.setIsEnforceDuration(ticketItemBaseModel.getIsEnforceDuration());
        ticketItemBaseModel2.setMenuItemId(ticketItemBaseModel.getMenuItemId());
        ticketItemBaseModel2.setCreateTime(ticketItemBaseModel.getCreateTime());
        ticketItemBaseModel2.setServiceStartTime(ticketItemBaseModel.getServiceStartTime());
        ticketItemBaseModel2.setServiceEndTime(ticketItemBaseModel.getServiceEndTime());
        ticketItemBaseModel2.setDuration(ticketItemBaseModel.getDuration());

        ticketItemBaseModel2.setItemName(ticketItemBaseModel.getItemName());
        ticketItemBaseModel2.setIsOpenItem(ticketItemBaseModel.getIsOpenItem());

        ticketItemBaseModel2.setMenuItemType(ticketItemBaseModel.getMenuItemType());
        ticketItemBaseModel2.setPackageMapId(ticketItemBaseModel.getPackageMapId());
        ticketItemBaseModel2.setPackageUsageType(ticketItemBaseModel.getPackageUsageType());
        ticketItemBaseModel2.setPackageUsageCount(ticketItemBaseModel.getPackageUsageCount());
        ticketItemBaseModel2.setIsTrackInventory(ticketItemBaseModel.getIsTrackInventory());
        ticketItemBaseModel2.setSplitCount(ticketItemBaseModel.getSplitCount());

        ticketItemBaseModel2.setRecordType(ticketItemBaseModel.getRecordType());

        ticketItemBaseModel2.setServiceStatus(ticketItemBaseModel.getServiceStatus());
        ticketItemBaseModel2.setCustomerCount(ticketItemBaseModel.getCustomerCount());

        ticketItemBaseModel2.setPos(ticketItemBaseModel.getPos());

        ticketItemBaseModel2.setCommissionByType(ticketItemBaseModel.getCommissionByType());
        ticketItemBaseModel2.setCommissionByTypeEmployeePct(ticketItemBaseModel.getCommissionByTypeEmployeePct());

        ticketItemBaseModel2.setGiftCardNumber(ticketItemBaseModel.getGiftCardNumber());
        ticketItemBaseModel2.setGiftCardLogId(ticketItemBaseModel.getGiftCardLogId());
        ticketItemBaseModel2.setGiftCardLogType(ticketItemBaseModel.getGiftCardLogType());

        ticketItemBaseModel2.setServiceChargeType(ticketItemBaseModel.getServiceChargeType());

        ticketItemBaseModel2.setIsAllowCommission(ticketItemBaseModel.getIsAllowCommission());
        ticketItemBaseModel2.setIsNotCountTurn(ticketItemBaseModel.getIsNotCountTurn());

        // Department info is rebuilt with just its id and name.
        DepartmentInfoBaseModel departmentInfoBaseModel = new DepartmentInfoBaseModel();
        departmentInfoBaseModel.setId(ticketItemBaseModel.getDepartmentInfo().getId());
        departmentInfoBaseModel.setDepartmentName(ticketItemBaseModel.getDepartmentInfo().getDepartmentName());

        ticketItemBaseModel2.setDepartmentInfo(departmentInfoBaseModel);

        // Attendance info is rebuilt with its id, clock-in time, job title and queue group.
        AttendanceInfoBaseModel attendanceInfoBaseModel = new AttendanceInfoBaseModel();
        attendanceInfoBaseModel.setId(ticketItemBaseModel.getAttendanceInfo().getId());
        attendanceInfoBaseModel.setClockInTime(ticketItemBaseModel.getAttendanceInfo().getClockInTime());
        attendanceInfoBaseModel.setJobTitle(ticketItemBaseModel.getAttendanceInfo().getJobTitle());
        attendanceInfoBaseModel.setQueueGroupId(ticketItemBaseModel.getAttendanceInfo().getQueueGroupId());

        ticketItemBaseModel2.setAttendanceInfo(attendanceInfoBaseModel);

        CategoryInfoBaseModel categoryInfoBaseModel = new CategoryInfoBaseModel();
        categoryInfoBaseModel.setId(ticketItemBaseModel.getCategoryInfo().getId());
        categoryInfoBaseModel.setCategoryName(ticketItemBaseModel.getCategoryInfo().getCategoryName());

        ticketItemBaseModel2.setCategoryInfo(categoryInfoBaseModel);

        // User info is rebuilt with id and the three name fields.
        UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
        userInfoBaseModel.setId(ticketItemBaseModel.getUserInfo().getId());
        userInfoBaseModel.setFirstName(ticketItemBaseModel.getUserInfo().getFirstName());
        userInfoBaseModel.setLastName(ticketItemBaseModel.getUserInfo().getLastName());
        userInfoBaseModel.setNickName(ticketItemBaseModel.getUserInfo().getNickName());

        ticketItemBaseModel2.setUserInfo(userInfoBaseModel);

        ticketItemBaseModel2.setVoidItemInfo(ticketItemBaseModel.getVoidItemInfo());

        // Each discount becomes a new record with its own new user info object, so the copy's
        // discount list is a separate list from the source's.
        ArrayList<DiscountInfoBaseModel> discountInfoBaseModels = new ArrayList<>();
        for (DiscountInfoBaseModel d1 : ticketItemBaseModel.getItemDiscounts()) {
            DiscountInfoBaseModel d2 = new DiscountInfoBaseModel();
            d2.setDiscountId(d1.getDiscountId());
            d2.setTicketNum(d1.getTicketNum());
            d2.setCommissionByType(d1.getCommissionByType());
            d2.setCommissionByTypeEmployeePct(d1.getCommissionByTypeEmployeePct());
            d2.setCommissionTypeAmountDiscountPrice(d1.getCommissionTypeAmountDiscountPrice());
            d2.setCommissionTypeAmountPercent(d1.getCommissionTypeAmountPercent());
            d2.setCreateTime(d1.getCreateTime());
            d2.setName(d1.getName());
            d2.setSetupAmount(d1.getSetupAmount());
            d2.setAmount(d1.getAmount());
            d2.setTax(d1.getTax());
            d2.setTotalAmount(d1.getTotalAmount());
            d2.setTotalTax(d1.getTotalTax());
            d2.setRoundAmountDiff(d1.getRoundAmountDiff());
            d2.setRoundTaxDiff(d1.getRoundTaxDiff());
            d2.setQty(d1.getQty());
            d2.setDiscountMethod(d1.getDiscountMethod());
            d2.setTaxOption(d1.getTaxOption());
            d2.setIsPromotion(d1.getIsPromotion());
            d2.setIsForItem(d1.getIsForItem());
            d2.setPromotionClaimLogId(d1.getPromotionClaimLogId());
            d2.setIsMembership(d1.getIsMembership());

            UserInfoBaseModel infoBaseModel1 = new UserInfoBaseModel();
            infoBaseModel1.setId(d1.getUserInfo().getId());
            infoBaseModel1.setFirstName(d1.getUserInfo().getFirstName());
            infoBaseModel1.setLastName(d1.getUserInfo().getLastName());
            infoBaseModel1.setNickName(d1.getUserInfo().getNickName());

            d2.setUserInfo(infoBaseModel1);

            discountInfoBaseModels.add(d2);
        }

        ticketItemBaseModel2.setItemDiscounts(discountInfoBaseModels);

        // Requests are rebuilt with their amounts, taxes, rounding differences and quantity.
        ArrayList<RequestInfoBaseModel> requestInfoBaseModels = new ArrayList<>();
        for (RequestInfoBaseModel r1 : ticketItemBaseModel.getRequests()) {
            RequestInfoBaseModel r2 = new RequestInfoBaseModel();
            r2.setName(r1.getName());
            r2.setAmount(r1.getAmount());
            r2.setTax(r1.getTax());
            r2.setTotalAmount(r1.getTotalAmount());
            r2.setTotalTax(r1.getTotalTax());
            r2.setRoundAmountDiff(r1.getRoundAmountDiff());
            r2.setRoundTaxDiff(r1.getRoundTaxDiff());
            r2.setQty(r1.getQty());

            requestInfoBaseModels.add(r2);
        }

        ticketItemBaseModel2.setRequests(requestInfoBaseModels);

        // A new number block carries over every figure of the source's, including commission,
        // supply charge, ticket discount and rounding differences.
        ItemNumberBaseModel numbers = new ItemNumberBaseModel();
        numbers.setTaxRate(ticketItemBaseModel.getItemNumbers().getTaxRate());

        numbers.setQty(ticketItemBaseModel.getItemNumbers().getQty());

        numbers.setNonCashTip(ticketItemBaseModel.getItemNumbers().getNonCashTip());
        numbers.setSupplyCharge(ticketItemBaseModel.getItemNumbers().getSupplyCharge());
        numbers.setStaffFee(ticketItemBaseModel.getItemNumbers().getStaffFee());
        numbers.setCommissionPrice(ticketItemBaseModel.getItemNumbers().getCommissionPrice());
        numbers.setCommissionAmount(ticketItemBaseModel.getItemNumbers().getCommissionAmount());
        numbers.setCreditPaymentAmount(ticketItemBaseModel.getItemNumbers().getCreditPaymentAmount());
        numbers.setNonCreditPaymentAmount(ticketItemBaseModel.getItemNumbers().getNonCreditPaymentAmount());
        numbers.setTurnCredit(ticketItemBaseModel.getItemNumbers().getTurnCredit());
        numbers.setServiceChargePrice(ticketItemBaseModel.getItemNumbers().getServiceChargePrice());
        numbers.setServiceChargeTotal(ticketItemBaseModel.getItemNumbers().getServiceChargeTotal());
        numbers.setCreditTipAmount(ticketItemBaseModel.getItemNumbers().getCreditTipAmount());
        numbers.setBonusAmount(ticketItemBaseModel.getItemNumbers().getBonusAmount());
        numbers.setBonusTotal(ticketItemBaseModel.getItemNumbers().getBonusTotal());

        numbers.setPackagePrice(ticketItemBaseModel.getItemNumbers().getPackagePrice());
        numbers.setUnitCost(ticketItemBaseModel.getItemNumbers().getUnitCost());

        numbers.setAmount(ticketItemBaseModel.getItemNumbers().getAmount());
        numbers.setTax(ticketItemBaseModel.getItemNumbers().getTax());

        numbers.setTotalPackageAmount(ticketItemBaseModel.getItemNumbers().getTotalPackageAmount());

        numbers.setTotalAmount(ticketItemBaseModel.getItemNumbers().getTotalAmount());
        numbers.setTotalTax(ticketItemBaseModel.getItemNumbers().getTotalTax());

        numbers.setTicketDiscountTotalEmployeeAmount(ticketItemBaseModel.getItemNumbers().getTicketDiscountTotalEmployeeAmount());
        numbers.setTicketDiscountTotalAmount(ticketItemBaseModel.getItemNumbers().getTicketDiscountTotalAmount());
        numbers.setTicketDiscountTotalTax(ticketItemBaseModel.getItemNumbers().getTicketDiscountTotalTax());

        numbers.setRoundTicketDiscountTotalAmountDiff(ticketItemBaseModel.getItemNumbers().getRoundTicketDiscountTotalAmountDiff());

        numbers.setRoundAmountDiff(ticketItemBaseModel.getItemNumbers().getRoundAmountDiff());
        numbers.setRoundTaxDiff(ticketItemBaseModel.getItemNumbers().getRoundTaxDiff());

        numbers.setRoundTicketDiscountTotalTaxDiff(ticketItemBaseModel.getItemNumbers().getRoundTicketDiscountTotalTaxDiff());

        numbers.setRollUpItemDiscountEmployeeAmount(ticketItemBaseModel.getItemNumbers().getRollUpItemDiscountEmployeeAmount());
        numbers.setRollUpItemDiscountAmount(ticketItemBaseModel.getItemNumbers().getRollUpItemDiscountAmount());
        numbers.setRollUpItemDiscountTax(ticketItemBaseModel.getItemNumbers().getRollUpItemDiscountTax());

        numbers.setRollUpItemRequestAmount(ticketItemBaseModel.getItemNumbers().getRollUpItemRequestAmount());
        numbers.setRollUpItemRequestTax(ticketItemBaseModel.getItemNumbers().getRollUpItemRequestTax());

        ticketItemBaseModel2.setItemNumbers(numbers);

        // Loyalty commission settings are set on the row itself, apart from the second number
        // block.
        ticketItemBaseModel2.setCommissionByTypeLoyalty(ticketItemBaseModel.getCommissionByTypeLoyalty());
        ticketItemBaseModel2.setCommissionByTypeEmployeePctLoyalty(ticketItemBaseModel.getCommissionByTypeEmployeePctLoyalty());

        // The second number block carries the loyalty employee amount and the item and ticket
        // discount commission roll-ups.
        ItemNumberBaseModel2 numbers2 = new ItemNumberBaseModel2();
        numbers2.setLoyaltyPaymentEmployeeAmount(ticketItemBaseModel.getItemNumbers2().getLoyaltyPaymentEmployeeAmount());

        numbers2.setRollUpItemCommissionTypeDiscountPrice(ticketItemBaseModel.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice());
        numbers2.setRollUpItemCommissionTypePercent(ticketItemBaseModel.getItemNumbers2().getRollUpItemCommissionTypePercent());

        numbers2.setRollUpTicketCommissionTypeDiscountPrice(ticketItemBaseModel.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice());
        numbers2.setRollUpTicketCommissionTypePercent(ticketItemBaseModel.getItemNumbers2().getRollUpTicketCommissionTypePercent());

        ticketItemBaseModel2.setItemNumbers2(numbers2);

        ticketItemBaseModel2.setIsTaxable(ticketItemBaseModel.getIsTaxable());
        ticketItemBaseModel2.setIsAllowItemDiscount(ticketItemBaseModel.getIsAllowItemDiscount());
        ticketItemBaseModel2.setIsAllowTicketDiscount(ticketItemBaseModel.getIsAllowTicketDiscount());

        ticketItemBaseModel2.setServicePackageItemGroupId(ticketItemBaseModel.getServicePackageItemGroupId());

        // Sent and selected flags are taken from the source, unlike the fresh rows built below.
        ticketItemBaseModel2.setIsSent(ticketItemBaseModel.getIsSent());
        ticketItemBaseModel2.setIsSelected(ticketItemBaseModel.getIsSelected());

        return ticketItemBaseModel2;
    }

    /**
     * Builds a new row for a product: ticket fields from the arguments, flags and service settings
     * from the product, and commission-by-type settings from the company. Customer and void info
     * start blank, appointment status starts at WAIT, retention at NEW_CUSTOMER, and all money
     * roll-ups at 0. The packagePrice argument becomes the row's amount, and packageReplaceAmount
     * becomes its package price.
     */
    @Override
    public TicketItemBaseModel createMenuItemRow(MenuItemType menuItemType,
                                                 boolean removeTax,
                                                 String ticketId,
                                                 int ticketNum,
                                                 Date businessDate,
                                                 int fromStationNum,
                                                 String giftCardNumber,
                                                 GiftCardLogType giftCardLogType,
                                                 String servicePackageItemGroupId,
                                                 String itemChildName,
                                                 String packageChildItemName,
                                                 double qty,
                                                 double packagePrice,
                                                 double packageReplaceAmount,
                                                 String packageUsageMapId,
                                                 PackageUsageType packageUsageType,
                                                 double usedPackageCount,
                                                 UserInfoBaseModel performedByUser,
                                                 AttendanceInfoBaseModel serviceByAttendanceInfo,
                                                 ProductBaseModel p,
                                                 String appointmentId) {

        TicketItemBaseModel model = new TicketItemBaseModel();

        // The uid list starts with just the current app's uid.
        model.setChannels(POSApplication.lookupWrapper.getChannel());
        model.setUid(new ArrayList<>());
        model.getUid().add(POSApplication.POSApp.getUid());
        // A fresh id comes from ModelHelper.formatIdFs for the current channel.
        model.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
        model.setTicketId(ticketId);
        model.setTicketNum(ticketNum);
        model.setBusinessDate(businessDate);
        model.setFromStationNum(fromStationNum);
        // Turn level, enforced duration and service duration come from the product's salon
        // settings.
        model.setTurnLevelId(p.getProductSalon().getTurnLevelId());
        model.setIsInMembershipProgram(p.getIsInMembershipProgram());
        model.setMembershipId("");

        model.setIsTicketVoid(false);
        model.setIsClose(false);
        model.setIsPaid(false);
        model.setIsReturn(false);

        CustomerInfoBaseModel customerInfoBaseModel = new CustomerInfoBaseModel();
        customerInfoBaseModel.setId("");
        customerInfoBaseModel.setFirstName("");
        customerInfoBaseModel.setLastName("");
        customerInfoBaseModel.setPhone("");
        customerInfoBaseModel.setEmail("");

        model.setCustomerInfo(customerInfoBaseModel);

        VoidInfoBaseModel voidInfoBaseModel = new VoidInfoBaseModel();
        voidInfoBaseModel.setTicketNum(0);
        voidInfoBaseModel.setAmount(0.0);
        voidInfoBaseModel.setReasonId("");
        voidInfoBaseModel.setReason("");
        voidInfoBaseModel.setIsForItem(false);
        voidInfoBaseModel.setCreateTime(DateUtils.getDefaultDate());

        UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
        userInfoBaseModel.setId("");
        userInfoBaseModel.setFirstName("");
        userInfoBaseModel.setLastName("");
        userInfoBaseModel.setNickName("");

        voidInfoBaseModel.setUserInfo(userInfoBaseModel);

        model.setVoidItemInfo(voidInfoBaseModel);

        model.setAppointmentId(appointmentId);
        // New rows start as NEW_CUSTOMER with a WAIT appointment status and a default end time;
        // setAppointmentDoneStatus may later move them to DONE.
        model.setRetentionType(RetentionType.NEW_CUSTOMER);
        model.setGoAgainAttendanceId("");
        model.setApptServiceStatus(ServiceStatus.WAIT);
        model.setApptServiceEndTime(DateUtils.getDefaultDate());

        model.setIsVoid(false);
        model.setIsAllowLoyaltyPoints(p.getIsAllowLoyaltyPoints());
        model.setIsEnforceDuration(p.getProductSalon().getIsEnforceDuration());
        model.setMenuItemId(p.getId());
        model.setCreateTime(DateUtils.now());
        model.setServiceStartTime(DateUtils.getDefaultDate());
        model.setServiceEndTime(DateUtils.getDefaultDate());
        model.setDuration(p.getProductSalon().getServiceDuration());

        model.setMenuItemType(menuItemType);
        model.setServicePackageItemGroupId(servicePackageItemGroupId);
        model.setPackageMapId(packageUsageMapId);
        model.setPackageUsageType(packageUsageType);
        model.setPackageUsageCount(usedPackageCount);

        model.setIsOpenItem(false);

        model.setIsTrackInventory(p.getInventory().getIsTrackItem());
        model.setSplitCount(0);

        model.setRecordType(RecordType.MENU_ITEM);

        // Rows that need no service work start DONE; service rows and packages start WAIT so
        // setServiceStatus can later start and finish them.
        if (menuItemType.equals(MenuItemType.RETAIL)
                || menuItemType.equals(MenuItemType.PRE_PAID_PACKAGE)
                || menuItemType.equals(MenuItemType.GIFT_CARD)
                || menuItemType.equals(MenuItemType.MEMBERSHIP)) {
            model.setServiceStatus(ServiceStatus.DONE);
        } else {
            model.setServiceStatus(ServiceStatus.WAIT);
        }

        model.setCustomerCount(0);

        model.setPos(0);

        // Commission-by-type and its employee percentage come from the company, not the product.
        model.setCommissionByType(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getCommissionByType());
        model.setCommissionByTypeEmployeePct(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getCommissionByTypeEmployeePct());

        model.setGiftCardNumber(giftCardNumber);
        model.setGiftCardLogId("");
        model.setGiftCardLogType(giftCardLogType);

        model.setIsAllowCommission(p.getIsAllowCommission());
        model.setIsNotCountTurn(p.getProductSalon().getIsNotCountTurn());

        // Service package items are prefixed, pre-paid package items use the plain name, and other
        // rows append a non-empty package child name: Manicure with child Gel becomes "Manicure
        // (Gel)", and as a package item "== Manicure".
        if (menuItemType == MenuItemType.SERVICE_PACKAGE_ITEM) {
            model.setItemName(String.format("== %s", p.getMenuName()));
        } else if (menuItemType == MenuItemType.PRE_PAID_PACKAGE_ITEM) {
            model.setItemName(p.getMenuName());
        } else {
            if (!TextUtils.isEmpty(packageChildItemName)) {
                model.setItemName(String.format("%s (%s)", p.getMenuName(), packageChildItemName));
            } else {
                model.setItemName(p.getMenuName());
            }
        }

        DepartmentInfoBaseModel departmentInfoBaseModel = new DepartmentInfoBaseModel();

        // Department info is filled from the first department whose id equals the product's
        // department id; with none it is left with nothing set.
        List<DepartmentBaseModel> departmentBaseModels
                = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDepartment().getDepartmentBaseModels())
                .filter(df -> isProductDepartment(p, df))
                .collect(Collectors.toList());


        if (departmentBaseModels.size() > 0) {
            departmentInfoBaseModel.setId(departmentBaseModels.get(0).getId());
            departmentInfoBaseModel.setDepartmentName(departmentBaseModels.get(0).getDeptName());
        }

        model.setDepartmentInfo(departmentInfoBaseModel);

        CategoryInfoBaseModel categoryInfoBaseModel = new CategoryInfoBaseModel();

        // Category is looked up by matching its id to itemChildName; no match leaves the info with
        // nothing set.
        List<CategoryBaseModel> categoryBaseModels =
                RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCategory().getCategoryBaseModels())
                        .filter(c -> isCategoryMatch(itemChildName, c))
                        .collect(Collectors.toList());

        if (categoryBaseModels.size() > 0) {
            categoryInfoBaseModel.setId(categoryBaseModels.get(0).getId());
            categoryInfoBaseModel.setCategoryName(categoryBaseModels.get(0).getCategoryName());
        }

        model.setCategoryInfo(categoryInfoBaseModel);

        // Attendance and performer info are rebuilt from the arguments, which must be non-null.
        AttendanceInfoBaseModel attendanceInfoBaseModel = new AttendanceInfoBaseModel();
        attendanceInfoBaseModel.setId(serviceByAttendanceInfo.getId());
        attendanceInfoBaseModel.setJobTitle(serviceByAttendanceInfo.getJobTitle());
        attendanceInfoBaseModel.setClockInTime(serviceByAttendanceInfo.getClockInTime());
        attendanceInfoBaseModel.setQueueGroupId(serviceByAttendanceInfo.getQueueGroupId());

        model.setAttendanceInfo(attendanceInfoBaseModel);

        UserInfoBaseModel userInfoBaseModel1 = new UserInfoBaseModel();
        userInfoBaseModel1.setId(performedByUser.getId());
        userInfoBaseModel1.setFirstName(performedByUser.getFirstName());
        userInfoBaseModel1.setLastName(performedByUser.getLastName());
        userInfoBaseModel1.setNickName(performedByUser.getNickName());

        model.setUserInfo(userInfoBaseModel1);

        model.setIsTaxable(p.getIsTaxable());
        model.setIsAllowItemDiscount(p.getIsAllowItemDiscount());
        model.setIsAllowTicketDiscount(p.getIsAllowTicketDiscount());

        // Only retail rows start sent; other rows are marked sent by the recalculation pass.
        if (menuItemType.equals(MenuItemType.RETAIL)) {
            model.setIsSent(true);
        } else {
            model.setIsSent(false);
        }

        model.setIsSelected(false);

        model.setItemDiscounts(new ArrayList<>());

        model.setRequests(new ArrayList<>());

        ItemNumberBaseModel itemNumbers = new ItemNumberBaseModel();

        // Unit cost comes from the product.
        itemNumbers.setUnitCost(p.getUnitCost());

        itemNumbers.setAmount(packagePrice);
        itemNumbers.setPackagePrice(packageReplaceAmount);

        itemNumbers.setQty(qty);

        // Non-taxable products get rate 0; taxable ones get the sum of their taxes' percentages.
        if (p.getIsTaxable()) {
            itemNumbers.setTaxRate(getItemTaxRate(p));
        } else {
            itemNumbers.setTaxRate(0.0);
        }

        // Total package amount is the package price rounded for the quantity with the company's
        // rounding digits.
        itemNumbers.setTotalPackageAmount(Utilities.roundNumber(itemNumbers.getPackagePrice(),
                itemNumbers.getQty(),
                ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getRoundingDigits()).getTotalAmount());


        // The same rounding helper gives the total amount and its rounding difference from the
        // per-unit amount and quantity.
        PriceDto d = Utilities.roundNumber(itemNumbers.getAmount(),
                itemNumbers.getQty(),
                ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getRoundingDigits());

        itemNumbers.setTotalAmount(d.getTotalAmount());
        itemNumbers.setRoundAmountDiff(d.getRoundAmountDiff());

        // removeTax zeroes the per-unit tax; otherwise tax is the amount times the rate percent,
        // and 0 for a non-taxable product.
        if (removeTax) {
            itemNumbers.setTax(0.0);
        } else {
            itemNumbers.setTax(getItemTax(p.getIsTaxable(), itemNumbers.getTaxRate(), itemNumbers.getAmount()));
        }

        // Total tax and its rounding difference are rounded from the per-unit tax and quantity in
        // the same way as the amount.
        d = Utilities.roundNumber(itemNumbers.getTax(), itemNumbers.getQty(), ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getRoundingDigits());

        itemNumbers.setTotalTax(d.getTotalAmount());
        itemNumbers.setRoundTaxDiff(d.getRoundAmountDiff());

        itemNumbers.setNonCashTip(0.0);
        itemNumbers.setCreditPaymentAmount(0.0);
        itemNumbers.setNonCreditPaymentAmount(0.0);

        // Turn credit and per-unit bonus come from the product's salon settings; the bonus total
        // is filled in later by the commission pass.
        itemNumbers.setTurnCredit(p.getProductSalon().getTurnCredit());
        itemNumbers.setCreditTipAmount(0.0);
        itemNumbers.setBonusAmount(p.getProductSalon().getBonusAmount());
        itemNumbers.setBonusTotal(0.0);

        itemNumbers.setRollUpItemDiscountAmount(0.0);
        itemNumbers.setRollUpItemDiscountEmployeeAmount(0.0);
        itemNumbers.setRollUpItemDiscountTax(0.0);

        itemNumbers.setRollUpItemRequestAmount(0.0);
        itemNumbers.setRollUpItemRequestTax(0.0);

        itemNumbers.setTicketDiscountTotalAmount(0.0);
        itemNumbers.setTicketDiscountTotalEmployeeAmount(0.0);
        itemNumbers.setTicketDiscountTotalTax(0.0);

        itemNumbers.setSupplyCharge(0.0);
        itemNumbers.setStaffFee(0.0);
        itemNumbers.setCommissionAmount(0.0);
        itemNumbers.setCommissionPrice(0.0);

        // Service charge type and price default to the product's; the range block below may
        // replace them.
        model.setServiceChargeType(p.getProductSalon().getServiceChargeType());
        itemNumbers.setServiceChargePrice(p.getProductSalon().getServiceChargePrice());

        // The service charge total starts at 0 and is computed later by calculateEachTicketItems.
        itemNumbers.setServiceChargeTotal(0.0);

        // Range-based charges apply only to non-fixed SERVICE rows with REQUEST_PRICE and a
        // configured range; the first of five inclusive bands holding the price argument wins, so
        // a 45.00 price in band 2 from 40.00 to 60.00 takes type 2 and price 2.
        if (!p.getProductSalon().getIsServiceChargeFixed()
                && menuItemType.equals(MenuItemType.SERVICE)
                && p.getPriceOption().equals(PriceOption.REQUEST_PRICE)) {

            if (p.getProductSalon().getServiceChargeRange() != null) {
                if (packagePrice >= p.getProductSalon().getServiceChargeRange().getFromAmountL1()
                        && packagePrice <= p.getProductSalon().getServiceChargeRange().getToAmountL1()) {
                    model.setServiceChargeType(p.getProductSalon().getServiceChargeRange().getServiceChargeType1());
                    itemNumbers.setServiceChargePrice(p.getProductSalon().getServiceChargeRange().getServiceChargePrice1());
                } else if (packagePrice >= p.getProductSalon().getServiceChargeRange().getFromAmountL2()
                        && packagePrice <= p.getProductSalon().getServiceChargeRange().getToAmountL2()) {
                    model.setServiceChargeType(p.getProductSalon().getServiceChargeRange().getServiceChargeType2());
                    itemNumbers.setServiceChargePrice(p.getProductSalon().getServiceChargeRange().getServiceChargePrice2());
                } else if (packagePrice >= p.getProductSalon().getServiceChargeRange().getFromAmountL3()
                        && packagePrice <= p.getProductSalon().getServiceChargeRange().getToAmountL3()) {
                    model.setServiceChargeType(p.getProductSalon().getServiceChargeRange().getServiceChargeType3());
                    itemNumbers.setServiceChargePrice(p.getProductSalon().getServiceChargeRange().getServiceChargePrice3());
                } else if (packagePrice >= p.getProductSalon().getServiceChargeRange().getFromAmountL4()
                        && packagePrice <= p.getProductSalon().getServiceChargeRange().getToAmountL4()) {
                    model.setServiceChargeType(p.getProductSalon().getServiceChargeRange().getServiceChargeType4());
                    itemNumbers.setServiceChargePrice(p.getProductSalon().getServiceChargeRange().getServiceChargePrice4());
                } else if (packagePrice >= p.getProductSalon().getServiceChargeRange().getFromAmountL5()
                        && packagePrice <= p.getProductSalon().getServiceChargeRange().getToAmountL5()) {
                    model.setServiceChargeType(p.getProductSalon().getServiceChargeRange().getServiceChargeType5());
                    itemNumbers.setServiceChargePrice(p.getProductSalon().getServiceChargeRange().getServiceChargePrice5());
                } else {
                    // A price in no band turns the service charge off with type NONE and price 0.
                    model.setServiceChargeType(ServiceChargeType.NONE);
                    itemNumbers.setServiceChargePrice(0.0);
                }
            }
        }

        model.setItemNumbers(itemNumbers);

        // Loyalty commission starts at NONE with 0 percent, so loyalty allocation gives this row
        // an employee amount of 0 until those are set.
        model.setCommissionByTypeLoyalty(CommissionByType.NONE);
        model.setCommissionByTypeEmployeePctLoyalty(0.0);

        // Every roll-up in the second number block starts at 0.
        ItemNumberBaseModel2 itemNumbers2 = new ItemNumberBaseModel2();
        itemNumbers2.setLoyaltyPaymentEmployeeAmount(0.0);

        itemNumbers2.setRollUpItemCommissionTypeDiscountPrice(0.0);
        itemNumbers2.setRollUpItemCommissionTypePercent(0.0);

        itemNumbers2.setRollUpTicketCommissionTypeDiscountPrice(0.0);
        itemNumbers2.setRollUpTicketCommissionTypePercent(0.0);

        model.setItemNumbers2(itemNumbers2);

        return model;
    }

    /**
     * Builds a row with no product behind it, named REFUND, at the given price and quantity. It is
     * untaxed, allows neither item nor ticket discount, and has no service charge, bonus, package
     * or turn credit. It goes to the miscellaneous department when the lookup has one; commission
     * permission, performer and attendance come from the arguments.
     */
    @Override
    public TicketItemBaseModel createOpenItemRow(boolean removeTax,
                                                 String ticketId,
                                                 int ticketNum,
                                                 Date businessDate,
                                                 int fromStationNum,
                                                 double quantity,
                                                 double price,
                                                 MenuItemType menuItemType,
                                                 boolean isCommission,
                                                 boolean isTrackInventory,
                                                 UserInfoBaseModel performedByUser,
                                                 AttendanceInfoBaseModel serviceByAttendanceInfo) {

        TicketItemBaseModel model = new TicketItemBaseModel();

        model.setChannels(POSApplication.lookupWrapper.getChannel());
        model.setUid(new ArrayList<>());
        model.getUid().add(POSApplication.POSApp.getUid());
        model.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
        model.setTicketId(ticketId);
        model.setTicketNum(ticketNum);
        model.setBusinessDate(businessDate);
        model.setFromStationNum(fromStationNum);
        model.setTurnLevelId("");
        model.setIsInMembershipProgram(false);
        model.setMembershipId("");

        model.setIsTicketVoid(false);
        model.setIsClose(false);
        model.setIsPaid(false);
        model.setIsReturn(false);

        CustomerInfoBaseModel customerInfoBaseModel = new CustomerInfoBaseModel();
        customerInfoBaseModel.setId("");
        customerInfoBaseModel.setFirstName("");
        customerInfoBaseModel.setLastName("");
        customerInfoBaseModel.setPhone("");
        customerInfoBaseModel.setEmail("");

        model.setCustomerInfo(customerInfoBaseModel);

        VoidInfoBaseModel voidInfoBaseModel = new VoidInfoBaseModel();
        voidInfoBaseModel.setTicketNum(0);
        voidInfoBaseModel.setAmount(0.0);
        voidInfoBaseModel.setReasonId("");
        voidInfoBaseModel.setReason("");
        voidInfoBaseModel.setIsForItem(false);
        voidInfoBaseModel.setCreateTime(DateUtils.getDefaultDate());

        UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
        userInfoBaseModel.setId("");
        userInfoBaseModel.setFirstName("");
        userInfoBaseModel.setLastName("");
        userInfoBaseModel.setNickName("");

        voidInfoBaseModel.setUserInfo(userInfoBaseModel);

        model.setVoidItemInfo(voidInfoBaseModel);

        model.setAppointmentId("");
        model.setRetentionType(RetentionType.NEW_CUSTOMER);
        model.setGoAgainAttendanceId("");
        model.setApptServiceStatus(ServiceStatus.WAIT);
        model.setApptServiceEndTime(DateUtils.getDefaultDate());

        model.setIsVoid(false);
        model.setIsAllowLoyaltyPoints(true);
        model.setIsEnforceDuration(false);
        model.setMenuItemId(new UUID(0, 0).toString());
        model.setCreateTime(DateUtils.now());
        model.setServiceStartTime(DateUtils.getDefaultDate());
        model.setServiceEndTime(DateUtils.getDefaultDate());
        model.setDuration(0);

        model.setMenuItemType(menuItemType);

        model.setServicePackageItemGroupId("");
        model.setPackageMapId("");
        model.setPackageUsageType(PackageUsageType.NONE);
        model.setPackageUsageCount(0d);

        model.setIsOpenItem(true);

        model.setIsTrackInventory(false);
        model.setSplitCount(0);

        model.setRecordType(RecordType.MENU_ITEM);

        model.setServiceStatus(ServiceStatus.WAIT);

        model.setCustomerCount(0);

        model.setPos(0);

        // Commission-by-type settings come from the company, as for product rows.
        model.setCommissionByType(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getCommissionByType());
        model.setCommissionByTypeEmployeePct(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getCommissionByTypeEmployeePct());

        model.setGiftCardNumber("");
        model.setGiftCardLogId("");
        model.setGiftCardLogType(GiftCardLogType.ACTIVATE_NEW);

        model.setServiceChargeType(ServiceChargeType.NONE);

        // Commission permission follows the isCommission argument, and the turn count flag is
        // always off.
        model.setIsAllowCommission(isCommission);
        model.setIsNotCountTurn(false);

        // The name is REFUND whatever menu item type is passed.
        model.setItemName("REFUND");

        DepartmentInfoBaseModel departmentInfoBaseModel = new DepartmentInfoBaseModel();

        // Department is the first whose id equals ProductBaseModel.miscellaneousDepartmentId;
        // without one both fields are set to empty strings.
        List<DepartmentBaseModel> departmentBaseModels
                = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDepartment().getDepartmentBaseModels())
                .filter(dt -> TicketItemBl.isProductDepartment2(dt))
                .collect(Collectors.toList());

        if (departmentBaseModels.size() > 0) {
            departmentInfoBaseModel.setId(departmentBaseModels.get(0).getId());
            departmentInfoBaseModel.setDepartmentName(departmentBaseModels.get(0).getDeptName());
        } else {
            departmentInfoBaseModel.setId("");
            departmentInfoBaseModel.setDepartmentName("");
        }

        model.setDepartmentInfo(departmentInfoBaseModel);

        CategoryInfoBaseModel categoryInfoBaseModel = new CategoryInfoBaseModel();
        categoryInfoBaseModel.setId("");
        categoryInfoBaseModel.setCategoryName("");

        model.setCategoryInfo(categoryInfoBaseModel);

        AttendanceInfoBaseModel attendanceInfoBaseModel = new AttendanceInfoBaseModel();
        // Attendance and performer info are rebuilt from the arguments, which must be non-null.
        attendanceInfoBaseModel.setId(serviceByAttendanceInfo.getId());
        attendanceInfoBaseModel.setJobTitle(serviceByAttendanceInfo.getJobTitle());
        attendanceInfoBaseModel.setClockInTime(serviceByAttendanceInfo.getClockInTime());
        attendanceInfoBaseModel.setQueueGroupId(serviceByAttendanceInfo.getQueueGroupId());

        model.setAttendanceInfo(attendanceInfoBaseModel);

        UserInfoBaseModel userInfoBaseModel1 = new UserInfoBaseModel();
        userInfoBaseModel1.setId(performedByUser.getId());
        userInfoBaseModel1.setFirstName(performedByUser.getFirstName());
        userInfoBaseModel1.setLastName(performedByUser.getLastName());
        userInfoBaseModel1.setNickName(performedByUser.getNickName());

        model.setUserInfo(userInfoBaseModel1);

        model.setIsTaxable(false);
        model.setIsAllowItemDiscount(false);
        model.setIsAllowTicketDiscount(false);

        model.setIsSelected(false);

        // As with product rows, only retail rows start sent.
        if (menuItemType.equals(MenuItemType.RETAIL)) {
            model.setIsSent(true);
        } else {
            model.setIsSent(false);
        }

        model.setItemDiscounts(new ArrayList<>());

        model.setRequests(new ArrayList<>());

        ItemNumberBaseModel itemNumbers = new ItemNumberBaseModel();

        itemNumbers.setUnitCost(0.0);

        // The price is the per-unit amount; there is no package price.
        itemNumbers.setAmount(price);
        itemNumbers.setPackagePrice(0.0);

        itemNumbers.setQty(quantity);

        itemNumbers.setTaxRate(0.0);

        itemNumbers.setTotalPackageAmount(0.0);

        // Total amount and its rounding difference come from the price and quantity with the
        // company's rounding digits.
        PriceDto d = Utilities.roundNumber(itemNumbers.getAmount(),
                itemNumbers.getQty(),
                ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getRoundingDigits());

        itemNumbers.setTotalAmount(d.getTotalAmount());
        itemNumbers.setRoundAmountDiff(d.getRoundAmountDiff());

        itemNumbers.setTax(0.0);

        // Tax is 0, so the total tax and its difference are rounded from a zero amount.
        d = Utilities.roundNumber(itemNumbers.getTax(), itemNumbers.getQty(), ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getRoundingDigits());

        itemNumbers.setTotalTax(d.getTotalAmount());
        itemNumbers.setRoundTaxDiff(d.getRoundAmountDiff());

        itemNumbers.setNonCashTip(0.0);
        itemNumbers.setCreditPaymentAmount(0.0);
        itemNumbers.setNonCreditPaymentAmount(0.0);

        itemNumbers.setTurnCredit(0.0);
        itemNumbers.setServiceChargePrice(0.0);
        itemNumbers.setServiceChargeTotal(0.0);

        itemNumbers.setCreditTipAmount(0.0);
        itemNumbers.setBonusAmount(0.0);
        itemNumbers.setBonusTotal(0.0);

        itemNumbers.setRollUpItemDiscountAmount(0.0);
        itemNumbers.setRollUpItemDiscountEmployeeAmount(0.0);
        itemNumbers.setRollUpItemDiscountTax(0.0);

        itemNumbers.setRollUpItemRequestAmount(0.0);
        itemNumbers.setRollUpItemRequestTax(0.0);

        itemNumbers.setTicketDiscountTotalAmount(0.0);
        itemNumbers.setTicketDiscountTotalEmployeeAmount(0.0);
        itemNumbers.setTicketDiscountTotalTax(0.0);

        itemNumbers.setSupplyCharge(0.0);
        itemNumbers.setStaffFee(0.0);
        itemNumbers.setCommissionAmount(0.0);
        itemNumbers.setCommissionPrice(0.0);

        model.setItemNumbers(itemNumbers);

        model.setCommissionByTypeLoyalty(CommissionByType.NONE);
        model.setCommissionByTypeEmployeePctLoyalty(0.0);

        ItemNumberBaseModel2 itemNumbers2 = new ItemNumberBaseModel2();
        itemNumbers2.setLoyaltyPaymentEmployeeAmount(0.0);

        itemNumbers2.setRollUpItemCommissionTypeDiscountPrice(0.0);
        itemNumbers2.setRollUpItemCommissionTypePercent(0.0);

        itemNumbers2.setRollUpTicketCommissionTypeDiscountPrice(0.0);
        itemNumbers2.setRollUpTicketCommissionTypePercent(0.0);

        model.setItemNumbers2(itemNumbers2);

        return model;
    }

    /**
     * True for the department whose id is ProductBaseModel.miscellaneousDepartmentId.
     */
    private static boolean isProductDepartment2(DepartmentBaseModel departmentBaseModel) {
        return departmentBaseModel.getId().equals(ProductBaseModel.miscellaneousDepartmentId);
    }

    /**
     * Builds a start-of-service notification from the row's menu id, item name and user; the
     * customer id comes from the given customer when it is non-null with a non-empty id, and
     * otherwise the literal "1" is used.
     */
    @Override
    public NotificationDto createStartServiceNotification(int ticketNum,
                                                          TicketItemBaseModel ticketItem,
                                                          CustomerInfoBaseModel customerInfoBaseModel) {

        NotificationDto notificationDto = new NotificationDto();

        notificationDto.setTicketNum(ticketNum);
        notificationDto.setMenuItemId(ticketItem.getMenuItemId());
        notificationDto.setMenuName(ticketItem.getItemName());
        notificationDto.setUserId(ticketItem.getUserInfo().getId());
        notificationDto.setNickName(ticketItem.getUserInfo().getNickName());

        if (customerInfoBaseModel != null && !TextUtils.isEmpty(customerInfoBaseModel.getId())) {
            notificationDto.setCustomerId(customerInfoBaseModel.getId());
        } else {
            notificationDto.setCustomerId("1");
        }

        return notificationDto;
    }

    /**
     * Only UNIQUE_PRICE products have a price here: level 0 reads the price of the first section
     * revenue item of the first parent group, and levels 1 to 5 read the matching salon price
     * level. Other price options and other levels give 0. Any exception, such as an empty group
     * list, is rethrown as a plain Exception carrying only the message.
     */
    @Override
    public double getItemPrice(ProductBaseModel m, int level) throws Exception {
        double amt = 0;

        try {
            if (m.getPriceOption().equals(PriceOption.UNIQUE_PRICE)) {
                if (level == 0) {
                    amt = m.getParentGroups().get(0).getSectionRevenueItems().get(0).getPrice();
                } else if (level == 1) {
                    amt = m.getProductSalon().getPriceLevel1();
                } else if (level == 2) {
                    amt = m.getProductSalon().getPriceLevel2();
                } else if (level == 3) {
                    amt = m.getProductSalon().getPriceLevel3();
                } else if (level == 4) {
                    amt = m.getProductSalon().getPriceLevel4();
                } else if (level == 5) {
                    amt = m.getProductSalon().getPriceLevel5();
                }
            }

            return amt;

        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Per-unit tax as amount times rate percent: 20.00 at 8.25 gives 1.65. A zero amount or a
     * non-taxable item gives 0, and the result is not rounded here.
     */
    @Override
    public double getItemTax(boolean isTaxable, double taxRate, double amount) {
        double tax = 0;

        if (amount != 0 && isTaxable) {
            double taxRatePercent = taxRate / 100;
            tax = amount * taxRatePercent;
        }

        return tax;
    }

    /**
     * Adds up the percent of each tax id on a taxable product that is found in the tax lookup: ids
     * for 6 and 2 percent give 8. Unknown ids add nothing, an id listed twice counts twice, and a
     * non-taxable product gives 0.
     */
    @Override
    public double getItemTaxRate(ProductBaseModel m) {
        boolean isTax = m.getIsTaxable();
        double taxRate = 0;

        if (isTax && m.getTaxes().size() > 0) {
            for (String id : m.getTaxes()) {
                List<TaxBaseModel> taxMenuBaseModels
                        = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTax().getTaxBaseModels())
                        .filter(t -> TicketItemBl.isTaxWithId(id, t))
                        .collect(Collectors.toList());

                if (taxMenuBaseModels.size() > 0) {
                    taxRate = taxRate + taxMenuBaseModels.get(0).getPercent();
                }
            }
        }

        return taxRate;
    }

    /**
     * Marks a row's appointment service DONE when the company setting for jumping turn before the
     * appointment is done is on, the appointment id is non-empty, and the row is not already DONE.
     * Once DONE, later calls leave the recorded end time alone.
     */
    @Override
    public void setAppointmentDoneStatus(String appointmentId, TicketItemBaseModel menuItem) {
        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess()
                .getIsJumpTurnBeforeDoneAppointment()) {
            if (!TextUtils.isEmpty(appointmentId)) {
                if (!menuItem.getApptServiceStatus().equals(ServiceStatus.DONE)) {

                    menuItem.setApptServiceStatus(ServiceStatus.DONE);

                    // The appointment end time takes the service end time if one was recorded, and
                    // the current time otherwise.
                    if (!menuItem.getServiceEndTime().equals(DateUtils.getDefaultDate())) {
                        menuItem.setApptServiceEndTime(menuItem.getServiceEndTime());
                    } else {
                        menuItem.setApptServiceEndTime(DateUtils.now());
                    }
                }
            }
        }
    }

    /**
     * Moves a row's service status forward and fills in missing timestamps. IN_SERVICE is only
     * taken from WAIT, and DONE from any status other than DONE. Timestamps equal to the default
     * date count as unset and are filled, while set ones are kept; other requested statuses change
     * nothing.
     */
    @Override
    public void setServiceStatus(TicketItemBaseModel menuItem, ServiceStatus serviceStatus) {
        // Both dates are taken once, so a start and an end filled in the same call are equal.
        Date now = DateUtils.now();
        Date defaultDate = DateUtils.getDefaultDate();

        switch (serviceStatus) {
            case IN_SERVICE:
                if (menuItem.getServiceStatus().equals(ServiceStatus.WAIT)) {
                    menuItem.setServiceStatus(ServiceStatus.IN_SERVICE);

                    // A start time already recorded is kept when the row starts again.
                    if (menuItem.getServiceStartTime().equals(defaultDate)) {
                        menuItem.setServiceStartTime(now);
                    }
                }
                break;
            case DONE:
                if (!menuItem.getServiceStatus().equals(ServiceStatus.DONE)) {
                    menuItem.setServiceStatus(ServiceStatus.DONE);

                    if (menuItem.getServiceStartTime().equals(defaultDate)) {
                        menuItem.setServiceStartTime(now);
                    }

                    // A finish without a prior start fills both times with the same instant,
                    // giving zero duration.
                    if (menuItem.getServiceEndTime().equals(defaultDate)) {
                        menuItem.setServiceEndTime(now);
                    }
                }
                break;
        }
    }

    /**
     * Spreads a ticket-level discount across rows that allow ticket discounts, adding to each
     * row's ticket discount total, rounding difference, commission roll-up and, with
     * TAX_AFTER_DISCOUNT, ticket discount tax. Amounts are added onto what rows already hold, so
     * discounts from several calls stack. Nothing happens when the ticket has no rows.
     */
    @Override
    public void updateTicketDiscountForTicketItems(TicketParm ticketParm,
                                                   DiscountMethod discountMethod,
                                                   ApplyTaxOption taxOption,
                                                   double discountAmount,
                                                   double totalDiscountAmount,
                                                   CommissionByType commissionByType,
                                                   double commissionByTypeEmployeePct,
                                                   double commissionByTypeEmployeeMaxCap) {
        if (ticketParm.getTicketItems().size() > 0) {
            // Magnitude of the whole discount still to be placed; the last eligible row receives
            // whatever is left of it.
            double diff = Math.abs(totalDiscountAmount);

            double factor = 0;

            // A PERCENT discount uses its percentage as the factor, so 10 gives 0.1.
            if (discountMethod == DiscountMethod.PERCENT) {
                factor = discountAmount / 100;
            } else if (discountMethod == DiscountMethod.AMOUNT) {
                // An AMOUNT discount scales by the eligible total from totalBl: 10.00 off 100.00
                // gives 0.1. The factor stays 0 when the ticket subtotal is 0.
                if (ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal() != 0) {

                    factor = discountAmount / totalBl.getTotalAllowForTicketDiscount(ticketParm);
                }
            }

            // Positions of rows that accept ticket discounts, in list order.
            List<Integer> ticketDiscountsPos = IntStream.range(0, ticketParm.getTicketItems().size())
                    .filter(i -> isAllowTicketDiscountAt(ticketParm, i))
                    .boxed().collect(Collectors.toList());

            // With two or more eligible rows the discount is shared out by row size; with one or
            // none it goes whole onto a single row.
            if (ticketDiscountsPos.size() > 1) {
                double saveTotalAmountRoundDiff = 0;
                double saveTaxRoundDiff = 0;

                for (int i = 0; i < ticketDiscountsPos.size(); i++) {
                    double discountApply;

                    // the last item takes whatever is left of the total discount
                    if (i == ticketDiscountsPos.size() - 1) {
                        discountApply = diff * -1;
                    } else {
                        // A row's share is its item total plus its item discount roll-up times the
                        // factor, negated: 40.00 at 0.1 gives -4.00.
                        discountApply = (FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)))
                                + ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers().getRollUpItemDiscountAmount())
                                * factor * -1;
                    }

                    // FohHelper.roundTicketAmount rounds the share with quantity 1; its total is
                    // what the row receives and its difference is kept on the row.
                    PriceDto r = FohHelper.roundTicketAmount(ticketParm, discountApply, 1);

                    // The rounded shares are summed so the remainder is exact: with a 10.00
                    // discount and a first share rounded to -3.33, 6.67 is left and the last row
                    // receives -6.67.
                    saveTotalAmountRoundDiff = Math.abs(r.getTotalAmount()) + saveTotalAmountRoundDiff;
                    diff = Math.abs(totalDiscountAmount) - Math.abs(saveTotalAmountRoundDiff);

                    // Adds onto the row's existing ticket discount total and rounding difference
                    // rather than replacing them.
                    double amount = ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers().getTicketDiscountTotalAmount();
                    amount = r.getTotalAmount() + amount;

                    double roundAmountDiff = ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers().getRoundTicketDiscountTotalAmountDiff();
                    roundAmountDiff = r.getRoundAmountDiff() + roundAmountDiff;

                    ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers().setTicketDiscountTotalAmount(amount);
                    ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers().setRoundTicketDiscountTotalAmountDiff(roundAmountDiff);

                    // Commission types other than DISCOUNTED_PRICE and PERCENT add nothing to the
                    // row's ticket commission roll-ups.
                    switch (commissionByType) {
                        case DISCOUNTED_PRICE:

                            double commissionTypePrice = ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice();
                            commissionTypePrice = r.getTotalAmount() + commissionTypePrice;
                            // The discounted-price roll-up is the rounded share added to the
                            // previous roll-up, rounded to 2 places.
                            commissionTypePrice = Utilities.roundNumber(commissionTypePrice, 2);


                            ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers2().setRollUpTicketCommissionTypeDiscountPrice(commissionTypePrice);

                            break;

                        case PERCENT:

                            double commissionTypePercent = ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers2().getRollUpTicketCommissionTypePercent();

                            // The percent roll-up adds the employee's percentage of the rounded
                            // share: 40 percent of -4.00 adds -1.60.
                            commissionTypePercent = commissionByTypeEmployeePct / 100 * r.getTotalAmount() + commissionTypePercent;

                            commissionTypePercent = Utilities.roundNumber(commissionTypePercent, 2);

                            // The row's value is compared, with saveTaxRoundDiff holding the
                            // running total of earlier rows, against the cap's magnitude; past it
                            // the row's value is replaced by one computed from the cap and that
                            // running total.
                            if (Math.abs(commissionTypePercent) + saveTaxRoundDiff <= Math.abs(commissionByTypeEmployeeMaxCap)) {
                                // do nothing
                            } else {
                                commissionTypePercent = commissionByTypeEmployeeMaxCap - (saveTaxRoundDiff * -1);
                            }

                            ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers2().setRollUpTicketCommissionTypePercent(commissionTypePercent);

                            // Running absolute commission total used by the cap test for later
                            // rows.
                            saveTaxRoundDiff = Math.abs(commissionTypePercent) + saveTaxRoundDiff;

                            break;
                    }

                    // With TAX_AFTER_DISCOUNT each row's ticket discount tax is its rounded share
                    // times its own tax rate.
                    if (taxOption == ApplyTaxOption.TAX_AFTER_DISCOUNT) {
                        double taxRate = ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers().getTaxRate() / 100;

                        // At an 8 percent rate a -4.00 share gives -0.32 before rounding.
                        double tax2 = r.getTotalAmount() * taxRate;

                        // The tax is rounded with the same helper, and both tax and its difference
                        // are added to what the row already holds.
                        r = FohHelper.roundTicketAmount(ticketParm, tax2, 1);

                        double tax = r.getTotalAmount();
                        tax = tax + ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers().getTicketDiscountTotalTax();

                        double taxRoundDiff = r.getRoundAmountDiff();
                        taxRoundDiff = taxRoundDiff + ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers().getRoundTicketDiscountTotalTaxDiff();

                        ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers().setTicketDiscountTotalTax(tax);
                        ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers().setRoundTicketDiscountTotalTaxDiff(taxRoundDiff);

                    } else {
                        // Without TAX_AFTER_DISCOUNT the row's ticket discount tax and its
                        // difference are set to 0, overwriting any earlier value instead of
                        // adding.
                        ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers().setTicketDiscountTotalTax(0.0);
                        ticketParm.getTicketItems().get(ticketDiscountsPos.get(i)).getItemNumbers().setRoundTicketDiscountTotalTaxDiff(0.0);
                    }
                }
            } else {
                // Row 0 takes the discount when no row accepts ticket discounts; otherwise the
                // single eligible row does.
                int tempSelect = 0;
                if (ticketDiscountsPos.size() == 0) {
                    tempSelect = 0;
                } else {
                    tempSelect = ticketDiscountsPos.get(0);
                }

                // The whole discount, negated, is rounded in one piece and goes onto that row.
                PriceDto r = FohHelper.roundTicketAmount(ticketParm, Math.abs(totalDiscountAmount) * -1, 1);

                // As in the shared branch, the rounded total and difference are added onto the
                // row's existing values.
                double amount = ticketParm.getTicketItems().get(tempSelect).getItemNumbers().getTicketDiscountTotalAmount();
                amount = r.getTotalAmount() + amount;

                double roundAmountDiff = ticketParm.getTicketItems().get(tempSelect).getItemNumbers().getRoundTicketDiscountTotalAmountDiff();
                roundAmountDiff = r.getRoundAmountDiff() + roundAmountDiff;

                ticketParm.getTicketItems().get(tempSelect).getItemNumbers().setTicketDiscountTotalAmount(amount);
                ticketParm.getTicketItems().get(tempSelect).getItemNumbers().setRoundTicketDiscountTotalAmountDiff(roundAmountDiff);

                // Commission roll-ups follow the same two types as the shared branch, here for the
                // single chosen row.
                switch (commissionByType) {
                    case DISCOUNTED_PRICE:

                        double commissionTypePrice = ticketParm.getTicketItems().get(tempSelect).getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice();
                        commissionTypePrice = r.getTotalAmount() + commissionTypePrice;
                        commissionTypePrice = Utilities.roundNumber(commissionTypePrice, 2);


                        ticketParm.getTicketItems().get(tempSelect).getItemNumbers2().setRollUpTicketCommissionTypeDiscountPrice(commissionTypePrice);

                        break;

                    case PERCENT:

                        double commissionTypePercent = ticketParm.getTicketItems().get(tempSelect).getItemNumbers2().getRollUpTicketCommissionTypePercent();
                        commissionTypePercent = commissionByTypeEmployeePct / 100 * r.getTotalAmount() + commissionTypePercent;
                        ticketParm.getTicketItems().get(tempSelect).getItemNumbers2().setRollUpTicketCommissionTypePercent(commissionTypePercent);

                        break;
                }

                // Tax after discount is the rounded whole discount times the row's tax rate, added
                // onto the row's existing tax; otherwise tax and difference are set to 0.
                if (taxOption == ApplyTaxOption.TAX_AFTER_DISCOUNT) {
                    double taxRate = ticketParm.getTicketItems().get(tempSelect).getItemNumbers().getTaxRate() / 100;

                    double tax2 = r.getTotalAmount() * taxRate;

                    r = FohHelper.roundTicketAmount(ticketParm, tax2, 1);

                    double tax = r.getTotalAmount();
                    tax = tax + ticketParm.getTicketItems().get(tempSelect).getItemNumbers().getTicketDiscountTotalTax();

                    double taxRoundDiff = r.getRoundAmountDiff();
                    taxRoundDiff = taxRoundDiff + ticketParm.getTicketItems().get(tempSelect).getItemNumbers().getRoundTicketDiscountTotalTaxDiff();

                    ticketParm.getTicketItems().get(tempSelect).getItemNumbers().setTicketDiscountTotalTax(tax);
                    ticketParm.getTicketItems().get(tempSelect).getItemNumbers().setRoundTicketDiscountTotalTaxDiff(taxRoundDiff);
                } else {
                    ticketParm.getTicketItems().get(tempSelect).getItemNumbers().setTicketDiscountTotalTax(0.0);
                    ticketParm.getTicketItems().get(tempSelect).getItemNumbers().setRoundTicketDiscountTotalTaxDiff(0.0);
                }
            }
        }
    }

    /**
     * Unboxes a Double to a primitive; a null would throw.
     */
    static double unboxTotal(Double d) {
        return d;
    }

    /**
     * True when the employee's id equals the row's user id, the same test as isItemUserMatch.
     */
    static boolean isItemOwnedBy(TicketItemBaseModel t, EmployeeBaseModel e) {
        return e.getId().equals(t.getUserInfo().getId());
    }
}
