/*
 * Supplies the filter, mapper and Double-unwrapping steps for ticket totals over ticket items,
 * payments, discounts and request infos, all chosen by one selector fixed at construction. Every
 * applyAsDouble() case sits one above an apply() case, and several apply() cases sit one above a
 * test() case, so consecutive selectors line up as filter, map and unwrap. For example, 9 keeps
 * isTipableItem items, 10 maps them with getItemAmountTotal and 11 unwraps with
 * unwrapTipableItemsTotal. No value has its own case in more than one method.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;

public final class TicketTotalsMapper implements Function, ToDoubleFunction, Predicate {

    // Selects which case test(), applyAsDouble() and apply() handle.
    public final int switching_field;

    public TicketTotalsMapper(int i) {
        this.switching_field = i;
    }

    @Override
    public final boolean test(Object item) {
        // Every case casts to TicketItemBaseModel. Cases 2 and 21 both read
        // getIsAllowTicketDiscount, and 22 and the default both read getIsTaxable, so each pair
        // filters identically.
        switch (this.switching_field) {
            case 2:
                return ((com.pelrirex.pos.model.TicketItemBaseModel) item).getIsAllowTicketDiscount();
            case 9:
                return com.pelrirex.pos.bl.foh.TotalBl.isTipableItem((com.pelrirex.pos.model.TicketItemBaseModel) item);
            case 14:
                return com.pelrirex.pos.bl.foh.TotalBl.isServiceItem((com.pelrirex.pos.model.TicketItemBaseModel) item);
            case 17:
                return com.pelrirex.pos.bl.foh.TotalBl.isServicePackageItem((com.pelrirex.pos.model.TicketItemBaseModel) item);
            case 20:
                return com.pelrirex.pos.bl.foh.TotalBl.isRetailItem((com.pelrirex.pos.model.TicketItemBaseModel) item);
            case 21:
                return ((com.pelrirex.pos.model.TicketItemBaseModel) item).getIsAllowTicketDiscount();
            case 22:
                return ((com.pelrirex.pos.model.TicketItemBaseModel) item).getIsTaxable();
            default:
                return ((com.pelrirex.pos.model.TicketItemBaseModel) item).getIsTaxable();
        }
    }

    @Override
    public final double applyAsDouble(Object item) {
        // Every case, the default included, casts to Double, so this method needs a stream already
        // mapped to boxed values, for example by apply() at the value one lower.
        switch (this.switching_field) {
            case 1:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapPaymentAndTips((Double) item);
            case 4:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapTotalAllowForTicketDiscount((Double) item);
            case 6:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapTicketDiscount((Double) item);
            case 8:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapItemRequestTax((Double) item);
            case 11:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapTipableItemsTotal((Double) item);
            case 13:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapTipableProduct((Double) item);
            case 16:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapTipableService((Double) item);
            case 19:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapTipableItem((Double) item);
            case 24:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapTaxableAllowForTicketDiscount((Double) item);
            case 26:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapTotalPayment((Double) item);
            default:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapItemRequest((Double) item);
        }
    }

    @Override
    public final Object apply(Object item) {
        // The item type depends on the case: payments at 0 and 25, DiscountInfoBaseModel at 5,
        // RequestInfoBaseModel at 7 and the default, and ticket items at 3, 10, 12, 15, 18 and 23.
        switch (this.switching_field) {
            case 0:
                return ((com.pelrirex.pos.model.TicketPaymentBaseModel) item).getTip();
            case 3:
                return com.pelrirex.pos.bl.foh.TotalBl.getTicketAllowAmount((com.pelrirex.pos.model.TicketItemBaseModel) item);
            case 5:
                return ((com.pelrirex.pos.model.DiscountInfoBaseModel) item).getTotalAmount();
            case 7:
                return ((com.pelrirex.pos.model.RequestInfoBaseModel) item).getTotalTax();
            case 10:
                return com.pelrirex.pos.bl.foh.TotalBl.getItemAmountTotal((com.pelrirex.pos.model.TicketItemBaseModel) item);
            case 12:
                return com.pelrirex.pos.bl.foh.TotalBl.getItemAmountSum((com.pelrirex.pos.model.TicketItemBaseModel) item);
            case 15:
                return com.pelrirex.pos.bl.foh.TotalBl.getItemAmountWithRequests((com.pelrirex.pos.model.TicketItemBaseModel) item);
            case 18:
                return com.pelrirex.pos.bl.foh.TotalBl.getItemAmountWithTax((com.pelrirex.pos.model.TicketItemBaseModel) item);
            case 23:
                return com.pelrirex.pos.bl.foh.TotalBl.getTaxableAllowAmount((com.pelrirex.pos.model.TicketItemBaseModel) item);
            case 25:
                return com.pelrirex.pos.bl.foh.TotalBl.getPaymentAmountWithTip((com.pelrirex.pos.model.TicketPaymentBaseModel) item);
            // The default reads getTotalAmount from a RequestInfoBaseModel, matching
            // applyAsDouble()'s default unwrapItemRequest, just as case 7 reads getTotalTax for
            // case 8's unwrapItemRequestTax.
            default:
                return ((com.pelrirex.pos.model.RequestInfoBaseModel) item).getTotalAmount();
        }
    }
}
