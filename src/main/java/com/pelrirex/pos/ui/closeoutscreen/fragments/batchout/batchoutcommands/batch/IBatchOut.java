/*
 * Contract shared by both batch out variants, used by BatchOutProc for delegation.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch;

import com.pelrirex.pos.model.TicketPaymentBaseModel;

import java.util.Date;
import java.util.List;

interface IBatchOut
{
	 void batchSummary(Date batchDate);
	 void batchClose(Date batchDate, List<TicketPaymentBaseModel> ticketPayments);

}
