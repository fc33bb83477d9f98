package com.pelrirex.pos.bl.foh;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.LoyaltyIssuanceBaseModel;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.LoyaltyLogType;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.LoyaltyProgramType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.RecordStatusType;
import com.pelrirex.pos.model.RecordType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import app.helpers.HelperUtils;

import java.util.Date;
import java.util.List;

/**
 * Ticket business rules: loyalty points earned on a ticket, auto-applied item discounts, and the
 * small predicates and totals used when filtering ticket items, payments, waiting lists and
 * attendance.
 */
public class TicketBl implements ITicketBl {

    private final ITotalBl totalBl;
    private final IRuleBl ruleBl;
    private final IDiscountBl discountBl;
    private final ILoyaltyLogRtRepository loyaltyLogRtRepository;

    /**
     * Computes results into the two ParmOut holders instead of returning them. Points are issued
     * only when the customer's loyalty program id matches a program that is not deleted. Otherwise
     * loyaltyPoints is 0. totalSpent always receives the points redeemed by LOYALTY payments, not
     * a money amount.
     */
    private void getTotalSpentAndLoyaltyPoints(final TicketParm ticketParm, final SharedCustomerBaseModel sharedCustomerBaseModel, final ParmOut<Integer> totalSpent, final ParmOut<Integer> loyaltyPoints) throws IllegalAccessException, InstantiationException {
        double points = 0;
        double usingLoyaltyPoints = 0;
        double amountSpent = 0;
        for (TicketPaymentBaseModel ticketPaymentBaseModel : ticketParm.getTicketPayments()) {
            // Only LOYALTY and CASH payments are counted. Payments of any other type add to
            // neither sum, so they lower the cash share computed further down.
            if (ticketPaymentBaseModel.getPaymentType().equals(PaymentType.LOYALTY)) {
                points = points + ticketPaymentBaseModel.getUsedPoints();
                usingLoyaltyPoints = usingLoyaltyPoints + ticketPaymentBaseModel.getAmount();
            } else if (ticketPaymentBaseModel.getPaymentType().equals(PaymentType.CASH)) {
                amountSpent = amountSpent + ticketPaymentBaseModel.getAmount();
            }
        }

        Double addedLoyaltyPoints = 0.0;

        if (!TextUtils.isEmpty(sharedCustomerBaseModel.getLoyaltyProgramId())) {
            // If several programs match the id, only the first one in lookup order is used.
            List<LoyaltyProgramBaseModel> loyaltyProgramBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpLoyaltyProgram().getLoyaltyProgramBaseModels()).filter(m -> m.getId().equals(sharedCustomerBaseModel.getLoyaltyProgramId())).filter(u -> !u.getIsDeleted()).collect(Collectors.toList());
            if (loyaltyProgramBaseModels.size() > 0) {
                // Visit programs issue no points again within the configured minutes after the last issuance
                boolean hasLoyaltyPoints = true;
                // The visit cooldown applies only to VISIT programs with a positive minute window
                // and a customer with a cell phone. Without a phone number, points are issued on
                // every visit.
                if (loyaltyProgramBaseModels.get(0).getProgramType().equals(LoyaltyProgramType.VISIT) && loyaltyProgramBaseModels.get(0).getIssuePointFromLastMin() > 0 && !TextUtils.isEmpty(sharedCustomerBaseModel.getCellPhone())) {
                    List<LoyaltyLogModel> loyaltyLogModels = loyaltyLogRtRepository.getLoyaltyLogByCell(sharedCustomerBaseModel.getCellPhone(), POSApplication.POSApp.getUid(), true);
                    if (loyaltyLogModels.size() > 0) {
                        // Sorting newest first by createTimeNum makes element 0 the latest
                        // issuance.
                        List<LoyaltyLogModel> loyaltyLogIssuance = RetroStream.getStream(loyaltyLogModels).filter(l -> l.getLoyaltyLogType().equals(LoyaltyLogType.ISSUANCE)).sorted((arg0, arg1) -> arg1.getCreateTimeNum().compareTo(arg0.getCreateTimeNum())).collect(Collectors.toList());
                        if (loyaltyLogIssuance.size() > 0) {
                            // The window is in minutes, and the elapsed time is in seconds. For
                            // example, a 30 minute window blocks issuance while the latest
                            // issuance is at most 1800 seconds old.
                            if ((DateUtils.subtractDateToSeconds(new Date(loyaltyLogIssuance.get(0).getCreateTimeNum()), DateUtils.now()) <= (loyaltyProgramBaseModels.get(0).getIssuePointFromLastMin() * 60))) {
                                hasLoyaltyPoints = false;
                            }
                        }
                    }
                }

                // The minimum-spend gate uses totalBl's qualifying total. This is a different
                // figure from qualifyLoyaltySpent below, which only sets the number of points.
                if (hasLoyaltyPoints && totalBl.getQualifySpendTotal(ticketParm) >= loyaltyProgramBaseModels.get(0).getMinimumSpend()) {

                    double ticketTotal = HelperUtils.getTicketTotal(ticketParm);

                    // Covers gift card items of any record type, valued by getGiftCardItemAmount.
                    double giftCardTicketSubtotal = RetroStream.getStream(ticketParm.getTicketItems()).filter(TicketBl::isGiftCardItem).collect(Collectors.summingDouble(TicketBl::getGiftCardItemAmount));

                    // Covers only MENU_ITEM gift cards, valued as subtotal price times quantity.
                    double giftPointAmount = RetroStream.getStream(ticketParm.getTicketItems()).filter(item -> item.getRecordType().equals(RecordType.MENU_ITEM)).filter(TicketBl::isGiftCardItem).collect(Collectors.summingDouble(item -> item.getItemNumbers().getItemSubtotalPrice() * item.getItemNumbers().getQty()));

                    double rollUpTicketDiscountAmount = ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount();
                    // The roll-up ticket discount amount is added to the ticket total before the
                    // deductions below.
                    ticketTotal = ticketTotal + rollUpTicketDiscountAmount;

                    // Example: total 100, loyalty payments 10, gift card sums 15 and 5 give 70.
                    // The result is not clamped here, so it can go negative when tax is not
                    // excluded.
                    double qualifyLoyaltySpent = ticketTotal - usingLoyaltyPoints - giftCardTicketSubtotal - giftPointAmount;

                    // Assumes the shared company lookup holds at least one company, and uses the
                    // first one.
                    if (POSApplication.lookupWrapper.getLookUpSharedCompany(true).get(0).getLoyaltyIssuance().getIsExcludeTaxForPoints()) {
                        qualifyLoyaltySpent = qualifyLoyaltySpent - ticketParm.getTicketBaseModel().getTicketTotals().getTax();
                        if (qualifyLoyaltySpent < 0) {
                            qualifyLoyaltySpent = 0.0;
                        }
                    }

                    switch (loyaltyProgramBaseModels.get(0).getProgramType()) {
                        case PRICE:
                            // Price tiers are tested in order 1 to 5 with inclusive bounds, and
                            // the first tier that matches wins. A spend that falls in no tier,
                            // including a gap between tiers, earns 0 points.
                            if (qualifyLoyaltySpent >= loyaltyProgramBaseModels.get(0).getLevelFromPrice1() && qualifyLoyaltySpent <= loyaltyProgramBaseModels.get(0).getLevelToPrice1()) {
                                addedLoyaltyPoints = (double) loyaltyProgramBaseModels.get(0).getLevelPoint1();
                            } else if (qualifyLoyaltySpent >= loyaltyProgramBaseModels.get(0).getLevelFromPrice2() && qualifyLoyaltySpent <= loyaltyProgramBaseModels.get(0).getLevelToPrice2()) {
                                addedLoyaltyPoints = (double) loyaltyProgramBaseModels.get(0).getLevelPoint2();
                            } else if (qualifyLoyaltySpent >= loyaltyProgramBaseModels.get(0).getLevelFromPrice3() && qualifyLoyaltySpent <= loyaltyProgramBaseModels.get(0).getLevelToPrice3()) {
                                addedLoyaltyPoints = (double) loyaltyProgramBaseModels.get(0).getLevelPoint3();
                            } else if (qualifyLoyaltySpent >= loyaltyProgramBaseModels.get(0).getLevelFromPrice4() && qualifyLoyaltySpent <= loyaltyProgramBaseModels.get(0).getLevelToPrice4()) {
                                addedLoyaltyPoints = (double) loyaltyProgramBaseModels.get(0).getLevelPoint4();
                            } else if (qualifyLoyaltySpent >= loyaltyProgramBaseModels.get(0).getLevelFromPrice5() && qualifyLoyaltySpent <= loyaltyProgramBaseModels.get(0).getLevelToPrice5()) {
                                addedLoyaltyPoints = (double) loyaltyProgramBaseModels.get(0).getLevelPoint5();
                            }
                            break;
                        case DOLLAR:
                            // Points are proportional and not floored. Example: spend 25,
                            // dollarSpent 10, dollarPoint 1 gives 2.5 points. A spend below
                            // dollarSpent earns 0.
                            if (qualifyLoyaltySpent >= loyaltyProgramBaseModels.get(0).getDollarSpent()) {
                                addedLoyaltyPoints = (qualifyLoyaltySpent / (double) loyaltyProgramBaseModels.get(0).getDollarSpent()) * (double) loyaltyProgramBaseModels.get(0).getDollarPoint();
                            }
                            break;
                        case VISIT:
                            // Visit points are fixed and do not depend on the amount spent, once
                            // the minimum-spend gate has passed.
                            addedLoyaltyPoints = (double) loyaltyProgramBaseModels.get(0).getVisitPoint();
                            break;
                        default:
                            addedLoyaltyPoints = 0.0;
                            break;
                    }

                    // The weekday is taken from the ticket's business date, not from the current
                    // clock.
                    DateUtils.DayOfWeekCustom dayOfWeekCustom = DateUtils.getDayOfWeek(ticketParm.getTicketBaseModel().getBusinessDate(), 7);

                    // Share of the qualifying spend that was paid in cash
                    double cashPercentage;
                    // The zero check avoids dividing by zero. Example: cash 30 of a qualifying 120
                    // gives 25. Cash above the qualifying spend is capped at 100.
                    if (qualifyLoyaltySpent != 0) {
                        if (amountSpent <= qualifyLoyaltySpent) {
                            cashPercentage = (amountSpent / qualifyLoyaltySpent) * 100;
                        } else {
                            cashPercentage = 100;
                        }
                    } else {
                        cashPercentage = 0.0;
                    }

                    // Day-of-week multipliers, weighted between cash and non-cash parts
                    LoyaltyIssuanceBaseModel loyaltyIssuanceBaseModel = POSApplication.lookupWrapper.getLookUpSharedCompany(true).get(0).getLoyaltyIssuance();
                    // A day whose flag is off leaves the points unchanged. Each day follows the
                    // same pattern as MON.
                    switch (dayOfWeekCustom) {
                        case MON:
                            if (loyaltyIssuanceBaseModel.getIsMon()) {
                                // A cash multiplier of 0 or more blends the two multipliers by
                                // cash share. Example: 10 points, 25 percent cash, cash multiplier
                                // 2, non-cash multiplier 1 give 0.25*10*2 + 0.75*10*1 = 12.5
                                // before rounding. A negative cash multiplier applies the non-cash
                                // multiplier to all points, with no rounding call.
                                if (loyaltyIssuanceBaseModel.getMonCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getMonCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getMonNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getMonNonCash();
                                }
                            }
                            break;
                        case TUE:
                            if (loyaltyIssuanceBaseModel.getIsTues()) {
                                if (loyaltyIssuanceBaseModel.getTuesCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getTuesCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getTuesNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getTuesNonCash();
                                }
                            }
                            break;
                        case WED:
                            if (loyaltyIssuanceBaseModel.getIsWed()) {
                                if (loyaltyIssuanceBaseModel.getWedCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getWedCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getWedNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getWedNonCash();
                                }
                            }
                            break;
                        case THU:
                            if (loyaltyIssuanceBaseModel.getIsThurs()) {
                                if (loyaltyIssuanceBaseModel.getThursCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getThursCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getThursNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getThursNonCash();
                                }
                            }
                            break;
                        case FRI:
                            if (loyaltyIssuanceBaseModel.getIsFri()) {
                                if (loyaltyIssuanceBaseModel.getFriCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getFriCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getFriNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getFriNonCash();
                                }
                            }
                            break;
                        case SAT:
                            if (loyaltyIssuanceBaseModel.getIsSat()) {
                                if (loyaltyIssuanceBaseModel.getSatCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getSatCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getSatNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getSatNonCash();
                                }
                            }
                            break;
                        case SUN:
                            if (loyaltyIssuanceBaseModel.getIsSun()) {
                                if (loyaltyIssuanceBaseModel.getSunCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getSunCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getSunNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getSunNonCash();
                                }
                            }
                            break;
                    }

                }
            }
        }

        // intValue truncates toward zero, so 12.5 points become 12.
        loyaltyPoints.setValue(addedLoyaltyPoints.intValue());
        totalSpent.setValue((int) points);
    }

    /**
     * The public static methods below delegate to private predicates. This keeps them usable as
     * stream filters and method references.
     */
    public static boolean isLoyaltyPayment(TicketPaymentBaseModel m) {
        return isCombinedLoyaltyPayment(m);
    }

    public static boolean isPaymentForTicket(TicketBaseModel ticketBaseModel, TicketPaymentBaseModel p) {
        return isPaymentOfCombinedTicket(ticketBaseModel, p);
    }

    /**
     * Does nothing when there is no parent or the parent has no auto discounts. Candidate
     * discounts must be not deleted, auto-applied and ACTIVE.
     */
    private void insertAutoDiscount(List<Object> list, TicketParm ticketParm, int index, Date applyDateTime, ProductBaseModel parent) {
        if (parent != null && parent.getAutoDiscounts().size() > 0) {
            List<DiscountBaseModel> discountBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDiscount().getDiscountBaseModels()).filter(d -> !d.getIsDeleted()).filter(d -> d.getIsDiscountAutoApplied()).filter(d -> d.getRecordStatus().equals(RecordStatusType.ACTIVE)).collect(Collectors.toList());
            if (discountBaseModels.size() > 0) {
                // Discounts are applied in the order of the parent's list, all at the same index.
                // An id with no candidate discount is skipped.
                for (String discountId : parent.getAutoDiscounts()) {
                    List<DiscountBaseModel> discountBaseModel = (List<DiscountBaseModel>) FohHelper.filterByFieldValue(discountId, 0, RetroStream.getStream(discountBaseModels)).collect(Collectors.toList());
                    if (discountBaseModel.size() > 0) {
                        // Only the first match per id is considered. It is added only if ruleBl
                        // accepts it at applyDateTime. Commission settings come from the first
                        // shared company.
                        if (ruleBl.isDiscountValid(discountBaseModel.get(0), applyDateTime, true)) {
                            discountBl.addItemDiscount(list, ticketParm, index, discountBaseModel.get(0), POSApplication.lookupWrapper.getLookUpSharedCompany(true).get(0).getCompanySalon().getCommissionByType(), POSApplication.lookupWrapper.getLookUpSharedCompany(true).get(0).getCompanySalon().getCommissionByTypeEmployeePct(), false, false, ticketParm.getCurrentUserInfo());
                        }
                    }
                }
            }
        }
    }

    public static boolean isSameServicePackageGroup(List list, String servicePackageItemGroupId, int i) {
        return isListItemInServicePackageGroup(list, servicePackageItemGroupId, i);
    }

    public static boolean isGiftCardItem(TicketItemBaseModel item) {
        return isGiftCardMenuItem(item);
    }

    public static boolean isItemFinishable(TicketItemBaseModel t) {
        return isUpdateFinishTicketsItem(t);
    }

    /**
     * Throws NullPointerException through unboxing if given null.
     */
    public static Double getItemTotal(TicketItemBaseModel tm) {
        return getSplitTipsServiceOrRetailItemTotal(tm);
    }

    /**
     * Unboxing a null argument throws NullPointerException.
     */
    public static double toDoubleValue(Double d) {
        return splitTipsServiceOrRetailTotalValue(d);
    }

    public static boolean isItemTipEligible(TicketParm ticketParm, final int i) {
        return isUpdateEmployeeTipsItem(ticketParm, i);
    }

    public static boolean acceptsStartAppointmentAttendance(AttendanceModel attendanceModel) {
        return startAppointmentAttendanceFilter(attendanceModel);
    }

    public static boolean checksStartAppointmentAttendance(AttendanceModel attendanceModel) {
        return startAppointmentAttendanceCheck(attendanceModel);
    }

    /**
     * The element at i must be a TicketItemBaseModel, or the cast throws. The item's group id must
     * be non-null, or equals throws.
     */
    private static boolean isListItemInServicePackageGroup(List list, String servicePackageItemGroupId, int i) {
        return ((TicketItemBaseModel) list.get(i)).getServicePackageItemGroupId().equals(servicePackageItemGroupId);
    }

    private static boolean isCombinedTicketPayment(TicketBaseModel ticketBaseModel, TicketPaymentBaseModel p) {
        return p.getTicketId().equals(ticketBaseModel.getId());
    }

    private static boolean isCombinedLoyaltyPayment(TicketPaymentBaseModel m) {
        return m.getPaymentType().equals(PaymentType.LOYALTY);
    }

    private static boolean isCombinedTicketItem(TicketBaseModel ticketBaseModel, TicketItemBaseModel item) {
        return item.getTicketId().equals(ticketBaseModel.getId());
    }

    private static int compareCombinedItemPos(TicketItemBaseModel item, TicketItemBaseModel other) {
        return item.getPos().compareTo(other.getPos());
    }

    private static boolean isPaymentOfCombinedTicket(TicketBaseModel ticketBaseModel, TicketPaymentBaseModel p) {
        return p.getTicketId().equals(ticketBaseModel.getId());
    }

    private static int compareCombinedPaymentCreateTime(TicketPaymentBaseModel p, TicketPaymentBaseModel other) {
        return p.getCreateTime().compareTo(other.getCreateTime());
    }

    private static boolean isCombinedItemDiscountPromotion(TicketItemBaseModel item, int i) {
        // Elements of the item's discount list must be DiscountInfoBaseModel.
        return ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getIsPromotion();
    }

    private static boolean isCombinedTicketWaitingList(TicketBaseModel ticketBaseModel, WaitingListBaseModel waitingListBaseModel) {
        return waitingListBaseModel.getId().equals(ticketBaseModel.getWaitingListId());
    }

    private static boolean isCombinedTicketDto(TicketBaseModel ticketBaseModel, TicketDtoBaseModel ticketDtoBaseModel) {
        return ticketDtoBaseModel.getId().equals(ticketBaseModel.getId());
    }

    private static boolean isRetailItemForDecrement(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.RETAIL);
    }

    private static boolean isSplitTipsItemOfEmployeeAt(TicketParm ticketParm, String employeeId, int i) {
        // i must be a valid index into the ticket's items.
        return FohHelper.isItemOwnedBy(ticketParm.getTicketItems().get(i), employeeId);
    }

    private static boolean isSplitTipsServiceOrRetailItem(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.SERVICE)
                || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)
                || item.getMenuItemType().equals(MenuItemType.RETAIL);
    }

    private static boolean isSplitTipsItemOfEmployee(String employeeId, TicketItemBaseModel item) {
        return FohHelper.isItemOwnedBy(item, employeeId);
    }

    private static boolean isSplitTipsServiceOrRetailItemForTotal(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.SERVICE)
                || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)
                || item.getMenuItemType().equals(MenuItemType.RETAIL);
    }

    private static boolean isSplitTipsItemOfEmployeeForTotal(String employeeId, TicketItemBaseModel item) {
        return FohHelper.isItemOwnedBy(item, employeeId);
    }

    /**
     * The item total plus package price, roll-up request amount and roll-up item discount amount.
     * Unlike the gift card amount, it has no ticket discount share.
     */
    private static Double getSplitTipsServiceOrRetailItemTotal(TicketItemBaseModel tm) {
        double itemSubtotalPrice = FohHelper.getItemTotalAmount(tm);
        itemSubtotalPrice = itemSubtotalPrice + tm.getItemNumbers().getPackagePrice();
        itemSubtotalPrice = itemSubtotalPrice + tm.getItemNumbers().getRollUpItemRequestAmount();
        itemSubtotalPrice = itemSubtotalPrice + tm.getItemNumbers().getRollUpItemDiscountAmount();

        return itemSubtotalPrice;
    }

    private static double splitTipsServiceOrRetailTotalValue(Double d) {
        return d;
    }

    private static boolean isSplitTipsServiceItem(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.SERVICE)
                || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    private static boolean isSplitTipsServiceItemOfEmployee(String employeeId, TicketItemBaseModel item) {
        return FohHelper.isItemOwnedBy(item, employeeId);
    }

    private static boolean isSplitTipsServiceItemForTotal(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.SERVICE)
                || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    private static boolean isSplitTipsServiceItemOfEmployeeForTotal(String employeeId, TicketItemBaseModel item) {
        return FohHelper.isItemOwnedBy(item, employeeId);
    }

    private static Double getSplitTipsServiceItemTotal(TicketItemBaseModel tm) {
        double itemSubtotalPrice = FohHelper.getItemTotalAmount(tm);
        itemSubtotalPrice = itemSubtotalPrice + tm.getItemNumbers().getPackagePrice();
        itemSubtotalPrice = itemSubtotalPrice + tm.getItemNumbers().getRollUpItemRequestAmount();
        itemSubtotalPrice = itemSubtotalPrice + tm.getItemNumbers().getRollUpItemDiscountAmount();

        return itemSubtotalPrice;
    }

    private static double splitTipsServiceTotalValue(Double d) {
        return d;
    }

    /**
     * i must be a valid index into the ticket's items.
     */
    private static boolean isItemSelectedAt(TicketParm ticketParm, int i) {
        return ticketParm.getTicketItems().get(i).getIsSelected();
    }

    private static boolean isMenuItemRecordAt(TicketParm ticketParm, int i) {
        return ticketParm.getTicketItems().get(i).getRecordType().equals(RecordType.MENU_ITEM);
    }

    private static boolean isCustomerLoyaltyProgram(SharedCustomerBaseModel sharedCustomerBaseModel,
            LoyaltyProgramBaseModel loyaltyProgramBaseModel) {
        return loyaltyProgramBaseModel.getId().equals(sharedCustomerBaseModel.getLoyaltyProgramId());
    }

    private static boolean isIssuanceLog(LoyaltyLogModel loyaltyLogModel) {
        return loyaltyLogModel.getLoyaltyLogType().equals(LoyaltyLogType.ISSUANCE);
    }

    private static boolean isGiftCardMenuItem(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.GIFT_CARD);
    }

    /**
     * The item total plus its roll-up item discount and its share of ticket discounts. Package
     * price and request amount are not included.
     */
    private static double getGiftCardItemAmount(TicketItemBaseModel item) {
        double itemTotal = FohHelper.getItemTotalAmount(item);
        itemTotal = itemTotal + item.getItemNumbers().getRollUpItemDiscountAmount();
        return itemTotal + item.getItemNumbers().getTicketDiscountTotalAmount();
    }
}
