/*
 * Callbacks a presenter uses to show unassigned appointments, clear the unassign flag and redraw
 * the list. Each is marked @CallOnMainThread so ThirtyInch runs it on the main thread.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment;

import com.pelrirex.pos.model.dto.UnAssignApptDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface UnAssignAppointmentView extends PFTiView {
    @CallOnMainThread
    void loadUnAssignAppointments(List<UnAssignApptDto> unAssignApptDtos);

    @CallOnMainThread
    void turnOffUnAssignFlag();

    @CallOnMainThread
    void refreshAdapter();
}
