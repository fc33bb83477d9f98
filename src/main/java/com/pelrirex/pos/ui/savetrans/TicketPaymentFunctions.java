/*
 * Acts as either a filter or a number extractor over TicketPaymentBaseModel items, with kind
 * choosing which check or which amount field is used.
 */
package com.pelrirex.pos.ui.savetrans;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.TicketPaymentBaseModel;

public final class TicketPaymentFunctions implements ToDoubleFunction, Predicate {
    public final int kind;

    public TicketPaymentFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        // kind 0 filters with isNotAidlPayment and every other kind with isNotAidlModel, so an
        // instance built for summing (kinds 1 to 3) still answers test through isNotAidlModel.
        switch (this.kind) {
            case 0:
                return SaveTransFragment.isNotAidlPayment((TicketPaymentBaseModel) obj);
            default:
                return SaveTransFragment.isNotAidlModel((TicketPaymentBaseModel) obj);
        }
    }

    @Override
    public final double applyAsDouble(Object obj) {
        // kind 1 reads the amount, 3 reads the tip, and 2 or any other value, including 0, reads
        // the surcharge; doubleValue is called on the getter's result, so a null value throws
        // NullPointerException.
        switch (this.kind) {
            case 1:
                return ((TicketPaymentBaseModel) obj).getAmount().doubleValue();
            case 2:
            default:
                return ((TicketPaymentBaseModel) obj).getSurcharge().doubleValue();
            case 3:
                return ((TicketPaymentBaseModel) obj).getTip().doubleValue();
        }
    }
}
