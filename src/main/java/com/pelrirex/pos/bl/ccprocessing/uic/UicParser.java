/*
 * Turns a device reply carried in an Android Message into a CcResponseDto. An empty transaction
 * result is the approved case and is expanded field by field; a non-empty one is passed through as
 * the return code with its message; a missing reply or any exception yields return code "-1".
 */
package com.pelrirex.pos.bl.ccprocessing.uic;

import android.os.Message;
import android.text.TextUtils;

import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.SettlementDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.ccprocessing.pax.PaxEnums;
import com.pelrirex.pos.helper.DateUtils;

import java.util.Locale;

public class UicParser {


    /**
     * The cast and every later read sit inside the try, so a msg.obj of another type, a null msg,
     * or an exception while building the approved response all reach the catch instead of
     * propagating.
     */
    public static CcResponseDto parseTransResult(TerminalDto terminalDto, InputParmDto inputParm, Message msg) {
        try {

            UpeRespDto response = (UpeRespDto) msg.obj;
            if (response != null) {
                if (response.txnResp != null) {

                    // A non-empty result such as "0007" gives return code "0007" and the reply's
                    // message as error text, with no card fields filled.
                    if (TextUtils.isEmpty(response.txnResp.getTxnResult())) {
                        return setReturnPaymentResponse(terminalDto, inputParm, response);
                    } else {
                        CcResponseDto resultDto = new CcResponseDto();
                        resultDto.setTerminalDto(terminalDto);
                        resultDto.setReturnCode(response.txnResp.getTxnResult());
                        resultDto.setErrorText(response.txnResp.getTxnResultMsg());
                        return resultDto;
                    }
                } else {
                    // Both not-found branches leave the terminal settings off the response, unlike
                    // the other two outcomes.
                    CcResponseDto resultDto = new CcResponseDto();
                    resultDto.setReturnCode("-1");
                    resultDto.setErrorText("Can't find transaction response");
                    return resultDto;
                }
            } else {
                CcResponseDto resultDto = new CcResponseDto();
                resultDto.setReturnCode("-1");
                resultDto.setErrorText("Can't find response");
                return resultDto;
            }
        } catch (Exception ex) {
            CcResponseDto resultDto = new CcResponseDto();
            resultDto.setReturnCode("-1");
            resultDto.setErrorText(ex.getMessage());
            return resultDto;
        }
    }

    /**
     * Fills the response for an approved reply, copying reply fields where they exist and setting
     * empty strings, "0" or a fixed label for the rest.
     */
    private static CcResponseDto setReturnPaymentResponse(TerminalDto terminalDto, InputParmDto inputParm, UpeRespDto response) {
        CcResponseDto returnPayment = new CcResponseDto();
        returnPayment.setTerminalDto(terminalDto);
        returnPayment.setSettlementDto(new SettlementDto());

        // The authorization time comes from the local clock at parse time, not from the reply's
        // date and time fields.
        returnPayment.setAuthDt(DateUtils.format(DateUtils.now(), "MM/dd/yyyy h:mm a", Locale.US));

        returnPayment.setReturnCode("");
        returnPayment.setErrorText("");

        // Tender and transaction type come from the request parameters, not from the reply.
        returnPayment.setTenderType(String.valueOf(inputParm.getTenderType()));
        returnPayment.setTransType(String.valueOf(inputParm.getTransType()));

        returnPayment.setPnRefId(response.txnResp.getRefNbr());
        returnPayment.setTransId(response.txnResp.getTxnID());

        // An empty amount becomes "0"; otherwise the string is copied without reformatting.
        if (!TextUtils.isEmpty(response.txnResp.getTxnAmt())) {
            returnPayment.setAuthorizedAmount(response.txnResp.getTxnAmt());
        } else {
            returnPayment.setAuthorizedAmount("0");
        }
        returnPayment.setCardName( response.txnResp.getCardType().toUpperCase());
        // Only the last four characters are kept, so "123456789" gives "6789"; a number shorter
        // than four characters leaves the account unset.
        if (!TextUtils.isEmpty(response.txnResp.getPAN()) && response.txnResp.getPAN().length() >= 4) {
            returnPayment.setAccount(response.txnResp.getPAN().substring(response.txnResp.getPAN().length() - 4));
        }

        returnPayment.setBalanceType("Available Balance");
        returnPayment.setBalance("0");

        // Entry mode is inferred: a non-empty TSI means chip, otherwise an account typed into the
        // request means manual entry, otherwise swipe.
        if (!TextUtils.isEmpty(response.txnResp.getTSI())) {
            returnPayment.setEntryMode(String.valueOf(PaxEnums.EntryMode.CHIP));
        } else {
            if (!TextUtils.isEmpty(inputParm.getAccount())) {
                returnPayment.setEntryMode(String.valueOf(PaxEnums.EntryMode.MANUAL_ENTRY));
            } else {
                returnPayment.setEntryMode(String.valueOf(PaxEnums.EntryMode.SWIPE));
            }
        }
        returnPayment.setOrderNum("");
        returnPayment.setHostCode("");
        returnPayment.setAuthCode(response.txnResp.getAuthCode().trim());
        returnPayment.setMessage(response.txnResp.getRspText());
        returnPayment.settC("");
        returnPayment.settVR(response.txnResp.getTVR());
        returnPayment.setaID("");
        returnPayment.settSI(response.txnResp.getTSI());
        returnPayment.setaTC("");
        returnPayment.setaPPLAB("");
        returnPayment.setaPPPN(response.txnResp.getAppId());
        returnPayment.setcVM("");
        returnPayment.setExpireDate("");
        returnPayment.setCardHolderName("");
        returnPayment.setAvsResultCode(response.txnResp.getAVSRsltCode());
        returnPayment.setAvsResultText(response.txnResp.getAVSRsltText());
        return returnPayment;
    }
}
