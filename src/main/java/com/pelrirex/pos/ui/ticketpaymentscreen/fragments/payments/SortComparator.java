package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments;

import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.ServiceProductPresenter;

import java.util.Comparator;

// Picks the comparison to apply from the id given at construction
public final class SortComparator implements Comparator {
    /**
     * Fixed at construction. compare switches on it for every pair.
     */
    public final int comparatorId;

    public SortComparator(int comparatorId) {
        this.comparatorId = comparatorId;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Ids 0 to 3 expect TicketPaymentBaseModel arguments, and ids 4 and up expect
        // TicketItemBaseModel. Passing the other type fails with ClassCastException. The ids are
        // bare numbers with no named constants, so renumbering a case silently changes the
        // ordering for every caller using that id.
        switch (this.comparatorId) {
            case 0:
                return PaymentsPresenter.compareUsedPointsDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 1:
                return PaymentsPresenter.compareCardNumberDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 2:
                return PaymentsPresenter.compareTicketNumAscending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 3:
                return PaymentsPresenter.compareDrawerIdAscending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            // From here on the comparisons belong to ServiceProductPresenter and work on ticket
            // items, not payments.
            case 4:
                return ServiceProductPresenter.businessDateDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 5:
                return ServiceProductPresenter.loyaltyPaymentDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 6:
                return ServiceProductPresenter.serviceChargeDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 7:
                return ServiceProductPresenter.supplyChargeDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 8:
                return ServiceProductPresenter.ticketDiscountAmountDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 9:
                return ServiceProductPresenter.totalPackageDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 10:
                return ServiceProductPresenter.staffFeeDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 11:
                return ServiceProductPresenter.commissionTypeDiscountPriceDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 12:
                return ServiceProductPresenter.commissionTypePercentDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 13:
                return ServiceProductPresenter.ticketCommissionDiscountPriceDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 14:
                return ServiceProductPresenter.ticketCommissionTypePercentDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 15:
                return ServiceProductPresenter.ticketNumDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 16:
                return ServiceProductPresenter.loyaltyCommissionByTypeDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 17:
                return ServiceProductPresenter.businessDateAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 18:
                return ServiceProductPresenter.ticketNumAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 19:
                return ServiceProductPresenter.menuItemTypeAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 20:
                return ServiceProductPresenter.itemNameAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 21:
                return ServiceProductPresenter.qtyAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 22:
                return ServiceProductPresenter.commissionPriceAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 23:
                return ServiceProductPresenter.commissionAmountAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 24:
                return ServiceProductPresenter.bonusTotalAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 25:
                return ServiceProductPresenter.nonCashTipAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 26:
                return ServiceProductPresenter.menuItemTypeDescending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 27:
                return ServiceProductPresenter.employeeDiscountAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            case 28:
                return ServiceProductPresenter.loyaltyPaymentAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
            // Handles id 29 and every id not listed above, negative ones included.
            default:
                return ServiceProductPresenter.serviceChargeAscending((TicketItemBaseModel) obj, (TicketItemBaseModel) obj2);
        }
    }
}
