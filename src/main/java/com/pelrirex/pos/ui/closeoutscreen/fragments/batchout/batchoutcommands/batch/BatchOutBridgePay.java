/*
 * Runs the batch out for stations that use a card gateway, in two phases. batchClose asks for
 * confirmation, tallies the given payments onto each terminal record, picks terminals with
 * transactions and starts a close. ccBatchResponse then follows the close with a clear when the
 * used terminal's profile has terminals, and finishes with closeBatch on the tallied records.
 * batchDtoForBatchOuts and the inherited batchOption carry state from the request to the callback,
 * so a close callback must follow a batchClose on the same object. batchSummary reports totals
 * without closing anything.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.ccprocessing.magensa.MagensaEnum;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutView;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class BatchOutBridgePay extends BatchOutBase implements CreditProcWrapper.CreditProcCallBack, IBatchOut
{
	/**
	 * Terminal records built by the last batchClose; ccBatchResponse stamps batch numbers on them
	 * and passes them to closeBatch.
	 */
	private List<BatchDto> batchDtoForBatchOuts;


	public BatchOutBridgePay(BatchOutView batchOutView, BatchOutPresenter batchOutPresenter,
										Context context)
	{
		super(batchOutView, batchOutPresenter,  context);

	}


	@Override
	public void batchClose(Date batchDate, List<TicketPaymentBaseModel> ticketPayments)
	{
		this.batchDate = batchDate;

		// All work happens only after the user confirms; cancelling leaves state untouched.
		view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE,"Are you sure you want to BATCH OUT?",true,true, new BsMessage.IBsMessageCallback()
		{
			@Override
			public void onOkClicked()
			{
				try
				{
					batchDtoForBatchOuts = new ArrayList<>();
					batchDtoForBatchOuts = dailyProcessBl.getCreditCardTerminals(true, "");
					// With no terminals returned, nothing is sent and no message is shown.
					if (batchDtoForBatchOuts.size() > 0)
					{
						List<BatchDto> batchDtos = new ArrayList<>();
						for (BatchDto t : batchDtoForBatchOuts)
						{
							// Each record starts marked done with an empty error code and message
							// before its totals are added.
							t.setIsDone(true);
							t.setErrorCode("");
							t.setErrorMessage("");

							// Keeps only payments whose station and card terminal number both
							// match this record.
							List<TicketPaymentBaseModel> collectBatchOut = RetroStream.getStream(ticketPayments)
									.filter(i -> i.getStationNum().equals(t.getStationNum())).
											filter(i -> i.getCreditCardInfo().getTerminalNum().equals(t.getTerminalDto().getTerminalNum())).
											collect(Collectors.toList());
							for (TicketPaymentBaseModel paymentBaseModel : collectBatchOut)
							{
								t.setBatchCount(t.getBatchCount() + 1);
								// Adds to whatever count and total the record already holds; for
								// example, a 10.00 payment with a 0.30 surcharge plus a 5.00
								// payment with none adds 2 to the count and 15.30 to the total.
								t.setBatchTotal(t.getBatchTotal() + paymentBaseModel.getAmount() + paymentBaseModel.getSurcharge());

							}
							// Prefers this station's own terminal, matched by station number and
							// its PAX terminal number, but only if it has at least one payment.
							if (t.getStationNum() == POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum() &&
									t.getTerminalDto().getTerminalNum() == POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getTerminalPax().getTerminalNum() &&
									t.getBatchCount() > 0)
							{
								t.setIsUsedToBatch(true);
								batchDtos.add(t);
							}
						}
						if (batchDtos.size() > 0)
						{
							// Set before the call so ccBatchResponse, reached through this object
							// as the callback, knows a close is pending.
							batchOption = BatchOption.BATCH_CLOSE;
							POSApplication.POSApp.getCreditProcWrapper().batchCloseAllTerminal(batchDtos, context, BatchOutBridgePay.this);
						}
						else
						{
							// Nothing to batch on this station's terminal: fall back to the first terminal with transactions
							List<BatchDto> newBatchDtoForBatchOuts = RetroStream.getStream(batchDtoForBatchOuts)
									.filter(i -> i.getBatchCount() > 0).collect(Collectors.toList());
							if(newBatchDtoForBatchOuts.size() > 0)
							{
								// Only the first matching record is flagged as used, although
								// every record with payments is sent.
								newBatchDtoForBatchOuts.get(0).setIsUsedToBatch(true);
								batchOption = BatchOption.BATCH_CLOSE;
								POSApplication.POSApp.getCreditProcWrapper().batchCloseAllTerminal(newBatchDtoForBatchOuts, context, BatchOutBridgePay.this);
							}
							else
							{
								view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "There are no terminals with any transactions");
							}
						}

					}
				}
				catch (Exception e)
				{
					// Any exception, including from the lookups, ends the attempt with an error
					// dialog showing its message and stack trace.
					view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
				}
			}

			@Override
			public void onCancelClicked()
			{

			}
		});
	}

	@Override
	public void batchSummary(Date batchDate)
	{
		try
		{
			this.batchDate = batchDate;
			// PAX summarizes every terminal returned; Magensa summarizes only this station's
			// terminal as a credit card sale; any other EDC type does nothing.
			switch (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType())
			{
				case PAX:
					List<BatchDto> batchDtos = dailyProcessBl.getCreditCardTerminals(true, "");
					if (batchDtos.size() > 0)
					{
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
	public void ccInitResponse(String terminalNum, String batch, String msg, String msgDisplay)
	{

	}

	@Override
	public void ccBatchResponse(List<BatchDto> batchList)
	{
		// Branches on the batchOption set by the request that led here.
		switch (batchOption)
		{
			case BATCH_SUMMARY:

				String print = thermalPrintBl.getBatchSummary(batchList, false);
				view.showMessageMonoSpace(UiUtilities.DialogTitleType.BATCH_SUMMARY, null, false, print);
				break;
			case BATCH_CLOSE:
				// Success is judged only by the first result's error code being empty.
				if(TextUtils.isEmpty(batchList.get(0).getErrorCode()))
				{
					String profileId="";
					for (BatchDto dto: batchDtoForBatchOuts)
					{
						// The first result's batch number is copied onto every record, including
						// those not used to batch.
						dto.setBatchNo(batchList.get(0).getBatchNo());

						if(dto.getIsUsedToBatch())
						{
							List<ProfileBaseModel> profileBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProfile().getProfileBaseModels()).filter(i -> i.getStationNum().equals(dto.getStationNum())).
									filter(i -> i.getCreditCardOption().getTerminalPax().getTerminalNum().equals(dto.getTerminalDto().getTerminalNum()))
									.collect(Collectors.toList());
							if(profileBaseModels.size() > 0)
							{
								// If several records were used, the last match wins; profileId
								// stays empty when none match.
								profileId = profileBaseModels.get(0).getId();
							}
						}
					}
					// Terminals tied to that profile decide whether a clear runs before the batch
					// is closed locally.
					List<BatchDto> batchDtos = dailyProcessBl.getCreditCardTerminals(true, profileId);
					if (batchDtos.size() > 0)
					{
						batchOption = BatchOption.BATCH_CLEAR;
						InputParmDto parmDto = new InputParmDto();
						parmDto.setEdcType(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType());
						POSApplication.POSApp.getCreditProcWrapper().batchClearAllTerminal(batchDtos, context, BatchOutBridgePay.this);

					}
					else
					{
						closeBatch(batchDtoForBatchOuts);
					}
				}
				else
				{
					// On failure no clear runs and the local batch stays open.
					view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, batchList.get(0).getErrorMessage());
				}


				break;
			case BATCH_CLEAR:
				// Passes the records tallied in batchClose, not the list the clear returned.
				closeBatch(batchDtoForBatchOuts);
				break;
		}
	}

	@Override
	public void ccResponse(CcResponseDto ccResponseDto)
	{
		// Single card responses go to the inherited handler.
		handleCcResponse(ccResponseDto);
	}

	@Override
	public void onNotifyStatus(String status, String errorCodeOrMessage)
	{

	}
}
