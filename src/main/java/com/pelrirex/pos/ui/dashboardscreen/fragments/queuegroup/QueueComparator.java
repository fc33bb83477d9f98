/*
 * Orders queue entries, ticket items, integers, products and gift card records, picking one of
 * thirty branches by the integer kind set at construction. Each branch casts both arguments to the
 * type it expects, so the comparator must be used only on lists of that type or compare throws
 * ClassCastException. Many kinds come in pairs over the same column that differ only in argument
 * order: one passes o before o1 for ascending order and the other swaps them for descending, as
 * with kinds 4 and 2 on item name.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.GiftCardPriceBaseModel;
import com.pelrirex.pos.model.GiftCardTemplateBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.ui.fixticket.fragments.services.FixServicePresenter;
import com.pelrirex.pos.ui.giftcardtemplate.GiftCardTemplatePresenter;

import java.util.Comparator;

public final class QueueComparator implements Comparator<Object> {

    /**
     * Selects the branch of compare; any value outside 0 through 28 uses the template-code
     * comparison after the switch.
     */
    public final int kind;

    public QueueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o1) {//NOSONAR
        switch (this.kind) {
            case 0:
                return QueuePresenter.compareClockIn((QueueBaseModel) o,
                        (QueueBaseModel) o1);

            case 1:
                // Ascending by move-to-position; calling compareTo on a null value from the first
                // entry throws NullPointerException.
                return ((QueueBaseModel) o).getMvoveToPos().compareTo(((QueueBaseModel) o1).getMvoveToPos());

            // Kinds 2 through 25 all order TicketItemBaseModel entries, by the columns of the
            // employee service detail table.
            case 2:
                // The arguments are swapped here, so names sort descending; kind 4 is the
                // ascending form.
                return ((TicketItemBaseModel) o1).getItemName().compareTo(((TicketItemBaseModel) o).getItemName());

            case 3:
                return ((TicketItemBaseModel) o1).getTicketNum().compareTo(((TicketItemBaseModel) o).getTicketNum());

            case 4:
                return ((TicketItemBaseModel) o).getItemName().compareTo(((TicketItemBaseModel) o1).getItemName());

            case 5:
                // Quantity ascending, and kind 13 swaps the arguments for the descending form.
                // These boxed compareTo calls throw NullPointerException when the left-hand value
                // is null.
                return ((TicketItemBaseModel) o).getItemNumbers().getQty().compareTo(((TicketItemBaseModel) o1).getItemNumbers().getQty());

            case 6:
                // Sorts by original price plus package total. Example: o at 20 + 5 = 25 against o1
                // at 30 + 0 = 30 gives Double.compare(25, 30) < 0, so o comes first; kind 16
                // reverses this.
                return Double.compare(
                        FohHelper.getOriginalPriceAmount((TicketItemBaseModel) o) + ((TicketItemBaseModel) o).getItemNumbers().getTotalPackageAmount(),
                        FohHelper.getOriginalPriceAmount((TicketItemBaseModel) o1) + ((TicketItemBaseModel) o1).getItemNumbers().getTotalPackageAmount());

            case 7:
                return ((TicketItemBaseModel) o).getItemNumbers().getNonCashTip().compareTo(((TicketItemBaseModel) o1).getItemNumbers().getNonCashTip());

            case 8:
                // Same shape as kind 6, but over original discount plus ticket discount total;
                // kind 18 reverses it.
                return Double.compare(
                        FohHelper.getOriginalDiscountAmount((TicketItemBaseModel) o) + ((TicketItemBaseModel) o).getItemNumbers().getTicketDiscountTotalAmount(),
                        FohHelper.getOriginalDiscountAmount((TicketItemBaseModel) o1) + ((TicketItemBaseModel) o1).getItemNumbers().getTicketDiscountTotalAmount());

            case 9:
                return ((TicketItemBaseModel) o).getItemNumbers().getServiceChargeTotal().compareTo(((TicketItemBaseModel) o1).getItemNumbers().getServiceChargeTotal());

            case 10:
                return ((TicketItemBaseModel) o).getItemNumbers().getSupplyCharge().compareTo(((TicketItemBaseModel) o1).getItemNumbers().getSupplyCharge());

            case 11:
                // Earliest service start comes first; kind 21 puts the latest first, and kinds 12
                // and 22 do the same for end time.
                return ((TicketItemBaseModel) o).getServiceStartTime().compareTo(((TicketItemBaseModel) o1).getServiceStartTime());

            case 12:
                return ((TicketItemBaseModel) o).getServiceEndTime().compareTo(((TicketItemBaseModel) o1).getServiceEndTime());

            case 13:
                return ((TicketItemBaseModel) o1).getItemNumbers().getQty().compareTo(((TicketItemBaseModel) o).getItemNumbers().getQty());

            case 14:
                // Ranks by service length in minutes with o1's length passed first, so longer
                // services sort first. With o at 30 and o1 at 45, Double.compare(45, 30) > 0
                // places o after o1. Kind 23 is the shortest-first form.
                return Double.compare(
                        DateUtils.subtractDateToMinutes(((TicketItemBaseModel) o1).getServiceStartTime(), ((TicketItemBaseModel) o1).getServiceEndTime()),
                        DateUtils.subtractDateToMinutes(((TicketItemBaseModel) o).getServiceStartTime(), ((TicketItemBaseModel) o).getServiceEndTime()));

            case 15:
                // Ticket number ascending, the reverse of kind 3; kinds 24 and 25 run the same
                // comparison.
                return ((TicketItemBaseModel) o).getTicketNum().compareTo(((TicketItemBaseModel) o1).getTicketNum());

            case 16:
                return Double.compare(
                        FohHelper.getOriginalPriceAmount((TicketItemBaseModel) o1) + ((TicketItemBaseModel) o1).getItemNumbers().getTotalPackageAmount(),
                        FohHelper.getOriginalPriceAmount((TicketItemBaseModel) o) + ((TicketItemBaseModel) o).getItemNumbers().getTotalPackageAmount());

            case 17:
                return ((TicketItemBaseModel) o1).getItemNumbers().getNonCashTip().compareTo(((TicketItemBaseModel) o).getItemNumbers().getNonCashTip());

            case 18:
                return Double.compare(
                        FohHelper.getOriginalDiscountAmount((TicketItemBaseModel) o1) + ((TicketItemBaseModel) o1).getItemNumbers().getTicketDiscountTotalAmount(),
                        FohHelper.getOriginalDiscountAmount((TicketItemBaseModel) o) + ((TicketItemBaseModel) o).getItemNumbers().getTicketDiscountTotalAmount());

            case 19:
                return ((TicketItemBaseModel) o1).getItemNumbers().getServiceChargeTotal().compareTo(((TicketItemBaseModel) o).getItemNumbers().getServiceChargeTotal());

            case 20:
                return ((TicketItemBaseModel) o1).getItemNumbers().getSupplyCharge().compareTo(((TicketItemBaseModel) o).getItemNumbers().getSupplyCharge());

            case 21:
                return ((TicketItemBaseModel) o1).getServiceStartTime().compareTo(((TicketItemBaseModel) o).getServiceStartTime());

            case 22:
                return ((TicketItemBaseModel) o1).getServiceEndTime().compareTo(((TicketItemBaseModel) o).getServiceEndTime());

            case 23:
                return Double.compare(
                        DateUtils.subtractDateToMinutes(((TicketItemBaseModel) o).getServiceStartTime(), ((TicketItemBaseModel) o).getServiceEndTime()),
                        DateUtils.subtractDateToMinutes(((TicketItemBaseModel) o1).getServiceStartTime(), ((TicketItemBaseModel) o1).getServiceEndTime()));

            case 24:
                return ((TicketItemBaseModel) o).getTicketNum().compareTo(((TicketItemBaseModel) o1).getTicketNum());

            case 25:
                return ((TicketItemBaseModel) o).getTicketNum().compareTo(((TicketItemBaseModel) o1).getTicketNum());

            case 26:
                // Plain ascending order of boxed integers.
                return ((Integer) o).compareTo((Integer) o1);

            case 27:
                return FixServicePresenter.compareByMenuName((ProductBaseModel) o,
                        (ProductBaseModel) o1);

            case 28:
                return GiftCardTemplatePresenter.compareQty((GiftCardPriceBaseModel) o,
                        (GiftCardPriceBaseModel) o1);

            // Any kind not listed above reaches this point; the switch then exits and the method
            // compares gift card templates by code.
            default:

        }
        return GiftCardTemplatePresenter.compareTemplateCode((GiftCardTemplateBaseModel) o,
                (GiftCardTemplateBaseModel) o1);
    }

}
