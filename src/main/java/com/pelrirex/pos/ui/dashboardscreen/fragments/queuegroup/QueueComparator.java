package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import com.pelrirex.pos.model.GiftCardPriceBaseModel;
import com.pelrirex.pos.model.GiftCardTemplateBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailPresenter;
import com.pelrirex.pos.ui.fixticket.fragments.services.FixServicePresenter;
import com.pelrirex.pos.ui.giftcardtemplate.GiftCardTemplatePresenter;

import java.util.Comparator;

/**
 * A raw Comparator whose kind picks the ordering. Both arguments must be of the type the chosen
 * case casts to, or ClassCastException is thrown during the sort. Callers pass fixed kind numbers,
 * so inserting or renumbering cases silently changes how their lists are sorted.
 */
public final class QueueComparator implements Comparator {

    public final int kind;

    public QueueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o1) {//NOSONAR
        switch (this.kind) {
            // Kinds 0 and 1 order QueueBaseModel entries.
            case 0:
                return QueuePresenter.compareClockIn((QueueBaseModel) o,
                        (QueueBaseModel) o1);

            case 1:
                return QueuePresenter.compareByPosition((QueueBaseModel) o,
                        (QueueBaseModel) o1);

            // Kinds 2 through 25 all order TicketItemBaseModel entries and differ only in which
            // EmployeeServiceDetailPresenter method decides.
            case 2:
                return EmployeeServiceDetailPresenter.compareItemNameDesc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 3:
                return EmployeeServiceDetailPresenter.compareTicketNumDesc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 4:
                return EmployeeServiceDetailPresenter.compareItemNameAsc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 5:
                return EmployeeServiceDetailPresenter.compareQtyAsc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 6:
                return EmployeeServiceDetailPresenter.comparePackageAmountAsc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 7:
                return EmployeeServiceDetailPresenter.compareNonCashTipAsc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 8:
                return EmployeeServiceDetailPresenter.compareTicketDiscountAsc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 9:
                return EmployeeServiceDetailPresenter.compareServiceChargeAsc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 10:
                return EmployeeServiceDetailPresenter.compareSupplyCharge((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 11:
                return EmployeeServiceDetailPresenter.compareServiceStartAsc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 12:
                return EmployeeServiceDetailPresenter.compareServiceEndAsc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 13:
                return EmployeeServiceDetailPresenter.compareQtyDesc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 14:
                return EmployeeServiceDetailPresenter.compareDurationMinutesDesc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 15:
                return EmployeeServiceDetailPresenter.compareTicketNum((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 16:
                return EmployeeServiceDetailPresenter.comparePackageAmountDesc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 17:
                return EmployeeServiceDetailPresenter.compareNonCashTipDesc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 18:
                return EmployeeServiceDetailPresenter.compareTicketDiscountDesc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 19:
                return EmployeeServiceDetailPresenter.compareServiceChargeDesc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 20:
                return EmployeeServiceDetailPresenter.compareSupplyChargeDesc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 21:
                return EmployeeServiceDetailPresenter.compareServiceStartToEnd((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 22:
                return EmployeeServiceDetailPresenter.compareServiceEndDesc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 23:
                return EmployeeServiceDetailPresenter.compareDurationMinutesAsc((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 24:
                return EmployeeServiceDetailPresenter.compareTicketNumForPrint((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            case 25:
                return EmployeeServiceDetailPresenter.compareTicketNumAscending((TicketItemBaseModel) o,
                        (TicketItemBaseModel) o1);

            // Natural Integer order, so compare(3, 5) is negative and compare(5, 5) is zero. A
            // null element throws NullPointerException.
            case 26:
                return ((Integer) o).compareTo((Integer) o1);

            // Kind 27 takes ProductBaseModel and kind 28 takes GiftCardPriceBaseModel.
            case 27:
                return FixServicePresenter.compareByMenuName((ProductBaseModel) o,
                        (ProductBaseModel) o1);

            case 28:
                return GiftCardTemplatePresenter.compareQty((GiftCardPriceBaseModel) o,
                        (GiftCardPriceBaseModel) o1);

            default:

        }
        // Any kind outside 0 to 28 ends up here and expects GiftCardTemplateBaseModel elements.
        return GiftCardTemplatePresenter.compareTemplateCode((GiftCardTemplateBaseModel) o,
                (GiftCardTemplateBaseModel) o1);
    }

}
