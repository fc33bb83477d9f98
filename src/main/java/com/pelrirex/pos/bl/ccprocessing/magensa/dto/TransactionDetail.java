/*
 * Plain holder of transaction result values, every one kept as a public string with no parsing,
 * checks or behavior.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

public class TransactionDetail {

    public String id;
    public String amount;
    public String zIP;
    public String aVSResult;
    public String cVVResult;
    public String authCode;
    public String magTranID;
    public String processor;
    public String isReplay;
    public String magStatus;
    public String magMessage;
    public String magOperation;
    public String transactionID;
    public String referenceAuthCode;
    public String transactionType;
    public String transactionStatus;
    public String transactionMessage;
    public String magnePrintScore;

    public String deviceSN;
    public String transactionUTCTimestamp;
    public String customerTransactionID;
    public String referenceTransactionID;
    public String transactionInputDetailXML;
}
