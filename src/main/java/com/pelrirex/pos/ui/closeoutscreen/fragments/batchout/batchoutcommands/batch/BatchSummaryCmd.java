package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch;

import com.pelrirex.pos.ui.ICommand;

import java.util.Date;

/**
 * Command holding a date that, when executed, asks BatchOutProc for a batch summary.
 */
public class BatchSummaryCmd implements ICommand
{
	private final BatchOutProc batchOutProc;
	private final Date batchDate;

	public BatchSummaryCmd(BatchOutProc batchOutProc,
	                       final Date batchDate)
	{
		this.batchOutProc = batchOutProc;
		this.batchDate = batchDate;
	}

	@Override
	public void execute()
	{
		this.batchOutProc.batchSummary(this.batchDate);
	}
}
