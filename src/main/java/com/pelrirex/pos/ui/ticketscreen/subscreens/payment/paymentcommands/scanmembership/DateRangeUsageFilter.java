/*
 * Adapts one of four ScanMemberShip static date checks to the annimon stream Predicate interface.
 * A stream of MonthlyUsedItemsBaseModel items can then be filtered against one fixed DateRangeDto
 * chosen at construction.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.MonthlyUsedItemsBaseModel;
import com.pelrirex.pos.model.dto.DateRangeDto;

public final class DateRangeUsageFilter implements Predicate {

    // Selects which ScanMemberShip date range check is applied.
    public final int type;
    /**
     * The range passed unchanged as the first argument to whichever check type selects.
     */
    public final DateRangeDto dateRangeDto;

    /**
     * The range comes first and the selector second, so new DateRangeUsageFilter(range, 2) tests
     * each item with isUsageInPeriod.
     */
    public DateRangeUsageFilter(DateRangeDto dateRangeDto, int i) {
        this.type = i;
        this.dateRangeDto = dateRangeDto;
    }

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(Object obj) {
        int i = this.type;
        DateRangeDto dateRangeDto = this.dateRangeDto;
        // Any type other than 0, 1 or 2 (for example 3 or -1) falls to isUsageWithinRange. An
        // element that is not a MonthlyUsedItemsBaseModel throws ClassCastException at the cast.
        switch (i) {
            case 0:
                return ScanMemberShip.isUsageInRange(dateRangeDto, (MonthlyUsedItemsBaseModel) obj);
            case 1:
                return ScanMemberShip.isUsageInDateRange(dateRangeDto, (MonthlyUsedItemsBaseModel) obj);
            case 2:
                return ScanMemberShip.isUsageInPeriod(dateRangeDto, (MonthlyUsedItemsBaseModel) obj);
            default:
                return ScanMemberShip.isUsageWithinRange(dateRangeDto, (MonthlyUsedItemsBaseModel) obj);
        }
    }
}
