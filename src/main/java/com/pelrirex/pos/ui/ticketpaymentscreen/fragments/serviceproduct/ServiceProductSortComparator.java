/*
 * Chooses one of thirty comparisons by a mode number fixed at construction. Modes 0 to 15 compare
 * ticket items through static ServiceProductPresenter methods. Modes 16 to 28 compare tickets
 * through TicketsPresenter, and every other mode falls back to compareCloseByAsc. The class is
 * typed as Comparator<Object> so one class can sort both kinds of list. Each branch casts its
 * arguments, so the sorted elements must have the type that the mode expects.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct;

import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsPresenter;

import java.util.Comparator;

public final class ServiceProductSortComparator implements Comparator<Object> {
    /**
     * Read on every compare and never range-checked; an unknown value selects the fallback, not an
     * error.
     */
    public final int mode;

    public ServiceProductSortComparator(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // The mode alone picks the method. For example, new ServiceProductSortComparator(10) sorts
        // ticket items with compareQtyDescending, and 12 uses compareCommissionAmountDescending.
        switch (mode) {
            case 0:
                return ServiceProductPresenter.compareSupplyChargeAscending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 1:
                return ServiceProductPresenter.compareTicketDiscountAmountAscending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 2:
                return ServiceProductPresenter.compareTotalPackageAscending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 3:
                return ServiceProductPresenter.compareStaffFeeAscending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 4:
                return ServiceProductPresenter.compareCommissionTypeDiscountPriceAscending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 5:
                return ServiceProductPresenter.compareCommissionTypePercentAscending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 6:
                return ServiceProductPresenter.compareTicketCommissionDiscountPriceAscending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 7:
                return ServiceProductPresenter.compareItemNameDescending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 8:
                return ServiceProductPresenter.compareTicketCommissionTypePercentAscending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 9:
                return ServiceProductPresenter.compareLoyaltyCommissionByTypeAscending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 10:
                return ServiceProductPresenter.compareQtyDescending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 11:
                return ServiceProductPresenter.compareCommissionPriceDescending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 12:
                return ServiceProductPresenter.compareCommissionAmountDescending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 13:
                return ServiceProductPresenter.compareBonusTotalDescending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 14:
                return ServiceProductPresenter.compareNonCashTipDescending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 15:
                return ServiceProductPresenter.compareEmployeeDiscountDescending((TicketItemBaseModel)o1, (TicketItemBaseModel)o2);
            case 16:
                // From here on the arguments are cast to TicketBaseModel rather than
                // TicketItemBaseModel; the numbering continues across both groups without a gap.
                return TicketsPresenter.compareTicketNumDesc(((TicketBaseModel)o1), (TicketBaseModel)o2);
            case 17:
                // Mode 17 pairs with the fallback below, which applies compareCloseByAsc to the
                // same close-by field.
                return TicketsPresenter.compareCloseByDesc(((TicketBaseModel)o1), (TicketBaseModel)o2);
            case 18:
                return TicketsPresenter.compareTicketNumAsc(((TicketBaseModel)o1), (TicketBaseModel)o2);
            case 19:
                return TicketsPresenter.compareTotalAsc(((TicketBaseModel)o1), (TicketBaseModel)o2);
            case 20:
                return TicketsPresenter.comparePaymentAsc(((TicketBaseModel)o1), (TicketBaseModel)o2);
            case 21:
                return TicketsPresenter.compareTipAsc(((TicketBaseModel)o1), (TicketBaseModel)o2);
            case 22:
                return TicketsPresenter.compareTaxAsc(((TicketBaseModel)o1), (TicketBaseModel)o2);
            case 23:
                return TicketsPresenter.compareGiftCardAsc(((TicketBaseModel)o1), (TicketBaseModel)o2);
            case 24:
                return TicketsPresenter.compareRedeemPointsAsc(((TicketBaseModel)o1), (TicketBaseModel)o2);
            case 25:
                return TicketsPresenter.compareIssuedPointsAsc(((TicketBaseModel)o1), (TicketBaseModel)o2);
            case 26:
                return TicketsPresenter.compareCustomerNameAsc(((TicketBaseModel)o1), (TicketBaseModel)o2);
            case 27:
                return TicketsPresenter.compareTotalDesc(((TicketBaseModel)o1), (TicketBaseModel)o2);
            case 28:
                return TicketsPresenter.compareCloseTimeAsc(((TicketBaseModel)o1), (TicketBaseModel)o2);
        }
        // Reached for any mode below 0 or above 28, for example -1 or 29, and it casts both
        // arguments to TicketBaseModel.
        return TicketsPresenter.compareCloseByAsc(((TicketBaseModel)o1), (TicketBaseModel)o2);
    }
}
