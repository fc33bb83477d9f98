/*
 * Adapts one SaveTransPresenter to two callback interfaces: picking a date range in the picker
 * calls reconcileForDates with both dates, and running it as an IReturnResult returns the
 * presenter's first ticket.
 */
package com.pelrirex.pos.ui.savetrans;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.ui.dialog.BsDateRangePicker;

import java.util.Date;

public final class DateRangeCallback implements BsDateRangePicker.IDateRangePickerCallback, IReturnResult {
    public final SaveTransPresenter presenter;

    @Override
    public final void onSelectDateRange(Date fromDate, Date toDate) {
        this.presenter.reconcileForDates(fromDate, toDate);
    }

    @Override
    public final Object execute() {
        return this.presenter.getFirstTicket();
    }

    public DateRangeCallback(SaveTransPresenter presenter) {
        this.presenter = presenter;
    }
}
