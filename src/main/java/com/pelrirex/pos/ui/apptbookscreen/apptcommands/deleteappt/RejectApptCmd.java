/*
 * Wraps a request to reject one appointment, identified by appointmentId, so it can run later
 * through ICommand by forwarding the stored id, user info and IxlaFenPresenter to
 * DeleteAppt.tryRejectAppointment.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.IxlaFenPresenter;

public class RejectApptCmd implements ICommand {
    private final DeleteAppt deleteAppt;
    private final String appointmentId;
    private final UserInfoBaseModel defaultApptDto;
    private final IxlaFenPresenter ixlaFenPresenter;

    public RejectApptCmd(final DeleteAppt deleteAppt, final String appointmentId, final UserInfoBaseModel defaultApptDto,
                         final IxlaFenPresenter ixlaFenPresenter) {
        this.deleteAppt = deleteAppt;
        this.appointmentId = appointmentId;
        this.ixlaFenPresenter = ixlaFenPresenter;
        this.defaultApptDto = defaultApptDto;
    }

    @Override
    public void execute() {
        // The target takes the id first, while the constructor takes the DeleteAppt first; all
        // values are passed as stored, without null checks.
        deleteAppt.tryRejectAppointment(this.appointmentId, this.defaultApptDto, this.ixlaFenPresenter);
    }
}
