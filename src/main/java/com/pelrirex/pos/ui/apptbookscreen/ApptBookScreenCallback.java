/*
 * Adapts one activity to two callback interfaces, a bottom-sheet menu listener and a stream
 * Predicate over week-view events, with the int selector given at construction deciding which
 * activity method each call is forwarded to.
 */
package com.pelrirex.pos.ui.apptbookscreen;

import android.view.MenuItem;

import com.alamkanak.weekview.fork.WeekViewEvent;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.ui.dialog.BsMenu;

public final class ApptBookScreenCallback implements Predicate, BsMenu.IBsDashboardMenuCallback {

    /**
     * Fixed at construction and read by both onSelectedItem and test; each switch sends any value
     * it does not list to its default branch.
     */
    public final int selector;
    public final ApptBookScreenActivity activity;

    public ApptBookScreenCallback(final ApptBookScreenActivity activity, final int i) {
        this.selector = i;
        this.activity = activity;
    }

    @Override
    public final void onSelectedItem(final MenuItem menuItem) {
        // Selector 1 goes to the status menu handler; any other value goes to the book menu
        // handler.
        switch (this.selector) {
            case 1:
                activity.onViewClickedMenuItem(menuItem);                return;
            default:
                activity.onAppointmentBookMenuItemClicked(menuItem);                return;
        }
    }

    @Override
    public final boolean test(final Object object) {
        // Selector 0 checks the normal selection, and every other value, 1 included, uses the
        // reset check; the argument is cast to WeekViewEvent, so any other type throws
        // ClassCastException.
        switch (this.selector) {
            case 0:
                return activity.isSelectedEvent((WeekViewEvent)object);
            default:
                return activity.isSelectedEventForReset((WeekViewEvent)object);
        }
    }
}
