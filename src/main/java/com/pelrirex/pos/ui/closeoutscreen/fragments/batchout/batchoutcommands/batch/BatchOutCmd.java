/*
 * Wraps a batch close request as a command, capturing the date and card payments at construction
 * so execute can later hand them to BatchOutProc unchanged.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch;

import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.Date;
import java.util.List;

public class BatchOutCmd implements ICommand
{
	private final BatchOutProc batchOutProc;
	private final Date batchDate;
	private final List<TicketPaymentBaseModel> creditCardTrans;

	public BatchOutCmd(BatchOutProc batchOutProc,
	                   final Date batchDate,
	                   final List<TicketPaymentBaseModel> creditCardTrans)
	{
		this.batchOutProc = batchOutProc;
		this.batchDate = batchDate;
		this.creditCardTrans = creditCardTrans;
	}

	@Override
	public void execute()
	{
		this.batchOutProc.batchClose(this.batchDate, this.creditCardTrans);
	}
}
