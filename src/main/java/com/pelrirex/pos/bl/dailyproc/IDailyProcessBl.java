/*
 * Declares the two daily-processing operations callers use: a data reset for a job over a date
 * range, and a list of card terminal batches filtered by main-terminal flag and type.
 */
package com.pelrirex.pos.bl.dailyproc;

import android.content.Context;

import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.dto.BatchDto;

import java.util.Date;
import java.util.List;

/**
 * Interface to access DailyProcessBl
 */

public interface IDailyProcessBl {

    void dataReset(JobCombo combo, Date from, Date to, Context context) throws IllegalAccessException, InstantiationException;

    List<BatchDto> getCreditCardTerminals(boolean mainTerminal, String terminalType);

}
