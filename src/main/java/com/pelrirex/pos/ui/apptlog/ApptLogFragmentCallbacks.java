package com.pelrirex.pos.ui.apptlog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrirex.pos.ui.dialog.BsDateRangePicker;

import java.util.Date;

/**
 * Passes the swipe-refresh and date-range picker events to the handlers of the fragment it wraps.
 */
public final class ApptLogFragmentCallbacks implements SwipeRefreshLayout.OnRefreshListener, BsDateRangePicker.IDateRangePickerCallback {
    public final ApptLogFragment fragment;

    public ApptLogFragmentCallbacks(ApptLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.refreshApptLogs();
    }

    @Override
    public final void onSelectDateRange(Date date, Date date2) {
        // Both dates are passed on in the order the picker gives them; nothing here checks that
        // the start comes before the end.
        this.fragment.applyDateRange(date, date2);
    }
}
