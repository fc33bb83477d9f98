package com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.UnAssignAppointmentPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.UiUtilities;

import java.util.Date;
import java.util.List;

/**
 * Confirmation callback for assigning an appointment. OK builds the change set on the calling
 * thread, writes it to the cache, then saves it in the background. Cancel only turns assign mode
 * off.
 */
class UnAssignAppt$3 implements BsMessage.IBsMessageCallback {
    public final UnAssignAppt self;
    public final String employeeId;
    public final String appointmentId;
    public final List employees;
    public final UserInfoBaseModel model;
    public final Date date;
    public final UnAssignAppointmentPresenter presenter;

    public UnAssignAppt$3(final UnAssignAppt this$0, final String employeeId, final String appointmentId, final List employees, final UserInfoBaseModel model, final Date date, final UnAssignAppointmentPresenter presenter) {
        super();

        this.self = this$0;
        this.employeeId = employeeId;
        this.appointmentId = appointmentId;
        this.employees = employees;
        this.model = model;
        this.date = date;
        this.presenter = presenter;
    }

    Boolean saveBatchCombo(JobCombo combo) {
        this.self.dbService.saveBatchComboAsync(combo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        return Boolean.TRUE;
    }

    @Override
    public void onCancelClicked() {
        this.presenter.turnOffUnAssign();
    }

    @Override
    public void onOkClicked() {
        try  {
            final JobCombo combo = new JobCombo();
            // An employee id missing from the lookup shows a message and changes nothing.
            final EmployeeBaseModel memberInfo = POSApplication.lookupWrapper.getLookUpEmployee().getItem(this.employeeId);
            if (memberInfo != null) {
                this.self.appointmentBl.assignAppointment(combo, this.appointmentId, memberInfo, this.employees, this.model);
                // An empty combo means assignAppointment produced no change, so there is no cache
                // write, no save and no refresh.
                if (combo.getAddObjects().size() > 0 || combo.getRemoveObjects().size() > 0) {
                    // The cache is written before the background batch save starts.
                    this.self.dbService.saveAppointmentToCache(combo);
                    TinyTask.perform(() -> saveBatchCombo(combo)).whenDone(new UnAssignAppt$3$1(this)).go();
                }
            } else {
                UnAssignAppt.getView(this.self).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this employee");

            }
        } catch (Exception ex) {
            // Catches only failures from building and caching the change set. Failures in the
            // background save go to UnAssignAppt$3$1.onFail.
            UnAssignAppt.getView(this.self).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }
}
