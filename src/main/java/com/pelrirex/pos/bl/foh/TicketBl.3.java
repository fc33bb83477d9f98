package com.pelrirex.pos.bl.foh;

import android.text.TextUtils;
import app.helpers.HelperUtils;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.LoyaltyLogType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.util.RetroStream;

import java.util.ArrayList;
import java.util.List;

public class TicketBl implements ITicketBl {

    private final ITicketItemBl ticketItemBl;
    private final ITotalBl totalBl;
    private final IRuleBl ruleBl;
    private final ILogBl logBl;
    private final ICustomerBl customerBl;
    private final ILoyaltyBl loyaltyBl;

    @Override
    public void addCustomerSpend(TicketParm parm) throws IllegalAccessException, InstantiationException {
        // The check-in survey setting switches to a reduced path that adds spend and records
        // redemptions only, with no visit count, first or last visit dates, points issuance or
        // visit log.
        var appSetting = (SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0);
        if (appSetting.getCompanySalon().getWaitingListSetting().getIsCheckInIssuePointSurvey())
        {
            var outTotalSpent = new ParmOut<Integer>();
            var outLoyaltyPoints = new ParmOut<Integer>();

            getTotalSpentAndLoyaltyPoints(parm, parm.getCustomerBaseModel(), outTotalSpent, outLoyaltyPoints);

            var totalSpent = parm.getTicketBaseModel().getTicketTotals().getPaymentTotal(); // total spent = payment total
            // Redeemed points are read from the first out value, while total spent comes from the
            // ticket's payment total rather than from that out value.
            var loyaltyPointsRedeemed = outTotalSpent.getValue(); // loyalty points redeemed
            // On a return the redeemed points are negated, so 50 points becomes -50 and the
            // roll-up and loyalty log reverse the earlier redemption.
            loyaltyPointsRedeemed = FohHelper.isReturn(parm) ? -1 * loyaltyPointsRedeemed : loyaltyPointsRedeemed;
            parm.getTicketBaseModel().getTicketTotals().setRollUpRedeemPoints(loyaltyPointsRedeemed); // store points redeemed

            // add spend to customer
            parm.getCustomerBaseModel().setTotalSpent(parm.getCustomerBaseModel().getTotalSpent() + totalSpent);

            parm.getCustomerBaseModel().setLastUsedPoints(loyaltyPointsRedeemed);
            // A redemption log is written only for a non-zero amount.
            if (loyaltyPointsRedeemed != 0) {
                var loyaltyLog = logBl.addLoyaltyLog(parm.getCustomerBaseModel().getECorpCustomerId(),
                        parm.getCustomerBaseModel().getCellPhone(), parm.getTicketBaseModel().getId(),
                        HelperUtils.getTicketNumber(parm),
                        parm.getTicketBaseModel().getBusinessDate(), loyaltyPointsRedeemed,
                        LoyaltyLogType.REDEMPTION, "");
                parm.getJobCombo().getAddObjects().add(loyaltyLog);
            }
        } else {

            var outTotalSpent = new ParmOut<Integer>();
            var outLoyaltyPoints = new ParmOut<Integer>();

            getTotalSpentAndLoyaltyPoints(parm, parm.getCustomerBaseModel(), outTotalSpent, outLoyaltyPoints);

            var totalSpent = parm.getTicketBaseModel().getTicketTotals().getPaymentTotal(); // total spent = payment total
            var loyaltyPointsRedeemed = outTotalSpent.getValue(); // loyalty points redeemed
            var loyaltyPointsIssued = outLoyaltyPoints.getValue(); // loyalty points issued

            var loyaltySignUp = ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getLoyaltySignUp();
            // When this setting is on, any coupon on the ticket or on any item's discounts cancels
            // all points issued, even if the coupon covers just one item.
            if (loyaltySignUp.getIsNoPointWhenRedeemCoupon()) {
                var discounts = parm.getTicketBaseModel().getTicketDiscounts();
                var flag = RetroStream.getStream(discounts)
                        .filter(f -> f.getCouponName().length() > 0) //Only coupons
                        .count();
                var rItems = RetroStream.getStream(parm.getTicketItems())
                        .map(m -> m.getItemDiscounts())
                        .flatMap(l -> RetroStream.getStream(l))
                        .filter(f -> f.getCouponName().length() > 0) //Only coupons
                        .count();
                if (flag > 0 || rItems > 0)
                    loyaltyPointsIssued = 0;
            }

            // Negation comes after the coupon check, so a zeroed issuance stays zero on a return.
            if (FohHelper.isReturn(parm)) {
                loyaltyPointsRedeemed = -1 * loyaltyPointsRedeemed;
                loyaltyPointsIssued = -1 * loyaltyPointsIssued;
            }
            parm.getTicketBaseModel().getTicketTotals().setRollUpRedeemPoints(loyaltyPointsRedeemed); // store points redeemed
            parm.getTicketBaseModel().getTicketTotals().setRollUpIssuePoints(loyaltyPointsIssued); // store points issued

            var firstVisit = false;
            // add visit count
            if (parm.getCustomerBaseModel().getFirstVisit().equals(DateUtils.getDefaultDate())) {
                parm.getCustomerBaseModel().setFirstVisit(DateUtils.now());
                firstVisit = true;
            }
            parm.getCustomerBaseModel().setLastVisit(DateUtils.now());
            parm.getCustomerBaseModel().setTotalSpent(parm.getCustomerBaseModel().getTotalSpent() + totalSpent);
            parm.getCustomerBaseModel().setVisitCount(parm.getCustomerBaseModel().getVisitCount() + 1);

            parm.getCustomerBaseModel().setLastUsedPoints(loyaltyPointsRedeemed);
            // This runs after spend and visit count are updated and receives the issued points
            // after any coupon zeroing and return negation.
            loyaltyBl.recalculatePoints(parm.getCustomerBaseModel(), 0, loyaltyPointsIssued);

            var visitLog = logBl.addCustomerVisitLog(parm.getCustomerBaseModel().getId(),
                    parm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(parm),
                    parm.getTicketBaseModel().getBusinessDate(), firstVisit);

            // The visit log can be null; only a non-null log is queued.
            if (visitLog != null)
                parm.getJobCombo().getAddObjects().add(visitLog);

            if (loyaltyPointsRedeemed != 0) {
                var loyaltyLog = logBl.addLoyaltyLog(parm.getCustomerBaseModel().getECorpCustomerId(),
                        parm.getCustomerBaseModel().getCellPhone(), parm.getTicketBaseModel().getId(),
                        HelperUtils.getTicketNumber(parm),
                        parm.getTicketBaseModel().getBusinessDate(), loyaltyPointsRedeemed,
                        LoyaltyLogType.REDEMPTION, "");
                parm.getJobCombo().getAddObjects().add(loyaltyLog);
            }
            // No issuance log is written when the coupon rule or the point calculation leaves
            // zero.
            if (loyaltyPointsIssued != 0) {
                var loyaltyLog = logBl.addLoyaltyLog(parm.getCustomerBaseModel().getECorpCustomerId(),
                        parm.getCustomerBaseModel().getCellPhone(), parm.getTicketBaseModel().getId(),
                        HelperUtils.getTicketNumber(parm),
                        parm.getTicketBaseModel().getBusinessDate(), loyaltyPointsIssued,
                        LoyaltyLogType.ISSUANCE, "");
                parm.getJobCombo().getAddObjects().add(loyaltyLog);
            }
        }
    }

    @Override
    public List<Object> addMenuItemRow(TicketParm parm, ProductBaseModel product, MenuItemType menuItemType,
                                       boolean allowQuantity, boolean allowPriceChange, String department,
                                       GiftCardLogType giftIssueInfo, String openItemName, double openItemPrice,
                                       String giftCardOrPackageNumber, String packageId, PackageUsageType packageUsageType,
                                       double packageValue, UserInfoBaseModel appointedUser, AttendanceInfoBaseModel attendantUser,
                                       int appointmentNumber, boolean isReturnItem, String originTransactionId) {
        // default value of 1
        var qty = 1.0;
        double basePrice = 0;
        String packageReferenceId = "";

        List<Object> jobs = new ArrayList<>();

        boolean isValid;
        // Only these types create a row; for any other type nothing is added and the empty job
        // list is returned.
        switch (menuItemType) {
            case SERVICE:
            case RETAIL:
            case GIFT_CARD:
            case MEMBERSHIP:
            case PRE_PAID_PACKAGE:
            case SERVICE_PACKAGE:
            case PRE_PAID_PACKAGE_ITEM:
            case SERVICE_PACKAGE_ITEM:
                isValid = true;
                break;
            default:
                isValid = false;
                break;
        }

        // A return ticket stores each new row with a quantity of -1.
        if (FohHelper.isReturn(parm))
            qty = -1;

        if (isValid) {
            // For items inside a package, the price passed in becomes the base price and the open
            // price is zeroed, so the row is not charged again.
            if ((menuItemType == MenuItemType.SERVICE_PACKAGE_ITEM || (menuItemType == MenuItemType.PRE_PAID_PACKAGE_ITEM))) //Item in Pakage
            {
                basePrice = openItemPrice;
                openItemPrice = 0;
            } else if (menuItemType == MenuItemType.SERVICE) {
                // A service without quantity entry consumes one pre-paid package use (-1.0) for a
                // customer with an id. On success the package value becomes the base price and the
                // reference id later blocks auto-discount.
                if (!allowQuantity) {
                    if (!TextUtils.isEmpty(parm.getTicketBaseModel().getCustomerInfo().getId())) {
                        var referenceOut = new ParmOut<String>();
                        var valueOut = new ParmOut<Double>();

                        if (customerBl.updatePrePaidPackageCount(jobs, parm.getTicketBaseModel().getCustomerInfo().getId(),
                                product.getId(), -1.0, referenceOut, valueOut)) {
                            packageReferenceId = referenceOut.getValue();
                            basePrice = valueOut.getValue();
                            // the service is covered by a pre-paid package
                            openItemPrice = 0;
                        }
                    }
                }
            }
            TicketItemBaseModel ticketItem;
            // On a return with quantity entry allowed, an open item row is created instead of a
            // menu item row.
            if (FohHelper.isReturn(parm) && allowQuantity) {
                ticketItem = ticketItemBl.createOpenItemRow(parm.getTicketBaseModel().getIsTaxExempt(), parm.getTicketBaseModel().getId(),
                        HelperUtils.getTicketNumber(parm), parm.getTicketBaseModel().getBusinessDate(), parm.getTicketBaseModel().getFromStationNum(), qty, openItemPrice, menuItemType, true, allowPriceChange,
                        parm.getCurrentUserInfo(), parm.getCurrentAttendanceInfo());
            } else {
                ticketItem = ticketItemBl.createMenuItemRow(menuItemType, parm.getTicketBaseModel().getIsTaxExempt(), parm.getTicketBaseModel().getId(),
                        HelperUtils.getTicketNumber(parm), parm.getTicketBaseModel().getBusinessDate(), parm.getTicketBaseModel().getFromStationNum(), department, giftIssueInfo, openItemName, packageId,
                        giftCardOrPackageNumber, qty, openItemPrice, basePrice, packageReferenceId, packageUsageType, packageValue, appointedUser, attendantUser, product, originTransactionId);
            }


            // A return item is inserted at the index given by appointmentNumber, which must lie
            // between 0 and the current size or List.add throws.
            if (isReturnItem) {
                ticketItem.setPos(appointmentNumber);
                parm.getTicketItems().add(appointmentNumber, ticketItem);
            } else {
                ticketItem.setPos(parm.getTicketItems().size());
                parm.getTicketItems().add(ticketItem);
            }

            // Totals are updated with the new item before the ticket discount and tips are
            // recalculated from them.
            totalBl.calculateTotal(parm, FohHelper.getItemTotalAmount(ticketItem), ticketItem.getItemNumbers().getTotalTax());

            // recalculate roll up ticket discount amount after new item was added
            totalBl.recalculateTicketDiscount(parm);

            totalBl.recalculateTips(parm, parm.getSettingData().getIsTipOnService(), parm.getSettingData().getIsTipOnServicePackage(), parm.getSettingData().getIsTipOnProduct());

            // Auto-discount is skipped on return tickets, on items that disallow item discounts
            // and on items covered by a package, and it is applied to the last row in the list.
            if (!parm.getTicketBaseModel().getIsReturn() && parm.getTicketItems().get(parm.getTicketItems().size() - 1).getIsAllowItemDiscount() &&
                    ruleBl.isAllowAutoDiscount(menuItemType) && TextUtils.isEmpty(packageReferenceId)) {
                var business = (BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0);

                insertAutoDiscount(jobs, parm, parm.getTicketItems().size() - 1, business.getBusinessDate(), product);
            }
        }

        return jobs;
    }

    @Override
    public void addRequest(TicketParm parm, String requestId, double price, double tax, int position) {
        // The request takes its quantity from the item at this position, so a negative item
        // quantity gives a negative request quantity.
        var qty = FohHelper.getItemQty(parm.getTicketItems().get(position));
        RequestInfoBaseModel request = new RequestInfoBaseModel() {
            {
                setId(requestId);
                setPrice(price);
                setQty(qty);
                setTicketNumber(parm.getTicketBaseModel().getTicketNumber());
                setPos(position);
            }
        };

        // The requests list is created on first use.
        if (parm.getTicketItems().get(position).getRequests() == null) {
            var requests = new ArrayList<RequestInfoBaseModel>();
            requests.add(request);

            parm.getTicketItems().get(position).setRequests(requests);
        } else
            parm.getTicketItems().get(position).getRequests().add(request);

        // The roll-ups are recomputed from the whole requests list, so each call replaces the
        // totals rather than adding to them.
        var totalAmount = totalBl.getTotalItemRequest(parm.getTicketItems().get(position).getRequests(), parm.getSettingData().getRoundingDigits());
        var totalTax = totalBl.getTotalItemRequestTax(parm.getTicketItems().get(position).getRequests(), parm.getSettingData().getRoundingDigits());
        parm.getTicketItems().get(position).getItemNumbers().setRollUpItemRequestAmount(totalAmount);
        parm.getTicketItems().get(position).getItemNumbers().setRollUpItemRequestTax(totalTax);
    }
}
