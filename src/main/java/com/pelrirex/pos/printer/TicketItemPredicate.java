/*
 * Adapts one of three PrinterWrapper ticket-item match checks to a Stream predicate. It binds a
 * map entry and a selector kind, so a filter can call test on each item.
 */
package com.pelrirex.pos.printer;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.TicketItemBaseModel;

import java.util.Map;

public final class TicketItemPredicate implements Predicate {
    public final int kind;
    public final Map.Entry entry;

    public TicketItemPredicate(Map.Entry entry, int kind) {
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        Map.Entry entry2 = this.entry;
        // Kinds 0 and 1 pick their own check, and every other value falls to
        // matchesWorkOrderEmployee. An argument that is not a TicketItemBaseModel fails the cast.
        switch (i) {
            case 0:
                return PrinterWrapper.matchesEntryEmployee(entry2, (TicketItemBaseModel) obj);
            case 1:
                return PrinterWrapper.matchesPreWorkOrderEmployee(entry2, (TicketItemBaseModel) obj);
            default:
                return PrinterWrapper.matchesWorkOrderEmployee(entry2, (TicketItemBaseModel) obj);
        }
    }
}
