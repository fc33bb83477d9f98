/*
 * Predicate that decides whether an employee belongs to a week-view group, forwarding to one of
 * two static matchers picked by the selector given at construction.
 */
package com.pelrirex.pos.ui.apptbookscreen;

import com.alamkanak.weekview.WeekViewGroup;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewFragment;

public final class EmployeeFilter implements Predicate<Object> {

    public final int selector;
    public final WeekViewGroup group;

    public EmployeeFilter(final WeekViewGroup weekViewGroup, final int n) {
        this.selector = n;
        this.group = weekViewGroup;
    }

    @Override
    public final boolean test(final Object object) {
        // Selector 0 uses the activity's matcher and any other value uses the booking fragment's;
        // the argument is cast to EmployeeBaseModel, so other types throw ClassCastException.
        switch (this.selector) {
            case 0:
                return ApptBookScreenActivity.isEmployeeGroupMatch(this.group, (EmployeeBaseModel)object);
            default:
                return MakeAppointmentNewFragment.matchesGroupEmployee(this.group, (EmployeeBaseModel)object);
        }
    }
}
