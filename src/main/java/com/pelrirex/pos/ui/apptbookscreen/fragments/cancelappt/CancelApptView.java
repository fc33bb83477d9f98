/*
 * Contract the presenter uses to hand the grouped cancel and no-show list to the UI and to request
 * a redraw after a selection changes; both calls run on the main thread.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt;

import com.pelrirex.pos.model.dto.UnAssignApptDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface CancelApptView extends PFTiView {
    @CallOnMainThread
    void loadCancelNoshowAppointments(List<UnAssignApptDto> unAssignApptDtos);

    @CallOnMainThread
    void refreshAdapter();
}
