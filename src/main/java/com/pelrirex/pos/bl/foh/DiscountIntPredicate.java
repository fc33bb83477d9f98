/*
 * Tests int values with one of two static DiscountBl checks. A membership, ticket parameters and a
 * count are bound at construction, and each test(value) call passes all four to the chosen check.
 * The last constructor argument picks the check: 0 selects matchMonthlyFree, and any other value
 * selects matchMonthlyLimit.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;

public final class DiscountIntPredicate implements IntPredicate {

    // Selects which case test() handles.
    public final int switching_field;
    public final EMembershipBaseModel membership;
    public final TicketParm ticketParm;
    public final int count;

    public DiscountIntPredicate(EMembershipBaseModel membership, TicketParm ticketParm, int count, int i) {
        this.switching_field = i;
        this.membership = membership;
        this.ticketParm = ticketParm;
        this.count = count;
    }

    @Override
    public final boolean test(int value) {
        switch (this.switching_field) {
            case 0:
                return com.pelrirex.pos.bl.foh.DiscountBl.matchMonthlyFree(this.membership, this.ticketParm, this.count, value);
            // Every value other than 0 lands here, negatives included, so 1 and 7 both give
            // matchMonthlyLimit.
            default:
                return com.pelrirex.pos.bl.foh.DiscountBl.matchMonthlyLimit(this.membership, this.ticketParm, this.count, value);
        }
    }
}
