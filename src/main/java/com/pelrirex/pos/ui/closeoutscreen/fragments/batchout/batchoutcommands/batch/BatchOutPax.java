/*
 * Runs the batch out for stations without a card gateway. batchSummary works exactly as in the
 * gateway version. batchClose, after confirmation, closes every terminal returned by
 * dailyProcessBl, and ccBatchResponse passes the returned batch list straight to closeBatch with
 * no clear step. The inherited batchOption links each request to its callback.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch;

import android.content.Context;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.ccprocessing.magensa.MagensaEnum;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutView;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.UiUtilities;

import java.util.Date;
import java.util.List;

class BatchOutPax extends BatchOutBase implements CreditProcWrapper.CreditProcCallBack, IBatchOut
{

	public BatchOutPax(BatchOutView batchOutView, BatchOutPresenter batchOutPresenter,
										Context context)
	{
		super(batchOutView, batchOutPresenter,  context);

	}

	@Override
	public void batchSummary(Date batchDate)
    {
        try
        {
            this.batchDate = batchDate;
			// PAX summarizes every terminal returned; Magensa summarizes only this station's
			// terminal as a credit card sale; other EDC types do nothing.
			switch (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType())
            {


				case PAX:
					List<BatchDto> batchDtos = dailyProcessBl.getCreditCardTerminals(true, "");
					if(batchDtos.size() > 0)
					{
						// Set before the request so ccBatchResponse prints a summary instead of
						// closing.
						batchOption = BatchOption.BATCH_SUMMARY;
						InputParmDto parmDto = new InputParmDto();
						parmDto.setEdcType(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType());
						POSApplication.POSApp.getCreditProcWrapper().batchSummaryAllTerminal(batchDtos, parmDto, context, this, true);
					}
					break;
				case MAGENSA_TEST:
				case MAGENSA_LIVE:
					InputParmDto inputParmDto = new InputParmDto();
					inputParmDto.setTerminalTransactionType(InputParmDto.TerminalTransactionType.CREDITCARD);
					inputParmDto.setTransType(String.valueOf(MagensaEnum.TransType.SALE));
					TerminalDto terminalDto = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();

					POSApplication.POSApp.getCreditProcWrapper().batchSummary(terminalDto, inputParmDto, context, this);
					break;
            }


        }
        catch (Exception e)
        {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Override
	public void batchClose(Date batchDate, List<TicketPaymentBaseModel> ticketPayments)
    {
        this.batchDate = batchDate;
        // Work starts only when the user confirms; cancel does nothing.
        view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE,"Are you sure you want to BATCH OUT?",true ,true, new BsMessage.IBsMessageCallback()
		{
			@Override
			public void onCancelClicked()
			{

			}

			@Override
			public void onOkClicked()
			{
				try
				{
					List<BatchDto> batchDtos = dailyProcessBl.getCreditCardTerminals(true, "");
					// No terminals means no close and no message.
					if(batchDtos.size() > 0)
					{
						batchOption = BatchOption.BATCH_CLOSE;
						POSApplication.POSApp.getCreditProcWrapper().batchCloseAllTerminal(batchDtos, context, BatchOutPax.this);
					}
				}
				catch (Exception e)
				{
					view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
				}

			}
		});
    }

	@Override
	public void ccInitResponse(String terminalNum, String batch, String msg, String msgDisplay)
	{

	}

	@Override
	public void ccBatchResponse(List<BatchDto> batchList)
	{
		// Only summary and close are handled; any other batchOption is ignored.
		switch (batchOption)
        {
            case BATCH_SUMMARY:

                String  print = thermalPrintBl.getBatchSummary(batchList, false);
                view.showMessageMonoSpace(UiUtilities.DialogTitleType.BATCH_SUMMARY, null, false, print);
                break;
            case BATCH_CLOSE:
                // Uses the list returned by the terminals, so closeBatch sees their batch numbers
                // and results.
                closeBatch(batchList);
                break;
        }
	}

	@Override
	public void ccResponse(CcResponseDto ccResponseDto)
	{
		handleCcResponse(ccResponseDto);
	}

	@Override
	public void onNotifyStatus(String status, String errorCodeOrMessage)
	{

	}
}
