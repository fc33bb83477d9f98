/*
 * Turns a time picked for one appointment item into a change of that item's time. The picker calls
 * onSelectTime, which builds an AddApptMiscNew from the presenter's view, presenter and context.
 * It then runs a ChangeItemTimeNewCmd with the stored item index and the presenter's current
 * AppointmentWrapper.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment;

import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.AddApptMiscNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.ChangeItemTimeNewCmd;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;

import java.util.Date;

class ItemTimePickerCallback implements BsDateTimePicker.IDateTimePickerCallback {
    public final MakeAppointmentPresenter presenter;
    /**
     * Position of the appointment item whose time this callback changes, fixed when the picker is
     * opened for that item.
     */
    public final int index;

    public ItemTimePickerCallback(final MakeAppointmentPresenter presenter, final int index) {
        this.presenter = presenter;
        this.index = index;
    }

    /**
     * Picking only a date does nothing; only a picked time changes the item.
     */
    @Override
    public void onSelectDate(Date selectedDate) {
    }

    @Override
    public void onSelectTime(Date selectedDate) {
        // The wrapper is read from the presenter at selection time, so the command works on
        // whatever appointment is open then.
        AddApptMiscNew addEditAppointmentMiscItem = new AddApptMiscNew(presenter.getAppointmentView(), presenter, presenter.getPresenterContext());
        Invoker.run(new ChangeItemTimeNewCmd(addEditAppointmentMiscItem, index, selectedDate, presenter.getAppointmentWrapper()));
    }
}
