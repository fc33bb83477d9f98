/*
 * Converts card-payment SOAP replies into the app's CcResponseDto. Each reply arrives as a ksoap2
 * SoapObject in an Android Message's obj field. For a payment, parseTransResult drives
 * parseTransResponse, which walks the reply under a caller-supplied result key and reads fault,
 * EMV and transaction-output properties. The processor reply inside it is XML text: the element
 * for the transaction type is cut out and read with an XmlPullParser. A fault or decline yields
 * only a return code and error text; an approval is built by setReturnPaymentResponse, and
 * customer receipt lines may then override some of its values. parsePortalResult instead turns a
 * transaction listing into detail records with a zeroed settlement, and no method keeps state
 * between calls.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.annimon.stream.Collectors;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.bl.ccprocessing.BatchCountDetailDto;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.SettlementDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ResultDto;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ResultEmvRedOutput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ResultGetTransactions;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ResultMppFault;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ResultProcessorResponse;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ResultTransOutput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.TransactionDetail;
import com.pelrirex.pos.bl.ccprocessing.pax.PaxEnums;
import com.pelrirex.pos.bl.ccprocessing.pax.PaxPaymentResponse;
import com.pelrirex.pos.bl.ccprocessing.pax.Util;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.util.RetroStream;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MagensaParser {
    /**
     * Public form of the receipt-line test: a case-sensitive match anywhere in the text, so "AID"
     * also matches any line that merely contains those letters, and a null text throws.
     */
    public static boolean containsText(String filter, String text) {
        return matchesFilter(filter, text);
    }

    /**
     * Hands the receipt field to the setter only when the receipt has it, so an empty receipt line
     * keeps the value taken from the processor response.
     */
    private static void setFoundField(List<String> list, String filter, Consumer<String> setter) {
        // Empty covers three cases: no matching line, a matching line without a colon, and a line
        // such as "AUTH CODE:" with nothing after the colon.
        String field = findField(list, filter);
        if (!TextUtils.isEmpty(field))
            setter.accept(field);
    }

    /**
     * Returns the value part of the first line containing the filter, so when several lines match,
     * their order in the receipt decides which one is used; with no match the result is an empty
     * string.
     */
    private static String findField(List<String> list, final String filter) {
        List<String> catList = RetroStream.getStream(list).filter(new Predicate<String>() {
            @Override
            public boolean test(String t) {
                boolean should = false;
                if (containsText(filter, t)) {
                    should = true;
                }
                return should;
            }
        }).collect(Collectors.toList());
        String ret = "";

        if (catList.size() > 0) {
            String field = catList.get(0);
            // Only the first colon splits, so for "TIME: 12:30:05" the value keeps its own colons
            // and becomes "12:30:05".
            int pos = field.indexOf(":");
            if (pos != -1)
                ret = field.substring(pos + 1, field.length()).replaceAll("\\*", "").trim();

        }

        return ret;
    }

    private static String getAuthXmlString(String text) {
        try {
            return text.substring(text.indexOf("<AuthResponse>"), text.indexOf("</AuthResponse>")).concat("</AuthResponse>");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getCaptureXmlString(String text) {
        try {
            return text.substring(text.indexOf("<TipAdjustmentResponse>"), text.indexOf("</TipAdjustmentResponse>")).concat("</TipAdjustmentResponse>");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getSaleXmlString(String text) {
        try {
            return text.substring(text.indexOf("<SaleResponse>"), text.indexOf("</SaleResponse>")).concat("</SaleResponse>");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads one property as text and returns an empty string when the property is null or the
     * lookup throws, so callers can assign fields without null checks; the exception is only
     * printed.
     */
    private static String getSoapProperty(SoapObject res, String key) {
        String ret = "";
        try {
            Object data = res.getProperty(key);
            if (data != null) {
                ret = data.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * The end index excludes the closing tag, so it is appended again; for
     * "..<VoidResponse><status>1</status></VoidResponse>.." and "VoidResponse" the result is
     * exactly that element. Tags must appear literally, without attributes or prefix; if either is
     * absent indexOf gives -1, substring throws, and an empty string comes back.
     */
    private static String getXmlString(String text, String method) {
        try {
            return text.substring(text.indexOf("<" + method + ">"), text.indexOf("</" + method + ">")).concat("</" + method + ">");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Case-sensitive substring test; text must not be null.
     */
    private static boolean matchesFilter(String str, String text) {
        boolean result = false;

        result = text.contains(str);

        return result;
    }

    /**
     * Expects message.obj to be a SoapObject, or the cast throws. Details are read only when the
     * reply has exactly four top-level properties; any other count returns a result whose fields
     * keep the ResultGetTransactions defaults.
     */
    private static ResultGetTransactions parsePortalResponse(Message message) {
        SoapObject result = (SoapObject) message.obj;

        ResultGetTransactions resultGetTransactions = new ResultGetTransactions();

        if (result.getPropertyCount() == 4) {
            resultGetTransactions.customerTransactionId = getSoapProperty(result, "CustomerTransactionID");
            resultGetTransactions.magTransId = getSoapProperty(result, "MagTranID");
            resultGetTransactions.transactionUTCTimestamp = getSoapProperty(result, "TransactionUTCTimestamp");

            // Each child of TransactionDetails is one transaction, read by position, and every
            // child must itself be a SoapObject or the cast throws.
            SoapObject transactionDetails = (SoapObject) result.getProperty("TransactionDetails");

            resultGetTransactions.transactionDetails = new ArrayList<TransactionDetail>();

            for (int i = 0; i < transactionDetails.getPropertyCount(); i++) {
                SoapObject td = (SoapObject) transactionDetails.getProperty(i);

                TransactionDetail detail = new TransactionDetail();

                // Every field goes through getSoapProperty, so an element absent from one
                // transaction becomes an empty string instead of stopping the loop.
                detail.aVSResult = getSoapProperty(td, "AVSResult");
                detail.amount = getSoapProperty(td, "Amount");
                detail.authCode = getSoapProperty(td, "AuthCode");
                detail.cVVResult = getSoapProperty(td, "CVVResult");
                detail.customerTransactionID = getSoapProperty(td, "CustomerTransactionID");
                detail.deviceSN = getSoapProperty(td, "DeviceSN");
                detail.id = getSoapProperty(td, "ID");
                detail.isReplay = getSoapProperty(td, "IsReplay");
                detail.magMessage = getSoapProperty(td, "MagMessage");
                detail.magOperation = getSoapProperty(td, "MagOperation");
                detail.magStatus = getSoapProperty(td, "MagStatus");
                detail.magTranID = getSoapProperty(td, "MagTranID");
                detail.magnePrintScore = getSoapProperty(td, "MagnePrintScore");
                detail.processor = getSoapProperty(td, "Processor");
                detail.referenceAuthCode = getSoapProperty(td, "ReferenceAuthCode");
                detail.referenceTransactionID = getSoapProperty(td, "ReferenceTransactionID");
                detail.transactionID = getSoapProperty(td, "TransactionID");
                detail.transactionInputDetailXML = getSoapProperty(td, "TransactionInputDetailXML");
                detail.transactionMessage = getSoapProperty(td, "TransactionMessage");
                detail.transactionStatus = getSoapProperty(td, "TransactionStatus");
                detail.transactionType = getSoapProperty(td, "TransactionType");
                detail.transactionUTCTimestamp = getSoapProperty(td, "TransactionUTCTimestamp");
                detail.zIP = getSoapProperty(td, "ZIP");

                resultGetTransactions.transactionDetails.add(detail);
            }
        }

        return resultGetTransactions;
    }

    /**
     * Wraps the transaction list in a CcResponseDto with the terminal attached. Its return code
     * and error text are empty, the same as on an approved payment, and auth code, host code and
     * batch id are blank too.
     */
    public static CcResponseDto parsePortalResult(TerminalDto terminalDto, Message message) {
        ResultGetTransactions result = parsePortalResponse(message);
        CcResponseDto ccResponseDto = new CcResponseDto();
        ccResponseDto.setTransactionDetails(result.transactionDetails);
        ccResponseDto.setTerminalDto(terminalDto);
        ccResponseDto.setSettlementDto(new SettlementDto());
        ccResponseDto.setReturnCode("");
        ccResponseDto.setErrorText("");
        ccResponseDto.setAuthCode("");
        ccResponseDto.setHostCode("");
        ccResponseDto.setBatchId("");

        // This settlement replaces the blank one set above. Its per-tender counts and amounts are
        // the string "0", while batch count and batch total are numeric zeros.
        SettlementDto settlementDto = new SettlementDto();
        settlementDto.setBatchCountDetailDto(new BatchCountDetailDto());
        settlementDto.setBatchNum("0");
        settlementDto.setBatchCount(0);
        settlementDto.setBatchTotal(0.0);

        settlementDto.getBatchCountDetailDto().setCreditCount("0");
        settlementDto.getBatchCountDetailDto().setCreditAmount("0");
        settlementDto.getBatchCountDetailDto().setDebitCount("0");
        settlementDto.getBatchCountDetailDto().setDebitAmount("0");
        settlementDto.getBatchCountDetailDto().seteBTCount("0");
        settlementDto.getBatchCountDetailDto().seteBTAmount("0");
        settlementDto.getBatchCountDetailDto().setGiftCount("0");
        settlementDto.getBatchCountDetailDto().setGiftAmount("0");
        settlementDto.getBatchCountDetailDto().setLoyaltyCount("0");
        settlementDto.getBatchCountDetailDto().setLoyaltyAmount("0");
        settlementDto.getBatchCountDetailDto().setCashCount("0");
        settlementDto.getBatchCountDetailDto().setCashAmount("0");
        settlementDto.getBatchCountDetailDto().setCheckCount("0");
        settlementDto.getBatchCountDetailDto().setCheckAmount("0");

        ccResponseDto.setSettlementDto(settlementDto);

        return ccResponseDto;
    }

    /**
     * Reads whichever processor element getXmlString cut out (auth, tip adjustment, return, void
     * or sale), because only child element names are matched, never the root. The name of the
     * latest start tag is held in text, and a TEXT event is stored only while that name is a known
     * field. For <authCode>A1B2</authCode> the start tag sets text to "authCode" and the text
     * event stores "A1B2" in response.authCode.
     */
    private static ResultProcessorResponse parseSaleResponseXml(String xmlString) {
        ResultProcessorResponse response = new ResultProcessorResponse();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespace awareness on, getName returns the local name, so a prefixed element
            // such as ns:status still matches its case label.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xmlString));
            int eventType = xpp.getEventType();
            String text = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    Log.d("PARSER", "Start document");
                } else if (eventType == XmlPullParser.START_TAG) {
                    Log.d("PARSER", "Start tag " + xpp.getName());
                    text = xpp.getName();
                } else if (eventType == XmlPullParser.END_TAG) {
                    Log.d("PARSER", "End tag " + xpp.getName());
                    // Clearing the name at each end tag keeps whitespace between elements from
                    // being stored in the field that just closed.
                    text = "";
                } else if (eventType == XmlPullParser.TEXT) {
                    Log.d("PARSER", "Text " + xpp.getText());
                    // Names are matched case-sensitively; a field absent from the XML keeps the
                    // value ResultProcessorResponse starts with.
                    switch (text) {
                        case "status":
                            response.status = xpp.getText();
                            break;
                        case "responseCode":
                            response.responseCode = xpp.getText();
                            break;
                        case "responseMessage":
                            response.responseMessage = xpp.getText();
                            break;
                        case "authCode":
                            response.authCode = xpp.getText();
                            break;
                        case "hostReferenceNumber":
                            response.hostReferenceNumber = xpp.getText();
                            break;
                        case "hostResponseCode":
                            response.hostResponseCode = xpp.getText();
                            break;
                        case "taskID":
                            response.taskID = xpp.getText();
                            break;
                        case "transactionID":
                            response.transactionID = xpp.getText();
                            break;
                        case "transactionTimestamp":
                            response.transactionTimestamp = xpp.getText();
                            break;
                        case "transactionAmount":
                            response.transactionAmount = xpp.getText();
                            break;
                        case "processedAmount":
                            response.processedAmount = xpp.getText();
                            break;
                        case "totalAmount":
                            response.totalAmount = xpp.getText();
                            break;
                        case "addressVerificationCode":
                            response.addressVerificationCode = xpp.getText();
                            break;
                        case "cardType":
                            response.cardType = xpp.getText();
                            break;
                        case "maskedCardNumber":
                            response.maskedCardNumber = xpp.getText();
                            break;
                        case "commercialCard":
                            response.commercialCard = xpp.getText();
                            break;
                        case "aci":
                            response.aci = xpp.getText();
                            break;
                        case "cardTransactionIdentifier":
                            response.cardTransactionIdentifier = xpp.getText();
                            break;
                        case "customerReceipt":
                            response.customerReceipt = xpp.getText();
                            break;
                        case "merchantReceipt":
                            response.merchantReceipt = xpp.getText();
                            break;
                    }
                }

                eventType = xpp.next();
            }
            Log.d("PARSER", "End document");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * keyTransID names the top-level result property for the operation; if the reply lacks it, the
     * method returns null, which parseTransResult reports as "Can't find response". keyEmvRes is
     * optional, and an empty value skips the EMV block entirely.
     */
    private static ResultDto parseTransResponse(String transType, Message message, String keyTransID, String keyEmvRes) {
        SoapObject result = (SoapObject) message.obj;
        ResultDto resultDto = null;

        if (result.hasProperty(keyTransID)) {
            resultDto = new ResultDto();
            SoapObject transId = (SoapObject) result.getProperty(keyTransID);

            // Optional properties are guarded by hasProperty, so a field absent from the reply
            // stays unset instead of becoming an empty string.
            if (transId.hasProperty("CustomerTransactionID"))
                resultDto.customerTransactionID = getSoapProperty(transId, "CustomerTransactionID");

            if (!TextUtils.isEmpty(keyEmvRes)) {
                if (transId.hasProperty(keyEmvRes)) {
                    SoapObject ermRedOutputRes = (SoapObject) transId.getProperty(keyEmvRes);
                    if (ermRedOutputRes != null) {
                        resultDto.resultEmvRedOutput = new ResultEmvRedOutput();

                        // AdditionalOutputData is kept as the raw SoapObject, not converted to
                        // text.
                        resultDto.resultEmvRedOutput.additionalOutputData = (SoapObject) ermRedOutputRes.getProperty("AdditionalOutputData");
                        resultDto.resultEmvRedOutput.cardID = getSoapProperty(ermRedOutputRes, "CardID");
                        resultDto.resultEmvRedOutput.isReplay = getSoapProperty(ermRedOutputRes, "IsReplay");
                        resultDto.resultEmvRedOutput.magnePrintScore = getSoapProperty(ermRedOutputRes, "MagnePrintScore");
                    }
                }
            }

            // A fault is recorded even when TransactionOutput is also present, and
            // parseTransResult checks the fault first, so it takes precedence.
            if (transId.hasProperty("MPPGv3WSFault")) {
                SoapObject mppGv3WSFault = (SoapObject) transId.getProperty("MPPGv3WSFault");
                if (mppGv3WSFault != null) {
                    resultDto.resultMppFault = new ResultMppFault();

                    resultDto.resultMppFault.additionalFaultData = mppGv3WSFault.getProperty("AdditionalFaultData");
                    resultDto.resultMppFault.customerTransactionID = getSoapProperty(mppGv3WSFault, "CustomerTransactionID");
                    resultDto.resultMppFault.faultCode = getSoapProperty(mppGv3WSFault, "FaultCode");
                    resultDto.resultMppFault.faultReason = getSoapProperty(mppGv3WSFault, "FaultReason");
                    resultDto.resultMppFault.magTranID = getSoapProperty(mppGv3WSFault, "MagTranID");
                    resultDto.resultMppFault.transactionUTCTimestamp = getSoapProperty(mppGv3WSFault, "TransactionUTCTimestamp");
                }
            }

            if (transId.hasProperty("MagTranID"))
                resultDto.magTranID = getSoapProperty(transId, "MagTranID");

            // TransactionOutput carries the approval flag, status and message that
            // parseTransResult branches on; when it is absent resultTransOutput stays null.
            if (transId.hasProperty("TransactionOutput")) {
                SoapObject transactionOutput = (SoapObject) transId.getProperty("TransactionOutput");
                if (transactionOutput != null) {
                    resultDto.resultTransOutput = new ResultTransOutput();

                    resultDto.resultTransOutput.aVSResult = getSoapProperty(transactionOutput, "AVSResult");
                    resultDto.resultTransOutput.authCode = getSoapProperty(transactionOutput, "AuthCode");
                    resultDto.resultTransOutput.authorizedAmount = getSoapProperty(transactionOutput, "AuthorizedAmount");
                    resultDto.resultTransOutput.cVVResult = getSoapProperty(transactionOutput, "CVVResult");
                    resultDto.resultTransOutput.isTransactionApproved = getSoapProperty(transactionOutput, "IsTransactionApproved");
                    resultDto.resultTransOutput.issuerAuthenticationData = getSoapProperty(transactionOutput, "IssuerAuthenticationData");
                    resultDto.resultTransOutput.issuerScriptTemplate1 = getSoapProperty(transactionOutput, "IssuerScriptTemplate1");
                    resultDto.resultTransOutput.issuerScriptTemplate2 = getSoapProperty(transactionOutput, "IssuerScriptTemplate2");
                    resultDto.resultTransOutput.token = getSoapProperty(transactionOutput, "Token");
                    resultDto.resultTransOutput.transactionID = getSoapProperty(transactionOutput, "TransactionID");
                    resultDto.resultTransOutput.transactionMessage = getSoapProperty(transactionOutput, "TransactionMessage");
                    resultDto.resultTransOutput.transactionStatus = getSoapProperty(transactionOutput, "TransactionStatus");

                    // The processor reply comes as XML text in a key/value pair whose key is
                    // ProcessorResponse; requiring more than one property makes sure both key and
                    // value are there before they are read.
                    SoapObject transactionOutputDetails = (SoapObject) transactionOutput.getProperty("TransactionOutputDetails");
                    if (transactionOutputDetails != null) {
                        if (transactionOutputDetails.hasProperty("KeyValuePairOfstringstring")) {
                            SoapObject keyValue = (SoapObject) transactionOutputDetails.getProperty("KeyValuePairOfstringstring");
                            if (keyValue != null && keyValue.getPropertyCount() > 1) {
                                String key = keyValue.getProperty("key").toString();
                                if (key.equals("ProcessorResponse")) {
                                    String xmlStr = getSoapProperty(keyValue, "value");
                                    if (!TextUtils.isEmpty(xmlStr)) {
                                        // The element to cut out depends on the transaction type,
                                        // compared with the string form of each TransType
                                        // constant: authorize, capture, refund and void each pick
                                        // their own element, and any other type falls back to
                                        // SaleResponse. For a refund the value is searched for
                                        // <ReturnResponse>...</ReturnResponse>.
                                        String xmlTag = "SaleResponse";
                                        if (transType.equals(String.valueOf(MagensaEnum.TransType.AUTHORIZE)))
                                            xmlTag = "AuthResponse";
                                        else if (transType.equals(String.valueOf(MagensaEnum.TransType.CAPTURE)))
                                            xmlTag = "TipAdjustmentResponse";
                                        else if (transType.equals(String.valueOf(MagensaEnum.TransType.REFUND)))
                                            xmlTag = "ReturnResponse";
                                        else if (transType.equals(String.valueOf(MagensaEnum.TransType.VOID)))
                                            xmlTag = "VoidResponse";

                                        // If that element is missing, an empty string goes to the
                                        // parser and every field of the processor response keeps
                                        // its default.
                                        String xmlString = getXmlString(xmlStr, xmlTag);

                                        resultDto.resultTransOutput.resultProcessorResponse = parseSaleResponseXml(xmlString);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (transId.hasProperty("TransactionUTCTimestamp"))
                resultDto.transactionUTCTimestamp = getSoapProperty(transId, "TransactionUTCTimestamp");
        }

        return resultDto;
    }

    /**
     * Maps a payment reply to outcomes checked in order. A missing result key gives "-1" with
     * "Can't find response". A fault gives its code and reason. An approval flag other than "true"
     * gives the transaction status and message. Otherwise the full approved response is built, and
     * only that path carries the terminal and an empty return code. Any exception, for example
     * from a missing TransactionOutput or processor response, becomes "-1" with the exception's
     * message.
     */
    public static CcResponseDto parseTransResult(TerminalDto terminalDto, InputParmDto inputParmDto, Message message, String keyTransID, String keyEmvRes) {
        try {
            ResultDto result = parseTransResponse(inputParmDto.getTransType(), message, keyTransID, keyEmvRes);

            if (result != null) {
                if (result.resultMppFault != null) {
                    CcResponseDto ccResponseDto = new CcResponseDto();
                    ccResponseDto.setReturnCode(result.resultMppFault.faultCode);
                    ccResponseDto.setErrorText(result.resultMppFault.faultReason);
                    return ccResponseDto;
                } else {
                    // The comparison is case-sensitive, so "True" or an empty flag counts as
                    // declined.
                    if (result.resultTransOutput.isTransactionApproved.equals("true")) {
                        CcResponseDto ccResponseDto = setReturnPaymentResponse(terminalDto, inputParmDto, result);

                        return ccResponseDto;
                    } else {
                        CcResponseDto ccResponseDto = new CcResponseDto();
                        ccResponseDto.setReturnCode(result.resultTransOutput.transactionStatus);
                        ccResponseDto.setErrorText(result.resultTransOutput.transactionMessage);
                        return ccResponseDto;
                    }
                }
            } else {
                CcResponseDto ccResponseDto = new CcResponseDto();
                ccResponseDto.setReturnCode("-1");
                ccResponseDto.setErrorText("Can't find response");

                return ccResponseDto;
            }
        } catch (Exception e) {
            CcResponseDto ccResponseDto = new CcResponseDto();
            ccResponseDto.setReturnCode("-1");
            ccResponseDto.setErrorText(e.getMessage());
            return ccResponseDto;
        }
    }

    private static void setPaymentResponse(ResultDto result) {
        PaxPaymentResponse resp = new PaxPaymentResponse();

        resp.setResultCode(result.resultTransOutput.transactionStatus);
        resp.setResultTxt(result.resultTransOutput.transactionMessage);
        resp.setAuthCode(result.resultTransOutput.authCode);
        resp.setApprovedAmount(result.resultTransOutput.authorizedAmount);

        resp.setAvsResponse(result.resultTransOutput.aVSResult);
        resp.setBogusAccountNum(result.resultTransOutput.resultProcessorResponse.maskedCardNumber);
        resp.setCardType(result.resultTransOutput.resultProcessorResponse.cardType);
        resp.setCvResponse("");
        resp.setHostCode(result.resultTransOutput.resultProcessorResponse.hostResponseCode);
        resp.setHostResponse(result.resultTransOutput.resultProcessorResponse.responseMessage);
        resp.setMessage("");
        resp.setRefNum(result.resultTransOutput.transactionID);
        resp.setRemainingBalance("0");
        resp.setExtraBalance("0");
        resp.setRequestedAmount(result.resultTransOutput.resultProcessorResponse.transactionAmount);
        resp.setTimestamp(result.transactionUTCTimestamp);
        resp.setSigFileName("");
        resp.setSignData("");
        resp.setExtData("");
    }

    /**
     * Builds the approved response from three sources: the input parameters (tender type,
     * transaction type, local transaction id), the outer transaction output (reference id,
     * authorized amount) and the parsed processor response (card, host code, auth code, message).
     * resultProcessorResponse must be non-null here. Fields with no source get empty strings or
     * "0" so they are not left null, and receipt lines read at the end may replace several of
     * them.
     */
    private static CcResponseDto setReturnPaymentResponse(TerminalDto terminalDto, InputParmDto inputParmDto, ResultDto result) {
        CcResponseDto ccResponseDto = new CcResponseDto();
        ccResponseDto.setTerminalDto(terminalDto);

        ccResponseDto.setSettlementDto(new SettlementDto());

        // The date is set only when the processor XML had a transactionTimestamp, yet the value
        // converted to local time is the outer TransactionUTCTimestamp.
        if (!TextUtils.isEmpty(result.resultTransOutput.resultProcessorResponse.transactionTimestamp))
            ccResponseDto.setAuthDt(DateUtils.convertUTCToLocal(result.transactionUTCTimestamp));

        ccResponseDto.setReturnCode("");
        ccResponseDto.setErrorText("");
        ccResponseDto.setTenderType(String.valueOf(inputParmDto.getTenderType()));
        ccResponseDto.setTransType(String.valueOf(inputParmDto.getTransType()));
        ccResponseDto.setPnRefId(result.resultTransOutput.transactionID);
        ccResponseDto.setTransId(inputParmDto.getTransId());

        // An empty authorized amount becomes "0" instead of being passed to the converter.
        if (!TextUtils.isEmpty(result.resultTransOutput.authorizedAmount))
            ccResponseDto.setAuthorizedAmount(Util.convertPaxFormatToDecimal(result.resultTransOutput.authorizedAmount));
        else
            ccResponseDto.setAuthorizedAmount("0");

        String cardType = result.resultTransOutput.resultProcessorResponse.cardType;
        // The card type is upper-cased, so "Visa" becomes "VISA", and a null or empty type gives
        // an empty name.
        ccResponseDto.setCardName(TextUtils.isEmpty(cardType) ? "" : cardType.toUpperCase());
        ccResponseDto.setAccount(result.resultTransOutput.resultProcessorResponse.maskedCardNumber);
        ccResponseDto.setBalanceType("Available Balance");
        ccResponseDto.setBalance("0");
        // Entry mode starts as the chip value and changes only if the receipt has an Entry Mode
        // line.
        ccResponseDto.setEntryMode(String.valueOf(PaxEnums.EntryMode.CHIP));
        ccResponseDto.setOrderNum("");
        ccResponseDto.setHostCode(result.resultTransOutput.resultProcessorResponse.hostResponseCode);
        ccResponseDto.setAuthCode(result.resultTransOutput.resultProcessorResponse.authCode);

        ccResponseDto.setMessage(result.resultTransOutput.resultProcessorResponse.responseMessage);

        ccResponseDto.settC("");
        ccResponseDto.settVR("");

        ccResponseDto.setaID("");
        ccResponseDto.settSI("");
        ccResponseDto.setaTC("");
        ccResponseDto.setaPPLAB("");
        ccResponseDto.setaPPPN("");
        ccResponseDto.setcVM("");
        ccResponseDto.setExpireDate("");
        ccResponseDto.setCardHolderName("");

        // receipt lines are separated by a literal backslash-n sequence
        String receipt = result.resultTransOutput.resultProcessorResponse.customerReceipt;
        // A null receipt gives no lines, so every value above stands. A receipt with no separator
        // gives one line, while "CARD #: ***1111\nAUTH CODE: 0A1" (with a literal backslash) gives
        // two.
        String[] strings = receipt == null ? new String[0] : receipt.split("\\\\n");

        List<String> list = new ArrayList<String>(Arrays.asList(strings));

        if (list.size() > 0) {
            // Receipt values win over processor values when present: a line "AUTH CODE: 0A1B2C"
            // replaces the processor authCode with "0A1B2C", while a missing or empty line leaves
            // it unchanged.
            setFoundField(list, "CARD #", ccResponseDto::setAccount);
            setFoundField(list, "CARD TYPE", ccResponseDto::setCardName);
            setFoundField(list, "Entry Mode", ccResponseDto::setEntryMode);
            setFoundField(list, "TRANSACTION ID", ccResponseDto::setPnRefId);
            setFoundField(list, "AUTH CODE", ccResponseDto::setAuthCode);
            // AID, TVR and TSI are assigned directly, since their only earlier value is the empty
            // string set above; a missing line leaves them empty.
            ccResponseDto.setaID(findField(list, "AID"));
            ccResponseDto.settVR(findField(list, "TVR"));
            ccResponseDto.settSI(findField(list, "TSI"));
        }

        return ccResponseDto;
    }

}
