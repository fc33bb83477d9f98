/*
 * Maps an integer id, fixed at construction, to one static comparison from PaymentsPresenter or
 * ServiceProductPresenter, so one comparator class covers both model types. Ids 0 to 3 compare
 * TicketPaymentBaseModel objects and every other id compares TicketItemBaseModel objects, so the
 * sorted list must hold the type its id expects.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments;

import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.ServiceProductPresenter;

import java.util.Comparator;

// Picks the comparison to apply from the id given at construction
public final class SortComparator implements Comparator {
    /**
     * Chosen once at construction and read on every compare call to select the switch branch.
     */
    public final int comparatorId;

    public SortComparator(int comparatorId) {
        this.comparatorId = comparatorId;
    }

    /**
     * Raw Comparator, so both arguments arrive as Object and are cast inside each branch; an
     * element of the wrong model type throws ClassCastException during the sort.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.comparatorId) {
            // Ids 0 and 1 are descending and ids 2 and 3 ascending, all on TicketPaymentBaseModel
            // fields. Example: with id 1, compare(A, B) calls compareCardNumberDescending(A, B),
            // which compares B's card number with A's, so the larger card number sorts first.
            case 0:
                return PaymentsPresenter.compareUsedPointsDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 1:
                return PaymentsPresenter.compareCardNumberDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 2:
                return PaymentsPresenter.compareTicketNumAscending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 3:
                return PaymentsPresenter.compareDrawerIdAscending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            // Ids 4 to 16 all use descending ServiceProductPresenter comparisons of
            // TicketItemBaseModel fields.
            case 4:
                return ServiceProductPresenter.compareBusinessDateDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 5:
                return ServiceProductPresenter.compareLoyaltyPaymentDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 6:
                return ServiceProductPresenter.compareServiceChargeDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 7:
                return ServiceProductPresenter.compareSupplyChargeDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 8:
                return ServiceProductPresenter.compareTicketDiscountAmountDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 9:
                return ServiceProductPresenter.compareTotalPackageDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 10:
                return ServiceProductPresenter.compareStaffFeeDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 11:
                return ServiceProductPresenter.compareCommissionTypeDiscountPriceDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 12:
                return ServiceProductPresenter.compareCommissionTypePercentDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 13:
                return ServiceProductPresenter.compareTicketCommissionDiscountPriceDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 14:
                return ServiceProductPresenter.compareTicketCommissionTypePercentDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 15:
                return ServiceProductPresenter.compareTicketNumDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 16:
                return ServiceProductPresenter.compareLoyaltyCommissionByTypeDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            // Ids 17 to 28 are ascending ServiceProductPresenter comparisons except id 26, the
            // only descending one in this range.
            case 17:
                return ServiceProductPresenter.compareBusinessDateAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 18:
                return ServiceProductPresenter.compareTicketNumAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 19:
                return ServiceProductPresenter.compareMenuItemTypeAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 20:
                return ServiceProductPresenter.compareItemNameAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 21:
                return ServiceProductPresenter.compareQtyAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 22:
                return ServiceProductPresenter.compareCommissionPriceAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 23:
                return ServiceProductPresenter.compareCommissionAmountAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 24:
                return ServiceProductPresenter.compareBonusTotalAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 25:
                return ServiceProductPresenter.compareNonCashTipAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 26:
                return ServiceProductPresenter.compareMenuItemTypeDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 27:
                return ServiceProductPresenter.compareEmployeeDiscountAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 28:
                return ServiceProductPresenter.compareLoyaltyPaymentAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            // Any id not listed, including negatives and values above 28, lands here, so the
            // switch never throws for an unmatched id; it sorts TicketItemBaseModel items by
            // service charge ascending.
            default:
                return ServiceProductPresenter.compareServiceChargeAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
        }
    }
}
