/*
 * Packs several stream callbacks into one class keyed by kind: test keeps or drops ticket payments
 * and payment types through static checks on the presenter classes, and applyAsInt maps a ticket
 * payment to its used points.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToIntFunction;
import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;

public final class PaymentFilter implements Predicate, ToIntFunction {
    // Selects which filter test(Object) applies
    public final int kind;

    public PaymentFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(Object obj) {
        // Every kind maps the same way, so applyAsInt works for any kind as long as the item is a
        // TicketPaymentBaseModel.
        switch (this.kind) {
            default:
                return ((TicketPaymentBaseModel) obj).getUsedPoints();
        }
    }

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(Object obj) {
        // Kinds 0 to 3 expect TicketPaymentBaseModel and all others ProfilePaymentTypeBaseModel;
        // kinds 6 and 7 both keep only enabled payment types, and any kind above 7 goes to
        // acceptsFallbackPaymentType.
        switch (this.kind) {
            case 0:
                return FixPaymentPresenter$6.filterTipPayment((TicketPaymentBaseModel) obj);
            case 1:
                return FixPaymentPresenter$6.filterReceivedPayment((TicketPaymentBaseModel) obj);
            case 2:
                return FixPaymentPresenter$6.filterReceivedPaymentByType((TicketPaymentBaseModel) obj);
            case 3:
                return FixPaymentPresenter$6.filterReceivedPaymentByState((TicketPaymentBaseModel) obj);
            case 4:
                return FixPaymentPresenter.acceptsPaymentType((ProfilePaymentTypeBaseModel) obj);
            case 5:
                return FixPaymentPresenter.acceptsProfilePaymentType((ProfilePaymentTypeBaseModel) obj);
            case 6:
                return ((ProfilePaymentTypeBaseModel) obj).getIsEnabled();
            case 7:
                return ((ProfilePaymentTypeBaseModel) obj).getIsEnabled();
            default:
                return FixPaymentPresenter.acceptsFallbackPaymentType((ProfilePaymentTypeBaseModel) obj);
        }
    }
}
