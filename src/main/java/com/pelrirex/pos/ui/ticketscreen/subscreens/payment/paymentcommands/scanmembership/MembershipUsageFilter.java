/*
 * Wraps one of four ScanMemberShip static matchers as an annimon stream Predicate. It fixes a
 * ScanMemberShip instance and an int argument, so each stream element is tested against both.
 * Types 0 and 2 expect MembershipLimitLimitBaseModel elements; type 1 and the default expect
 * MonthlyUsedItemsBaseModel.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.MembershipLimitLimitBaseModel;
import com.pelrirex.pos.model.MonthlyUsedItemsBaseModel;

public final class MembershipUsageFilter implements Predicate {
    // Selects which ScanMemberShip check is applied.
    public final int type;
    public final ScanMemberShip scanMemberShip;

    public final int value;

    /**
     * The int value comes second and the selector last. For example, new MembershipUsageFilter(s,
     * 5, 2) stores value 5 and type 2, so test calls isLimitMatch(s, 5, item).
     */
    public MembershipUsageFilter(ScanMemberShip scanMemberShip, int i, int i2) {
        this.type = i2;
        this.scanMemberShip = scanMemberShip;
        this.value = i;
    }

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(Object obj) {
        int i = this.type;
        ScanMemberShip scanMemberShip = this.scanMemberShip;
        int i2 = this.value;
        // Any type outside 0 to 2 uses isUsageMatch. Streaming the wrong element kind for the
        // chosen type throws ClassCastException at the cast.
        switch (i) {
            case 0:
                return ScanMemberShip.isFreeLimitMatch(scanMemberShip, i2, (MembershipLimitLimitBaseModel) obj);
            case 1:
                return ScanMemberShip.isFreeUsageMatch(scanMemberShip, i2, (MonthlyUsedItemsBaseModel) obj);
            case 2:
                return ScanMemberShip.isLimitMatch(scanMemberShip, i2, (MembershipLimitLimitBaseModel) obj);
            default:
                return ScanMemberShip.isUsageMatch(scanMemberShip, i2, (MonthlyUsedItemsBaseModel) obj);
        }
    }
}
