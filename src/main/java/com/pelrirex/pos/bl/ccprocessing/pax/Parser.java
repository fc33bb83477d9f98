/*
 * Converts results from a PAX POSLink payment terminal, delivered as Android Message objects, into
 * the app's CcResponseDto for batch close, device management, payment, report and last-transaction
 * calls. Each public process method switches on msg.what: 100 carries an SDK response object in
 * msg.obj, 101 and 102 carry error text in the Bundle, and any other value uses msg.obj's text.
 * For what 100 the method first copies the SDK fields through a set*Response helper, then sends a
 * "000000" result code to a private setReturn* builder that fills the full DTO, while other codes
 * yield a DTO with just a return code and error text. All methods are static and share no state,
 * so calls need no particular order.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

import android.os.Message;
import android.text.TextUtils;

import com.pax.poslink.BatchResponse;
import com.pax.poslink.ManageResponse;
import com.pax.poslink.PaymentResponse;
import com.pax.poslink.ReportResponse;
import com.pelrirex.pos.bl.ccprocessing.BatchCountDetailDto;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.SettlementDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.Utilities;

/**
 * Package-private holder of static methods only; nothing here keeps state between calls, so the
 * methods can be called from any thread that owns its Message and DTO inputs.
 */
class Parser {
    /**
     * Parses a terminal amount field, which is still in cents at this point; callers divide by 100
     * themselves. Text that Double.parseDouble rejects, such as "" or "12a", logs a stack trace
     * and yields 0.00, so one malformed field contributes zero to a sum instead of aborting the
     * whole settlement. Example: "1250" gives 1250.0, and "" gives 0.0.
     */
    private static double convertToDouble(String amount) {
        double result;
        try {
            result =  Double.parseDouble(amount);
        }
        catch (NumberFormatException ex)
        {
            ex.printStackTrace();
            result = 0.00;
        }
        return result;
    }
    /**
     * Parses a terminal count field and maps anything Integer.parseInt rejects to 0 after logging
     * the stack trace. That covers null, "", a decimal such as "3.0", and values outside the int
     * range. Example: "7" gives 7, "" gives 0, and "007" gives 7.
     */
    private static int convertToInt(String count) {
        int result;
        try {
            result = Integer.parseInt(count);
        }
        catch (NumberFormatException ex)
        {
            ex.printStackTrace();
            result = 0;
        }
        return result;
    }
    // msg.what 100 carries the terminal response object; 101 and 102 carry a text in the "Message" extra.
    public static CcResponseDto processBatchResponse(TerminalDto terminalDto, Message msg) {
        // Every branch of the switch below assigns this variable, so the method returns a DTO
        // rather than null unless an exception escapes.
        CcResponseDto paymentResponseDto = null;

        switch (msg.what) {
            case 100:
                // The cast assumes what 100 always travels with a BatchResponse; any other object
                // type in msg.obj throws ClassCastException here.
                BatchResponse batchResponse = (BatchResponse)msg.obj;
                setBatchResponse(batchResponse);
                // Switching on a String compares it by equals; a null ResultCode would throw
                // NullPointerException from the switch itself. Only "000000" reaches the
                // settlement builder. Every other code, listed or not, yields a DTO whose return
                // code is the terminal's code.
                switch (batchResponse.ResultCode)
                {
                    case "000000":
                        // On this success path the builder sets an empty return code and error
                        // text, while the error paths put the terminal's code into the return
                        // code.
                        paymentResponseDto = setReturnBatchResponse( terminalDto, batchResponse);
                        break;
                    // 100001 and 100002 build exactly the same DTO as the default branch: terminal
                    // code plus terminal text.
                    case "100001":
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(batchResponse.ResultCode);
                        paymentResponseDto.setErrorText(batchResponse.ResultTxt);
                        break;
                    case "100002":
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(batchResponse.ResultCode);
                        paymentResponseDto.setErrorText(batchResponse.ResultTxt);
                        break;
                    // Only this code rewrites the text. Example: ResultTxt "NOT FOUND" becomes the
                    // error text "No Transactions on batch - NOT FOUND".
                    case "100023":
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(batchResponse.ResultCode);
                        paymentResponseDto.setErrorText(String.format("No Transactions on batch - %s", batchResponse.ResultTxt));
                        break;
                    default:
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(batchResponse.ResultCode);
                        paymentResponseDto.setErrorText(batchResponse.ResultTxt);
                        break;
                }
                break;
            case 101:
            case 102:
                String errorMsg = msg.getData().getString("Message");
                paymentResponseDto = new CcResponseDto();
                // The message type itself becomes the return code as text, so what 102 gives
                // returnCode "102". Bundle.getString returns null when the "Message" key is
                // absent, and that null becomes the error text.
                paymentResponseDto.setReturnCode(String.valueOf(msg.what));
                paymentResponseDto.setErrorText(errorMsg);
                break;
            default:
                // Any what value other than 100, 101 or 102 lands here; the error text is whatever
                // msg.obj's toString returns.
                String infoMsg = msg.obj.toString();
                paymentResponseDto = new CcResponseDto();
                paymentResponseDto.setReturnCode(String.valueOf(msg.what));
                paymentResponseDto.setErrorText(infoMsg);
                break;
        }
        return paymentResponseDto;
    }
    /**
     * Handles the terminal's reply to a last-transaction query, which arrives as a ReportResponse,
     * and uses the request's transaction type to decide how much of it to keep.
     */
    public static CcResponseDto processLastTransResponse(TerminalDto terminalDto, InputParmDto inputParmDto, Message msg) {
        CcResponseDto paymentResponseDto = null;

        switch (msg.what) {
            case 100:
                ReportResponse reportResponse = (ReportResponse)msg.obj;
                setReportResponse(reportResponse);
                // Unlike the batch, manage and report handlers, this one checks only for "000000";
                // no other code gets special text.
                if (reportResponse.ResultCode.equals("000000")) {
                    // Transaction types are compared against the string form of the PaxEnums
                    // constants. For RETURN, VOID or INQUIRY a successful lookup still returns the
                    // bare DTO, with return code "000000" and the terminal's text as error text,
                    // and no terminal, amount or card fields are filled.
                    if (inputParmDto.getTransType().equals(String.valueOf(PaxEnums.TransType.RETURN)) ||
                        inputParmDto.getTransType().equals(String.valueOf(PaxEnums.TransType.VOID)) ||
                        inputParmDto.getTransType().equals(String.valueOf(PaxEnums.TransType.INQUIRY))) {
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(reportResponse.ResultCode);
                        paymentResponseDto.setErrorText(reportResponse.ResultTxt);
                    } else if (!TextUtils.isEmpty(reportResponse.ApprovedAmount)) {
                        paymentResponseDto = setReturnLastTransResponse(terminalDto, inputParmDto,reportResponse);
                    } else {
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(reportResponse.ResultCode);
                        paymentResponseDto.setErrorText(reportResponse.ResultTxt);
                    }
                } else {
                    // Any non-success code is returned as is, with the terminal text as error
                    // text.
                    paymentResponseDto = new CcResponseDto();
                    paymentResponseDto.setReturnCode(reportResponse.ResultCode);
                    paymentResponseDto.setErrorText(reportResponse.ResultTxt);
                }
                break;
            case 101:
            case 102:
                // Same 101/102 handling as the batch path: the return code is "101" or "102", and
                // the error text comes from the Bundle's "Message" entry.
                String errorMsg = msg.getData().getString("Message");
                paymentResponseDto = new CcResponseDto();
                paymentResponseDto.setReturnCode(String.valueOf(msg.what));
                paymentResponseDto.setErrorText(errorMsg);
                break;
            default:
                String infoMsg = msg.obj.toString();
                paymentResponseDto = new CcResponseDto();
                paymentResponseDto.setReturnCode(String.valueOf(msg.what));
                paymentResponseDto.setErrorText(infoMsg);
                break;
        }
        return paymentResponseDto;
    }
    /**
     * Same dispatch shape as processBatchResponse, but for device management replies such as
     * serial number, model, variable reads and card reads. The success path fills those fields in
     * place of settlement data.
     */
    public static CcResponseDto processManageResponse(TerminalDto terminalDto, Message msg) {
        CcResponseDto paymentResponseDto = null;

        switch (msg.what) {
            case 100:
                ManageResponse manageResponse = (ManageResponse)msg.obj;
                setManageResponse(manageResponse);
                switch (manageResponse.ResultCode)
                {
                    case "000000":
                        // Only "000000" reaches setReturnManageResponse, which sets an empty
                        // return code.
                        paymentResponseDto = setReturnManageResponse( terminalDto, manageResponse);
                        break;
                    case "100001":
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(manageResponse.ResultCode);
                        paymentResponseDto.setErrorText(manageResponse.ResultTxt);
                        break;
                    case "100002":
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(manageResponse.ResultCode);
                        paymentResponseDto.setErrorText(manageResponse.ResultTxt);
                        break;
                    case "100023":
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(manageResponse.ResultCode);
                        // Manage replies with code 100023 get the same "No Transactions on batch -
                        // " prefix as batch and report replies.
                        paymentResponseDto.setErrorText(String.format("No Transactions on batch - %s", manageResponse.ResultTxt));
                        break;
                    default:
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(manageResponse.ResultCode);
                        paymentResponseDto.setErrorText(manageResponse.ResultTxt);
                        break;
                }
                break;
            case 101:
            case 102:
                String errorMsg = msg.getData().getString("Message");
                paymentResponseDto = new CcResponseDto();
                paymentResponseDto.setReturnCode(String.valueOf(msg.what));
                paymentResponseDto.setErrorText(errorMsg);
                break;
            default:
                // Any unlisted what value falls back to msg.obj's text, as in the other handlers.
                String infoMsg = msg.obj.toString();
                paymentResponseDto = new CcResponseDto();
                paymentResponseDto.setReturnCode(String.valueOf(msg.what));
                paymentResponseDto.setErrorText(infoMsg);
                break;
        }
        return paymentResponseDto;
    }
    /**
     * Handles sale, return, void, inquiry and other payment replies, and passes the request's
     * input parameters through to the builder for tender and transaction details.
     */
    public static CcResponseDto processPaymentResponse(TerminalDto terminalDto, InputParmDto inputParmDto, Message msg) {
        CcResponseDto paymentResponseDto = null;

        switch (msg.what) {
            case 100:
                PaymentResponse paymentResponse = (PaymentResponse) msg.obj;
                setPaymentResponse(paymentResponse);

                // All three inner branches call the same builder. So any "000000" result gets the
                // full DTO whatever the transaction type and whether or not ApprovedAmount is
                // empty.
                if (paymentResponse.ResultCode.equals("000000")) {
                    if (inputParmDto.getTransType().equals(String.valueOf(PaxEnums.TransType.RETURN)) ||
                            inputParmDto.getTransType().equals(String.valueOf(PaxEnums.TransType.VOID)) ||
                            inputParmDto.getTransType().equals(String.valueOf(PaxEnums.TransType.INQUIRY))) {
                        paymentResponseDto = setReturnPaymentResponse(terminalDto, inputParmDto, paymentResponse);
                    } else if (!TextUtils.isEmpty(paymentResponse.ApprovedAmount)) {
                        paymentResponseDto = setReturnPaymentResponse(terminalDto, inputParmDto, paymentResponse);
                    } else {
                        paymentResponseDto = setReturnPaymentResponse(terminalDto, inputParmDto, paymentResponse);
                    }
                } else {
                    // Non-success codes build only the return code and error text; no amount, card
                    // or terminal data is attached.
                    paymentResponseDto = new CcResponseDto();
                    paymentResponseDto.setReturnCode(paymentResponse.ResultCode);
                    paymentResponseDto.setErrorText(paymentResponse.ResultTxt);
                }
                break;
            case 101:
            case 102:
                // Error messages posted as what 101 or 102 carry their text in the Bundle rather
                // than in msg.obj.
                String errorMsg = msg.getData().getString("Message");
                paymentResponseDto = new CcResponseDto();
                paymentResponseDto.setReturnCode(String.valueOf(msg.what));
                paymentResponseDto.setErrorText(errorMsg);
                break;
            default:
                String infoMsg = msg.obj.toString();
                paymentResponseDto = new CcResponseDto();
                paymentResponseDto.setReturnCode(String.valueOf(msg.what));
                paymentResponseDto.setErrorText(infoMsg);
                break;
        }
        return paymentResponseDto;
    }
    /**
     * Dispatch for local totals reports; success goes to setReturnReportResponse, which parses
     * counts strictly.
     */
    public static CcResponseDto processReportResponse(TerminalDto terminalDto, Message msg) {
        CcResponseDto paymentResponseDto = null;

        switch (msg.what) {
            case 100:
                ReportResponse reportResponse = (ReportResponse)msg.obj;
                setReportResponse(reportResponse);
                switch (reportResponse.ResultCode)
                {
                    case "000000":
                        // The report builder uses Integer.parseInt and Double.parseDouble
                        // directly, not the lenient helpers above. A blank or non-numeric count or
                        // amount in a "000000" report therefore throws NumberFormatException out
                        // of this method instead of becoming 0.
                        paymentResponseDto = setReturnReportResponse( terminalDto, reportResponse);
                        break;
                    case "100001":
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(reportResponse.ResultCode);
                        paymentResponseDto.setErrorText(reportResponse.ResultTxt);
                        break;
                    case "100002":
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(reportResponse.ResultCode);
                        paymentResponseDto.setErrorText(reportResponse.ResultTxt);
                        break;
                    case "100023":
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(reportResponse.ResultCode);
                        // Same prefix rule as the batch handler. Example: ResultTxt "NONE" becomes
                        // "No Transactions on batch - NONE".
                        paymentResponseDto.setErrorText(String.format("No Transactions on batch - %s", reportResponse.ResultTxt));
                        break;
                    default:
                        paymentResponseDto = new CcResponseDto();
                        paymentResponseDto.setReturnCode(reportResponse.ResultCode);
                        paymentResponseDto.setErrorText(reportResponse.ResultTxt);
                        break;
                }
                break;
            case 101:
            case 102:
                String errorMsg = msg.getData().getString("Message");
                paymentResponseDto = new CcResponseDto();
                paymentResponseDto.setReturnCode(String.valueOf(msg.what));
                paymentResponseDto.setErrorText(errorMsg);
                break;
            default:
                String infoMsg = msg.obj.toString();
                paymentResponseDto = new CcResponseDto();
                paymentResponseDto.setReturnCode(String.valueOf(msg.what));
                paymentResponseDto.setErrorText(infoMsg);
                break;
        }
        return paymentResponseDto;
    }
    // Copies the terminal's batch response fields into a PaxBatchResponse.
    private static void setBatchResponse(BatchResponse batchResponse) {
        PaxBatchResponse paxBatchResponse = new PaxBatchResponse();

        paxBatchResponse.setResultCode(batchResponse.ResultCode);
        paxBatchResponse.setResultTxt(batchResponse.ResultTxt);
        paxBatchResponse.setCreditCount(batchResponse.CreditCount);
        paxBatchResponse.setCreditAmount(batchResponse.CreditAmount);
        paxBatchResponse.setDebitCount(batchResponse.DebitCount);
        paxBatchResponse.setDebitAmount(batchResponse.DebitAmount);
        paxBatchResponse.setEbtCount(batchResponse.EBTCount);
        paxBatchResponse.setEbtAmount(batchResponse.EBTAmount);
        paxBatchResponse.setGiftCount(batchResponse.GiftCount);
        paxBatchResponse.setGiftAmount(batchResponse.GiftAmount);
        paxBatchResponse.setLoyaltyCount(batchResponse.LoyaltyCount);
        paxBatchResponse.setLoyaltyAmount(batchResponse.LoyaltyAmount);
        paxBatchResponse.setCashCount(batchResponse.CashCount);
        paxBatchResponse.setCashAmount(batchResponse.CashAmount);
        paxBatchResponse.setTimestamp(batchResponse.Timestamp);
        paxBatchResponse.setTid(batchResponse.TID);
        paxBatchResponse.setMid(batchResponse.MID);
        paxBatchResponse.setHostTraceNum(batchResponse.HostTraceNum);
        paxBatchResponse.setBatchNum(batchResponse.BatchNum);
        paxBatchResponse.setAuthCode(batchResponse.AuthCode);
        paxBatchResponse.setHostCode(batchResponse.HostCode);
        paxBatchResponse.setHostResponse(batchResponse.HostResponse);
        paxBatchResponse.setMessage(batchResponse.Message);
        paxBatchResponse.setExtData(batchResponse.ExtData);
        paxBatchResponse.setSafTotalCount(batchResponse.SAFTotalCount);
        paxBatchResponse.setSafTotalAmount(batchResponse.SAFTotalAmount);
        paxBatchResponse.setSafUploadedCount(batchResponse.SAFUploadedCount);
        paxBatchResponse.setSafUploadedAmount(batchResponse.SAFUploadedAmount);
        paxBatchResponse.setSafFailedCount(batchResponse.SAFFailedCount);
        paxBatchResponse.setSafFailedTotal(batchResponse.SAFFailedTotal);
        paxBatchResponse.setSafDeletedCount(batchResponse.SAFDeletedCount);
        paxBatchResponse.setBatchFailedRefNum(batchResponse.BatchFailedRefNum);
        paxBatchResponse.setBatchFailedCount(batchResponse.BatchFailedCount);
    }
    // Copies the terminal's manage response fields into a PaxManageResponse.
    private static void setManageResponse(ManageResponse manageResponse) {
        PaxManageResponse paxManageResponse = new PaxManageResponse();
        paxManageResponse.setResultCode(manageResponse.ResultCode);
        paxManageResponse.setResultTxt(manageResponse.ResultTxt);
        paxManageResponse.setsN(manageResponse.SN);
        paxManageResponse.setModelName(manageResponse.ModelName);
        paxManageResponse.setPrimaryFirmVersion(manageResponse.PrimaryFirmVersion);
        paxManageResponse.setMacAddress(manageResponse.MacAddress);
        paxManageResponse.setLinesPerScreen(manageResponse.LinesPerScreen);
        paxManageResponse.setCharsPerLine(manageResponse.CharsPerLine);
        paxManageResponse.setVarValue(manageResponse.VarValue);
        paxManageResponse.setVarValue1(manageResponse.VarValue1);
        paxManageResponse.setVarValue2(manageResponse.VarValue2);
        paxManageResponse.setVarValue3(manageResponse.VarValue3);
        paxManageResponse.setVarValue4(manageResponse.VarValue4);
        paxManageResponse.setButtonNum(manageResponse.ButtonNum);
        paxManageResponse.setPinBlock(manageResponse.PinBlock);
        paxManageResponse.setkSN(manageResponse.KSN);
        paxManageResponse.setEntryMode(manageResponse.EntryMode);
        paxManageResponse.setEncryptionTransmissionBlock(manageResponse.EncryptionTransmissionBlock);
        paxManageResponse.setTrack1Data(manageResponse.Track1Data);
        paxManageResponse.setTrack2Data(manageResponse.Track2Data);
        paxManageResponse.setTrack3Data(manageResponse.Track3Data);
        paxManageResponse.setpAN(manageResponse.PAN);
        paxManageResponse.setExpiryDate(manageResponse.ExpiryDate);
        paxManageResponse.setServiceCode(manageResponse.ServiceCode);
        paxManageResponse.setcVVCode(manageResponse.CVVCode);
        paxManageResponse.setZipCode(manageResponse.ZipCode);
        paxManageResponse.setCardHolderName(manageResponse.CardHolderName);
        paxManageResponse.setqRCode(manageResponse.QRCode);
        paxManageResponse.setText(manageResponse.Text);
        paxManageResponse.setContactlessTransactionPath(manageResponse.ContactlessTransactionPath);
        paxManageResponse.setAuthorizationResult(manageResponse.AuthorizationResult);
        paxManageResponse.setSignatureFlag(manageResponse.SignatureFlag);
        paxManageResponse.setOnlinePINFlag(manageResponse.OnlinePINFlag);
        paxManageResponse.seteMVData(manageResponse.EMVData);
        paxManageResponse.setStatus("");
        paxManageResponse.setSignStatus(manageResponse.SignStatus);
        paxManageResponse.setLabelSelected(manageResponse.LabelSelected);
        paxManageResponse.setExtData(manageResponse.ExtData);
 }
    // Copies the terminal's payment response fields into a PaxPaymentResponse.
    private static void setPaymentResponse(PaymentResponse paymentResponse) {
        PaxPaymentResponse paxPaymentResponse = new PaxPaymentResponse();

        paxPaymentResponse.setResultCode(paymentResponse.ResultCode);
        paxPaymentResponse.setResultTxt(paymentResponse.ResultTxt);
        paxPaymentResponse.setAuthCode(paymentResponse.AuthCode);
        paxPaymentResponse.setApprovedAmount(paymentResponse.ApprovedAmount);
        paxPaymentResponse.setAvsResponse(paymentResponse.AvsResponse);
        paxPaymentResponse.setBogusAccountNum(paymentResponse.BogusAccountNum);
        paxPaymentResponse.setCardType(paymentResponse.CardType);
        paxPaymentResponse.setCvResponse(paymentResponse.CvResponse);
        paxPaymentResponse.setHostCode(paymentResponse.HostCode);
        paxPaymentResponse.setHostResponse(paymentResponse.HostResponse);
        paxPaymentResponse.setMessage(paymentResponse.Message);
        paxPaymentResponse.setRefNum(paymentResponse.RefNum);
        paxPaymentResponse.setRemainingBalance(paymentResponse.RemainingBalance);
        paxPaymentResponse.setExtraBalance(paymentResponse.ExtraBalance);
        paxPaymentResponse.setRequestedAmount(paymentResponse.RequestedAmount);
        paxPaymentResponse.setTimestamp(paymentResponse.Timestamp);
        paxPaymentResponse.setSigFileName(paymentResponse.SigFileName);
        paxPaymentResponse.setSignData(paymentResponse.SignData);
        paxPaymentResponse.setExtData(paymentResponse.ExtData);
    }
    // Copies the terminal's report response fields into a PaxReportResponse.
    private static void setReportResponse(ReportResponse reportResponse) {
        PaxReportResponse paxReportResponse = new PaxReportResponse();

        paxReportResponse.setResultCode(reportResponse.ResultCode);
        paxReportResponse.setResultTxt(reportResponse.ResultTxt);
        paxReportResponse.setEdcType(reportResponse.EDCType);
        paxReportResponse.setTotalRecord(reportResponse.TotalRecord);
        paxReportResponse.setRecordNumber(reportResponse.RecordNumber);
        paxReportResponse.setPaymentType(reportResponse.PaymentType);
        paxReportResponse.setOrigPaymentType(reportResponse.OrigPaymentType);
        paxReportResponse.setHostTraceNum(reportResponse.HostTraceNum);
        paxReportResponse.setBatchNum(reportResponse.BatchNum);
        paxReportResponse.setAuthCode(reportResponse.AuthCode);
        paxReportResponse.setHostCode(reportResponse.HostCode);
        paxReportResponse.setHostResponse(reportResponse.HostResponse);
        paxReportResponse.setMessage(reportResponse.Message);
        paxReportResponse.setApprovedAmount(reportResponse.ApprovedAmount);
        paxReportResponse.setRemainingBalance(reportResponse.RemainingBalance);
        paxReportResponse.setExtraBalance(reportResponse.ExtraBalance);
        paxReportResponse.setBogusAccountNum(reportResponse.BogusAccountNum);
        paxReportResponse.setCardType(reportResponse.CardType);
        paxReportResponse.setCvResponse(reportResponse.CvResponse);
        paxReportResponse.setRefNum(reportResponse.RefNum);
        paxReportResponse.seteCRRefNum(reportResponse.ECRRefNum);
        paxReportResponse.setTimestamp(reportResponse.Timestamp);
        paxReportResponse.setInvNum(reportResponse.InvNum);
        paxReportResponse.setClerkID(reportResponse.ClerkID);
        paxReportResponse.setShiftID(reportResponse.ShiftID);
        paxReportResponse.setReportType(reportResponse.ReportType);
        paxReportResponse.setCreditCount(reportResponse.CreditCount);
        paxReportResponse.setCreditAmount(reportResponse.CreditAmount);
        paxReportResponse.setDebitCount(reportResponse.DebitCount);
        paxReportResponse.setDebitAmount(reportResponse.DebitAmount);
        paxReportResponse.setEbtCount(reportResponse.EBTCount);
        paxReportResponse.setEbtAmount(reportResponse.EBTAmount);
        paxReportResponse.setGiftCount(reportResponse.GiftCount);
        paxReportResponse.setGiftAmount(reportResponse.GiftAmount);
        paxReportResponse.setLoyaltyCount(reportResponse.LoyaltyCount);
        paxReportResponse.setLoyaltyAmount(reportResponse.LoyaltyAmount);
        paxReportResponse.setCashCount(reportResponse.CashCount);
        paxReportResponse.setCashAmount(reportResponse.CashAmount);
        paxReportResponse.setCheckCount(reportResponse.CHECKCount);
        paxReportResponse.setCheckAmount(reportResponse.CHECKAmount);
        paxReportResponse.setExtData(reportResponse.ExtData);
        paxReportResponse.setTransTotal(reportResponse.TransTotal);
        paxReportResponse.setVisaCount(reportResponse.VisaCount);
        paxReportResponse.setVisaAmount(reportResponse.VisaAmount);
        paxReportResponse.setMasterCardCount(reportResponse.MasterCardCount);
        paxReportResponse.setMasterCardAmount(reportResponse.MasterCardAmount);
        paxReportResponse.setAmexCount(reportResponse.AMEXCount);
        paxReportResponse.setAmexAmount(reportResponse.AMEXAmount);
        paxReportResponse.setDinersCount(reportResponse.DinersCount);
        paxReportResponse.setDinersAmount(reportResponse.DinersAmount);
        paxReportResponse.setDiscoverCount(reportResponse.DiscoverCount);
        paxReportResponse.setDiscoverAmount(reportResponse.DiscoverAmount);
        paxReportResponse.setJcbCount(reportResponse.JCBCount);
        paxReportResponse.setJcbAmount(reportResponse.JCBAmount);
        paxReportResponse.setEnRouteCount(reportResponse.enRouteCount);
        paxReportResponse.setEnRouteAmount(reportResponse.enRouteAmount);
        paxReportResponse.setExtendedCount(reportResponse.ExtendedCount);
        paxReportResponse.setExtendedAmount(reportResponse.ExtendedAmount);
        paxReportResponse.setVisaFleetAmount(reportResponse.VisaFleetAmount);
        paxReportResponse.setVisaFleetCount(reportResponse.VisaFleetCount);
        paxReportResponse.setMasterCardFleetCount(reportResponse.MasterCardFleetCount);
        paxReportResponse.setMasterCardFleetAmount(reportResponse.MasterCardFleetAmount);
        paxReportResponse.setFleetOneCount(reportResponse.FleetOneCount);
        paxReportResponse.setFleetOneAmount(reportResponse.FleetOneAmount);
        paxReportResponse.setFleetwideCount(reportResponse.FleetwideCount);
        paxReportResponse.setFleetwideAmount(reportResponse.FleetwideAmount);
        paxReportResponse.setFuelmanCount(reportResponse.FuelmanCount);
        paxReportResponse.setFuelmanAmount(reportResponse.FuelmanAmount);
        paxReportResponse.setGascardCount(reportResponse.GascardCount);
        paxReportResponse.setGascardAmount(reportResponse.GascardAmount);
        paxReportResponse.setVoyagerCount(reportResponse.VoyagerCount);
        paxReportResponse.setVoyagerAmount(reportResponse.VoyagerAmount);
        paxReportResponse.setWrightExpressCount(reportResponse.WrightExpressCount);
        paxReportResponse.setWrightExpressAmount(reportResponse.WrightExpressAmount);
    }

    /**
     * Builds the successful batch-close DTO. Header fields (auth code, host code, batch number,
     * time, message) are copied, and the six tender totals are summed into a SettlementDto.
     * Parsing goes through convertToInt and convertToDouble, so a blank or malformed field counts
     * as zero instead of failing the close.
     */
    private static CcResponseDto setReturnBatchResponse(TerminalDto terminalDto, BatchResponse batchResult) {
        CcResponseDto paymentResponseDto = new CcResponseDto();
        paymentResponseDto.setTerminalDto(terminalDto);
        // This placeholder is replaced by the filled settlement just before the method returns.
        paymentResponseDto.setSettlementDto(new SettlementDto());
        // An empty return code and error text are what this success path reports, in contrast to
        // the six-digit codes on the failure paths.
        paymentResponseDto.setReturnCode("");
        paymentResponseDto.setErrorText("");
        paymentResponseDto.setAuthCode(batchResult.AuthCode);
        paymentResponseDto.setHostCode(batchResult.HostCode);
        paymentResponseDto.setBatchId(batchResult.BatchNum);
        // The authorization time is set only when the terminal sent a timestamp; otherwise it
        // stays at CcResponseDto's default.
        if (!TextUtils.isEmpty(batchResult.Timestamp))
            paymentResponseDto.setAuthDt(Util.convertPaxFormatToDateTime(batchResult.Timestamp));
        paymentResponseDto.setMessage(batchResult.Message);
        SettlementDto settlementDto = new SettlementDto();
        settlementDto.setBatchCountDetailDto(new BatchCountDetailDto());
        settlementDto.setBatchNum(batchResult.BatchNum);
        // The check count is not part of this sum. Example: CreditCount "3", DebitCount "2" and
        // the other four counts "" give 3 + 2 + 0 + 0 + 0 + 0 = 5.
        settlementDto.setBatchCount(
                convertToInt(batchResult.CreditCount) + convertToInt(batchResult.DebitCount) +
                        convertToInt(batchResult.EBTCount) + convertToInt(batchResult.GiftCount) +
                        convertToInt(batchResult.LoyaltyCount) + convertToInt(batchResult.CashCount));
        // Amounts arrive in cents.
        settlementDto.setBatchTotal((convertToDouble(batchResult.CreditAmount) +
                        convertToDouble(batchResult.DebitAmount) + convertToDouble(batchResult.EBTAmount) +
                        convertToDouble(batchResult.GiftAmount) + convertToDouble(batchResult.LoyaltyAmount) +
                        convertToDouble(batchResult.CashAmount)) / 100.00);

        // Each per-tender amount is converted from cents with String.valueOf, so no two-decimal
        // formatting is applied. Example: CreditAmount "1250" is stored as "12.5", "1200" as
        // "12.0", and a blank amount as "0.0". With DebitAmount "500" and the rest blank, the
        // batch total above is (1250 + 500) / 100 = 17.5.
        settlementDto.getBatchCountDetailDto().setCreditCount(String.valueOf(convertToInt(batchResult.CreditCount)));
        settlementDto.getBatchCountDetailDto().setCreditAmount(String.valueOf(convertToDouble(batchResult.CreditAmount) / 100.0));
        settlementDto.getBatchCountDetailDto().setDebitCount(String.valueOf(convertToInt(batchResult.DebitCount)));
        settlementDto.getBatchCountDetailDto().setDebitAmount(String.valueOf(convertToDouble(batchResult.DebitAmount) / 100.0));
        settlementDto.getBatchCountDetailDto().seteBTCount(String.valueOf(convertToInt(batchResult.EBTCount)));
        settlementDto.getBatchCountDetailDto().seteBTAmount(String.valueOf(convertToDouble(batchResult.EBTAmount) / 100.00));
        settlementDto.getBatchCountDetailDto().setGiftCount(String.valueOf(convertToInt(batchResult.GiftCount)));
        settlementDto.getBatchCountDetailDto().setGiftAmount(String.valueOf(convertToDouble(batchResult.GiftAmount) / 100.0));
        settlementDto.getBatchCountDetailDto().setLoyaltyCount(String.valueOf(convertToInt(batchResult.LoyaltyCount)));
        settlementDto.getBatchCountDetailDto().setLoyaltyAmount(String.valueOf(convertToDouble(batchResult.LoyaltyAmount) / 100.0));
        settlementDto.getBatchCountDetailDto().setCashCount(String.valueOf(convertToInt(batchResult.CashCount)));
        settlementDto.getBatchCountDetailDto().setCashAmount(String.valueOf(convertToDouble(batchResult.CashAmount) / 100.0));
        // No check fields are read from the batch result, so the check count and amount are fixed
        // at "0". The report path, by contrast, fills them from the terminal.
        settlementDto.getBatchCountDetailDto().setCheckCount("0");
        settlementDto.getBatchCountDetailDto().setCheckAmount("0");
        // Attaching the filled settlement here overwrites the empty SettlementDto set at the top.
        paymentResponseDto.setSettlementDto(settlementDto);
        return paymentResponseDto;
    }
    /**
     * Builds the full DTO for a last-transaction lookup. The shape matches
     * setReturnPaymentResponse, but it reads from a ReportResponse and sets no merchant fee, token
     * or signature.
     */
    private static CcResponseDto setReturnLastTransResponse(TerminalDto terminalDto, InputParmDto inputParmDto, ReportResponse reportResponse) {
        CcResponseDto paymentResponseDto = new CcResponseDto();
        paymentResponseDto.setTerminalDto(terminalDto);
        paymentResponseDto.setSettlementDto(new SettlementDto());
        if (!TextUtils.isEmpty(reportResponse.Timestamp))
            paymentResponseDto.setAuthDt(Util.convertPaxFormatToDateTime(reportResponse.Timestamp));
        paymentResponseDto.setReturnCode("");
        paymentResponseDto.setErrorText("");
        // Tender type, transaction type and transaction id come from the caller's request, not
        // from the terminal reply; only the reference number comes from the terminal.
        paymentResponseDto.setTenderType(String.valueOf(inputParmDto.getTenderType()));
        paymentResponseDto.setTransType(String.valueOf(inputParmDto.getTransType()));
        paymentResponseDto.setPnRefId(reportResponse.RefNum);
        paymentResponseDto.setTransId(inputParmDto.getTransId());
        // The approved amount is stored exactly as Util.convertPaxFormatToDecimal returns it, with
        // no two-decimal reformatting as the payment path applies.
        paymentResponseDto.setAuthorizedAmount(Util.convertPaxFormatToDecimal(reportResponse.ApprovedAmount));
        paymentResponseDto.setCardName(reportResponse.CardType.toUpperCase());
        paymentResponseDto.setAccount(reportResponse.BogusAccountNum);
        // The balance defaults to "0" under the label "Available Balance" and is replaced only for
        // the EBT tender types below.
        paymentResponseDto.setBalanceType("Available Balance");
        paymentResponseDto.setBalance("0");
        // EBT, EBT_FOODSTAMP and EBT_CASHBENEFIT all take the balance from ExtraBalance when it is
        // non-empty. Any other tender type, or a blank ExtraBalance, keeps "0".
        if (inputParmDto.getTenderType().equals(String.valueOf(PaxEnums.TenderType.EBT))
                || inputParmDto.getTenderType().equals(String.valueOf(PaxEnums.TenderType.EBT_FOODSTAMP))) {
            if (!TextUtils.isEmpty(reportResponse.ExtraBalance)) {
                paymentResponseDto.setBalance(Util.convertPaxFormatToDecimal(reportResponse.ExtraBalance));
            }
        } else {
            if (inputParmDto.getTenderType().equals(String.valueOf(PaxEnums.TenderType.EBT_CASHBENEFIT))) {
                if (!TextUtils.isEmpty(reportResponse.ExtraBalance)) {
                    paymentResponseDto.setBalance(Util.convertPaxFormatToDecimal(reportResponse.ExtraBalance));
                }
            }
        }
        // The entry mode comes from the PLEntryMode tag in the ExtData text. "1" maps to SWIPE,
        // "2" to CONTACTLESS, "3" to SCANNER, "4" to CHIP and "5" to CHIPFAIL. Any other value,
        // including "", maps to NONE.
        String entryMode = Util.findXMl("PLEntryMode", reportResponse.ExtData);
        switch (entryMode) {
            case "1":
                paymentResponseDto.setEntryMode(String.valueOf(PaxEnums.EntryMode.SWIPE));
                break;
            case "2":
                paymentResponseDto.setEntryMode(String.valueOf(PaxEnums.EntryMode.CONTACTLESS));
                break;
            case "3":
                paymentResponseDto.setEntryMode(String.valueOf(PaxEnums.EntryMode.SCANNER));
                break;
            case "4":
                paymentResponseDto.setEntryMode(String.valueOf(PaxEnums.EntryMode.CHIP));
                break;
            case "5":
                paymentResponseDto.setEntryMode(String.valueOf(PaxEnums.EntryMode.CHIPFAIL));
                break;
            default:
                paymentResponseDto.setEntryMode(String.valueOf(PaxEnums.EntryMode.NONE));
                break;
        }
        // A missing or empty MOTOECommerceOrderNum tag is stored as "" rather than left unset.
        String orderNum = Util.findXMl("MOTOECommerceOrderNum", reportResponse.ExtData);
        if (!TextUtils.isEmpty(orderNum))
            paymentResponseDto.setOrderNum(orderNum);
        else
            paymentResponseDto.setOrderNum("");

        paymentResponseDto.setHostCode(reportResponse.HostCode);
        paymentResponseDto.setAuthCode(reportResponse.AuthCode);
        paymentResponseDto.setMessage(reportResponse.Message);
        // The EMV tags TC, TVR, AID, TSI, ATC, APPLAB, APPPN and CVM, plus the expiry date, are
        // copied as the raw text that Util.findXMl extracts from ExtData, with no conversion.
        paymentResponseDto.settC(Util.findXMl("TC", reportResponse.ExtData));
        paymentResponseDto.settVR(Util.findXMl("TVR", reportResponse.ExtData));
        paymentResponseDto.setaID(Util.findXMl("AID", reportResponse.ExtData));
        paymentResponseDto.settSI(Util.findXMl("TSI", reportResponse.ExtData));
        paymentResponseDto.setaTC(Util.findXMl("ATC", reportResponse.ExtData));
        paymentResponseDto.setaPPLAB(Util.findXMl("APPLAB", reportResponse.ExtData));
        paymentResponseDto.setaPPPN(Util.findXMl("APPPN", reportResponse.ExtData));
        paymentResponseDto.setcVM(Util.findXMl("CVM", reportResponse.ExtData));
        paymentResponseDto.setExpireDate(Util.findXMl("ExpDate", reportResponse.ExtData));
        // The cardholder name is also taken from ExtData, through Util.getCardHolderName rather
        // than a single tag lookup.
        paymentResponseDto.setCardHolderName(Util.getCardHolderName(reportResponse.ExtData));
        return paymentResponseDto;
    }
    /**
     * Builds the DTO for a successful management call. The serial number, model and variable value
     * are copied, and the three card track strings are passed through, with a fallback when no
     * track was read but a PAN is present.
     */
    private static CcResponseDto setReturnManageResponse(TerminalDto terminalDto, ManageResponse manageResponse) {
        CcResponseDto paymentResponseDto = new CcResponseDto();
        paymentResponseDto.setTerminalDto(terminalDto);
        paymentResponseDto.setSettlementDto(new SettlementDto());
        paymentResponseDto.setReturnCode("");
        paymentResponseDto.setErrorText("");
        paymentResponseDto.setSerialNo(manageResponse.SN);
        paymentResponseDto.setModelName(manageResponse.ModelName);
        // The message field carries the first variable value the terminal returned, so callers
        // reading a terminal variable find it here.
        paymentResponseDto.setMessage(manageResponse.VarValue);
        paymentResponseDto.setTrack1(manageResponse.Track1Data);
        paymentResponseDto.setTrack2(manageResponse.Track2Data);
        paymentResponseDto.setTrack3(manageResponse.Track3Data);
        // No track data read: fall back to cardholder name and PAN.
        if (TextUtils.isEmpty(paymentResponseDto.getTrack1()) &&
                    TextUtils.isEmpty(paymentResponseDto.getTrack2())&&
                    TextUtils.isEmpty(paymentResponseDto.getTrack3()) &&
                    !TextUtils.isEmpty(manageResponse.PAN))
        {
            // The fallback runs only when all three tracks are empty and the PAN is not. It moves
            // the cardholder name from ExtData into Track1 and puts the PAN into Track2. If the
            // PAN is empty as well, the tracks stay as copied.
            paymentResponseDto.setTrack1(Util.getCardHolderName(manageResponse.ExtData));
            if (!TextUtils.isEmpty(manageResponse.ExpiryDate))
            {
                // Track2 joins the PAN and expiry with a comma and a space. Example: PAN "P" and
                // expiry "E" give "P, E". Without an expiry date, Track2 holds the PAN alone.
                paymentResponseDto.setTrack2(String.format("%s, %s", manageResponse.PAN, manageResponse.ExpiryDate));
            }
            else
            {
                paymentResponseDto.setTrack2(manageResponse.PAN);
            }
        }
        return paymentResponseDto;
    }
    /**
     * Builds the full DTO for a payment. It covers amounts, merchant fee, EBT balance, entry mode,
     * order number, EMV tags, token, cardholder name and, when requested, the captured signature
     * as Base64.
     */
    private static CcResponseDto setReturnPaymentResponse(TerminalDto terminalDto, InputParmDto inputParmDto, PaymentResponse paymentResponse) {
        CcResponseDto paymentResponseDto = new CcResponseDto();
        paymentResponseDto.setTerminalDto(terminalDto);
        paymentResponseDto.setSettlementDto(new SettlementDto());
        if (!TextUtils.isEmpty(paymentResponse.Timestamp))
            paymentResponseDto.setAuthDt(Util.convertPaxFormatToDateTime(paymentResponse.Timestamp));
        paymentResponseDto.setReturnCode("");
        paymentResponseDto.setErrorText("");
        paymentResponseDto.setTenderType(String.valueOf(inputParmDto.getTenderType()));
        paymentResponseDto.setTransType(String.valueOf(inputParmDto.getTransType()));
        paymentResponseDto.setPnRefId(paymentResponse.RefNum);
        paymentResponseDto.setTransId(inputParmDto.getTransId());
        // Util.convertPaxFormatToDecimal turns the terminal's amount text into decimal text. That
        // text is then re-parsed with Double.parseDouble, so if the conversion yields a
        // non-numeric or empty string, NumberFormatException leaves this method.
        String approvedAmount = Util.convertPaxFormatToDecimal(paymentResponse.ApprovedAmount);
        String merchantFee = Util.convertPaxFormatToDecimal(Util.findXMl("MerchantFee", paymentResponse.ExtData));
        // A blank or missing MerchantFee tag is stored as "0.00", so callers always get an amount
        // string here.
        paymentResponseDto.setMerchantFee(TextUtils.isEmpty(merchantFee) ? "0.00" : merchantFee);
        // Utilities.print2Decimal reformats the approved amount, so this path can differ in
        // decimal places from the last-transaction path, which stores the converted text
        // unchanged.
        paymentResponseDto.setAuthorizedAmount(Utilities.print2Decimal(Double.parseDouble(approvedAmount)));
        paymentResponseDto.setCardName(paymentResponse.CardType.toUpperCase());
        paymentResponseDto.setAccount(paymentResponse.BogusAccountNum);
        paymentResponseDto.setBalanceType("Available Balance");
        paymentResponseDto.setBalance("0");
        // This is the same EBT balance rule as the last-transaction builder. For EBT,
        // EBT_FOODSTAMP and EBT_CASHBENEFIT tenders, a non-empty ExtraBalance replaces the default
        // "0".
        if (inputParmDto.getTenderType().equals(String.valueOf(PaxEnums.TenderType.EBT))
                || inputParmDto.getTenderType().equals(String.valueOf(PaxEnums.TenderType.EBT_FOODSTAMP))) {
            if (!TextUtils.isEmpty(paymentResponse.ExtraBalance)) {
                paymentResponseDto.setBalance(Util.convertPaxFormatToDecimal(paymentResponse.ExtraBalance));
            }
        } else {
            if (inputParmDto.getTenderType().equals(String.valueOf(PaxEnums.TenderType.EBT_CASHBENEFIT))) {
                if (!TextUtils.isEmpty(paymentResponse.ExtraBalance)) {
                    paymentResponseDto.setBalance(Util.convertPaxFormatToDecimal(paymentResponse.ExtraBalance));
                }
            }
        }
        // The entry mode mapping is identical to the last-transaction builder: "1" to "5" map to
        // SWIPE, CONTACTLESS, SCANNER, CHIP and CHIPFAIL, and anything else maps to NONE.
        String entryMode = Util.findXMl("PLEntryMode", paymentResponse.ExtData);
        switch (entryMode) {
            case "1":
                paymentResponseDto.setEntryMode(String.valueOf(PaxEnums.EntryMode.SWIPE));
                break;
            case "2":
                paymentResponseDto.setEntryMode(String.valueOf(PaxEnums.EntryMode.CONTACTLESS));
                break;
            case "3":
                paymentResponseDto.setEntryMode(String.valueOf(PaxEnums.EntryMode.SCANNER));
                break;
            case "4":
                paymentResponseDto.setEntryMode(String.valueOf(PaxEnums.EntryMode.CHIP));
                break;
            case "5":
                paymentResponseDto.setEntryMode(String.valueOf(PaxEnums.EntryMode.CHIPFAIL));
                break;
            default:
                paymentResponseDto.setEntryMode(String.valueOf(PaxEnums.EntryMode.NONE));
                break;
        }
        // An absent order number is normalised to "" so callers see an empty string rather than an
        // unset field.
        String orderNum = Util.findXMl("MOTOECommerceOrderNum", paymentResponse.ExtData);
        if (!TextUtils.isEmpty(orderNum))
            paymentResponseDto.setOrderNum(orderNum);
        else
            paymentResponseDto.setOrderNum("");
        paymentResponseDto.setHostCode(paymentResponse.HostCode);
        paymentResponseDto.setAuthCode(paymentResponse.AuthCode);
        paymentResponseDto.setMessage(paymentResponse.Message);
        paymentResponseDto.settC(Util.findXMl("TC", paymentResponse.ExtData));
        paymentResponseDto.settVR(Util.findXMl("TVR", paymentResponse.ExtData));
        paymentResponseDto.setaID(Util.findXMl("AID", paymentResponse.ExtData));
        paymentResponseDto.settSI(Util.findXMl("TSI", paymentResponse.ExtData));
        paymentResponseDto.setaTC(Util.findXMl("ATC", paymentResponse.ExtData));
        paymentResponseDto.setaPPLAB(Util.findXMl("APPLAB", paymentResponse.ExtData));
        paymentResponseDto.setaPPPN(Util.findXMl("APPPN", paymentResponse.ExtData));
        paymentResponseDto.setcVM(Util.findXMl("CVM", paymentResponse.ExtData));
        paymentResponseDto.setExpireDate(Util.findXMl("ExpDate", paymentResponse.ExtData));
        // Only the payment path reads a Token tag from ExtData; the other builders leave the token
        // unset.
        paymentResponseDto.setToken(Util.findXMl("Token", paymentResponse.ExtData));
        paymentResponseDto.setCardHolderName(Util.getCardHolderName(paymentResponse.ExtData));
        // A signature is attached only when the request asked for one, the terminal profile has
        // signatures enabled, and ExtData reports SignStatusNum "1". In every other case
        // signatureBase64 is left unset.
        if (inputParmDto.getIsGetSignature() && terminalDto.getIsSignature()){
            String signStatusNumber = Util.findXMl("SignStatusNum", paymentResponse.ExtData);
            if (!TextUtils.isEmpty(signStatusNumber) && signStatusNumber.equals("1"))
            {
                // The terminal's SignData text is rendered to a bitmap by
                // ConvertSigUtils.generateBmp and then Base64-encoded by ImageUtil for storage in
                // the DTO.
                paymentResponseDto.setSignatureBase64(ImageUtil.convertToBase64(ConvertSigUtils.generateBmp(paymentResponse.SignData)));
            }
        }
        return paymentResponseDto;
    }
    /**
     * Builds the DTO for a successful totals report. The layout matches the batch builder, but it
     * includes check totals, and every count and amount is parsed strictly.
     */
    private static CcResponseDto setReturnReportResponse(TerminalDto terminalDto, ReportResponse reportResponse) {
        CcResponseDto paymentResponseDto = new CcResponseDto();
        paymentResponseDto.setTerminalDto(terminalDto);
        paymentResponseDto.setSettlementDto(new SettlementDto());
        // As in the other builders, success is reported with an empty return code and error text.
        paymentResponseDto.setReturnCode("");
        paymentResponseDto.setErrorText("");
        paymentResponseDto.setAuthCode(reportResponse.AuthCode);
        paymentResponseDto.setHostCode(reportResponse.HostCode);
        paymentResponseDto.setBatchId(reportResponse.BatchNum);
        // The timestamp is converted only when present, so a report without one leaves authDt at
        // its default.
        if (!TextUtils.isEmpty(reportResponse.Timestamp))
            paymentResponseDto.setAuthDt(Util.convertPaxFormatToDateTime(reportResponse.Timestamp));
        paymentResponseDto.setMessage(reportResponse.Message);
        SettlementDto settlementDto = new SettlementDto();
        settlementDto.setBatchCountDetailDto(new BatchCountDetailDto());
        settlementDto.setBatchNum(reportResponse.BatchNum);
        // The count includes CHECKCount, unlike the batch builder. Example: CreditCount "3",
        // DebitCount "2", CHECKCount "1" and the rest "0" give 6. Any blank field throws
        // NumberFormatException instead of counting as zero.
        settlementDto.setBatchCount(
            Integer.parseInt(reportResponse.CreditCount) +
            Integer.parseInt(reportResponse.DebitCount) +
            Integer.parseInt(reportResponse.EBTCount) +
            Integer.parseInt(reportResponse.GiftCount) +
            Integer.parseInt(reportResponse.LoyaltyCount) +
            Integer.parseInt(reportResponse.CashCount) +
            Integer.parseInt(reportResponse.CHECKCount));
        // Seven tender amounts in cents are summed and then divided by 100. Example: CreditAmount
        // "1250", CHECKAmount "300" and the rest "0" give 15.5.
        settlementDto.setBatchTotal((Double.parseDouble(reportResponse.CreditAmount) +
                        Double.parseDouble(reportResponse.DebitAmount) +
                        Double.parseDouble(reportResponse.EBTAmount)  +
                        Double.parseDouble(reportResponse.GiftAmount)  +
                        Double.parseDouble(reportResponse.LoyaltyAmount)  +
                        Double.parseDouble(reportResponse.CashAmount)  +
                        Double.parseDouble(reportResponse.CHECKAmount)) / 100.00);
        // Counts are stored as the terminal's raw strings, not re-rendered integers. So "007"
        // stays "007" here, whereas the batch builder would store "7".
        settlementDto.getBatchCountDetailDto().setCreditCount(reportResponse.CreditCount);
        settlementDto.getBatchCountDetailDto().setCreditAmount(String.valueOf(Double.parseDouble(reportResponse.CreditAmount) / 100.0));
        settlementDto.getBatchCountDetailDto().setDebitCount(reportResponse.DebitCount);
        settlementDto.getBatchCountDetailDto().setDebitAmount(String.valueOf(Double.parseDouble(reportResponse.DebitAmount) / 100.0));
        settlementDto.getBatchCountDetailDto().seteBTCount(reportResponse.EBTCount);
        settlementDto.getBatchCountDetailDto().seteBTAmount(String.valueOf(Double.parseDouble(reportResponse.EBTAmount) / 100.0));
        settlementDto.getBatchCountDetailDto().setGiftCount(reportResponse.GiftCount);
        settlementDto.getBatchCountDetailDto().setGiftAmount(String.valueOf(Double.parseDouble(reportResponse.GiftAmount) / 100.0));
        settlementDto.getBatchCountDetailDto().setLoyaltyCount(reportResponse.LoyaltyCount);
        settlementDto.getBatchCountDetailDto().setLoyaltyAmount(String.valueOf(Double.parseDouble(reportResponse.LoyaltyAmount) / 100.0));
        settlementDto.getBatchCountDetailDto().setCashCount(reportResponse.CashCount);
        settlementDto.getBatchCountDetailDto().setCashAmount(String.valueOf(Double.parseDouble(reportResponse.CashAmount) / 100.0));
        settlementDto.getBatchCountDetailDto().setCheckCount(reportResponse.CHECKCount);
        // The check amount follows the same cents-to-units rule as the other tenders. Example:
        // "300" is stored as "3.0".
        settlementDto.getBatchCountDetailDto().setCheckAmount(String.valueOf(Double.parseDouble(reportResponse.CHECKAmount) / 100.0));
        paymentResponseDto.setSettlementDto(settlementDto);
        return paymentResponseDto;
    }
}
