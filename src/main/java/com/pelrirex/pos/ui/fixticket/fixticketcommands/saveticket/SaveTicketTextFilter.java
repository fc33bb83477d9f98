/*
 * Predicate that keeps a text: kind 0 matches ticket items by card number through
 * GiftCardNumberKeypadCallback, and any other kind matches attendance records whose user id equals
 * the text.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.TicketItemBaseModel;

// Predicate matching against a captured text; kind selects the check.
public final class SaveTicketTextFilter implements Predicate<Object> {
    public final int kind;
    public final String text;
    public SaveTicketTextFilter(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }
    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 0:
                return GiftCardNumberKeypadCallback.matchesCardNumber(text, (TicketItemBaseModel) o);
            default:
                return ((AttendanceModel) o).getUserInfo().getId().equals(text);
        }
    }
}
