/*
 * Chooses a batch out implementation once, from this station's gateway setting, and forwards both
 * batch operations to it. A gateway of NONE selects the PAX version; any other gateway selects the
 * gateway version, so changing the setting takes effect only for a new instance.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch;

import android.content.Context;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.CreditCardGateway;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutView;

import java.util.Date;
import java.util.List;

public class BatchOutProc extends BatchOutBase
{

	private final IBatchOut batchOut;

	public BatchOutProc(BatchOutView batchOutView, BatchOutPresenter batchOutPresenter,
	                    Context context)
	{
		super(batchOutView, batchOutPresenter, context);

		if(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardGateway().equals(CreditCardGateway.NONE))
			batchOut = new BatchOutPax(batchOutView, batchOutPresenter, context);
		else
			batchOut = new BatchOutBridgePay(batchOutView, batchOutPresenter, context);
	}

	public final void batchClose(Date batchDate, List<TicketPaymentBaseModel> ticketPayments)
	{
		this.batchOut.batchClose(batchDate,ticketPayments);
	}

	public final void batchSummary(Date batchDate)
	{
		this.batchOut.batchSummary(batchDate);
	}
}
