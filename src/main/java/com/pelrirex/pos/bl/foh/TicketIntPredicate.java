/*
 * An int predicate tests an int n against a TicketParm and a string, both captured at
 * construction, with kind picking the helper in FixTicketBl, TicketPaymentBl, TicketItemBl,
 * TicketBl or DiscountBl. Every branch passes parm, text and n in that order, so the helper
 * receives the full context and the predicate itself holds no logic.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.model.dto.TicketParm;

public final class TicketIntPredicate implements IntPredicate {
    public final int kind;
    public final TicketParm parm;
    public final String text;

    /**
     * The parameter order is parm, text, kind, unlike StringFilterPredicate, which takes text then
     * kind. Swapping arguments at a call site would not compile for the parm but would for
     * strings.
     */
    public TicketIntPredicate(final TicketParm parm, final String text, final int kind) {
        this.kind = kind;
        this.parm = parm;
        this.text = text;
    }

    @Override
    public final boolean test(final int n) {
        final int kind = this.kind;
        final String text = this.text;
        final TicketParm parm = this.parm;
        switch (kind) {
            // Any kind outside 0 to 6, including negative values, lands here. It stands for
            // VoidItem's inline check, which has the same body as kind 1's.
            default: {
                return FixTicketBl.hasServicePackageItemGroup(parm, text, n);
            }
            case 6: {
                return TicketPaymentBl.hasPaymentWithId(parm, text, n);
            }
            case 5: {
                return TicketItemBl.matchesItemAt(parm, text, n);
            }
            case 4: {
                return TicketBl.isSplitTipForEmployee(parm, text, n);
            }
            case 3: {
                return TicketBl.matchesTicketEntry(parm, text, n);
            }
            case 2: {
                return TicketBl.isTipEntryForEmployee(parm, text, n);
            }
            case 1: {
                return FixTicketBl.hasServicePackageItemGroup(parm, text, n);
            }
            case 0: {
                return DiscountBl.matchTicketCoupon(parm, text, n);
            }
        }
    }
}
