/*
 * Tests models against one fixed string by passing that string and the model to a static match
 * method on a repository class, chosen by caseIndex. Indices 0 to 8 each pick one method, and 9 or
 * any other value picks LoyaltyLogRtRepository$6.matchesLoyaltyLogKey.
 */
package com.pelrirex.pos.repository;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.LoyaltyLogModel;

/* Shared string-filter predicate; caseIndex selects which repository filter is used. */
public final class ModelFilterPredicate implements Predicate {
    public final int caseIndex;
    public final String filterValue;

    /**
     * Takes the string first and the index second, the reverse of the field order; nothing is
     * validated, so a null string is passed on to the match method as it is.
     */
    public ModelFilterPredicate(String str, int i) {
        this.caseIndex = i;
        this.filterValue = str;
    }

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(Object obj) {
        int i = this.caseIndex;
        String str = this.filterValue;
        switch (i) {
            case 0:
                return ActivityLogRtRepository$6.matchesActivityLog(str, (ActivityLogModel) obj);
            case 1:
                return AttendanceRtRepository$10.matchesAttendance(str, (AttendanceModel) obj);
            case 2:
                return AttendanceRtRepository$6.matchesAttendance(str, (AttendanceModel) obj);
            case 3:
                return AttendanceRtRepository$6.matchesAttendanceKey(str, (AttendanceModel) obj);
            case 4:
                return AttendanceRtRepository$8.matchesAttendance(str, (AttendanceModel) obj);
            case 5:
                return DailySurchargeRtRepository$6.matchesDailySurcharge(str, (DailySurchargeModel) obj);
            case 6:
                return GiftCardLogRtRepository$8.matchesGiftCardLog(str, (GiftCardLogModel) obj);
            case 7:
                return LoyaltyLogRtRepository$4.matchesLoyaltyLog(str, (LoyaltyLogModel) obj);
            case 8:
                return LoyaltyLogRtRepository$6.matchesLoyaltyLog(str, (LoyaltyLogModel) obj);
            default:
                return LoyaltyLogRtRepository$6.matchesLoyaltyLogKey(str, (LoyaltyLogModel) obj);
        }
    }
}
