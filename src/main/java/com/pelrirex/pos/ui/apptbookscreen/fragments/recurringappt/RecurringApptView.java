/*
 * View contract for the recurring-appointment screen, whose calls ThirtyInch runs on the main
 * thread.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.recurringappt;

import com.pelrirex.pos.model.dto.RecurrenceDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface RecurringApptView extends PFTiView {

    @CallOnMainThread
    void initialize();

    /**
     * Returns the view's recurrence settings as a RecurrenceDto.
     */
    @CallOnMainThread
    RecurrenceDto getSelectParm();

}
