/*
 * Predicate that keeps a selected dialog item and checks each streamed element against it. Kind 0
 * compares payments through SavedPaymentsLoadedCallback, while kinds 1 to 3 and every other kind
 * compare discounts through the matching FixDiscount helper.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.dialog.SelectItem;

// Predicate matching against a selected dialog item; kind selects the check.
public final class SaveTicketItemFilter implements Predicate<Object> {
    public final int kind;
    public final SelectItem item;
    /**
     * The arguments come in the order item, then kind, which is the reverse of the field order.
     */
    public SaveTicketItemFilter(SelectItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }
    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 0:
                return SavedPaymentsLoadedCallback.isSelectedPayment(item, (TicketPaymentBaseModel) o);
            case 1:
                return FixDiscount.matchesTicketDiscount(item, (DiscountBaseModel) o);
            case 2:
                return FixDiscount.matchesRemoveDiscount(item, (DiscountBaseModel) o);
            case 3:
                return FixDiscount.matchesAddDiscount(item, (DiscountBaseModel) o);
            // Any kind above 3 or below 0 runs the remove-ticket-discount match, so o must then be
            // a DiscountBaseModel.
            default:
                return FixDiscount.matchesRemoveTicketDiscount(item, (DiscountBaseModel) o);
        }
    }
}
