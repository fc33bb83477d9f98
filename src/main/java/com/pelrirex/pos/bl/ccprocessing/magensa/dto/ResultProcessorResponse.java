package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

/**
 * Every field is a String, including the amounts, timestamps and flags such as commercialCard.
 * This class does no parsing, so callers convert those values themselves.
 */
public class ResultProcessorResponse {

    /**
     * The status. Transaction status.
     */
    public String status;

    /**
     * The response code.
     */
    public String responseCode;

    /**
     * The response message.
     */
    public String responseMessage;

    /**
     * The auth code. Authorization code.
     */
    public String authCode;

    /**
     * The host reference number. Host transaction id.
     */
    public String hostReferenceNumber;

    /**
     * The host response code.
     */
    public String hostResponseCode;

    /**
     * The task id.
     */
    public String taskID;

    /**
     * The transaction id.
     */
    public String transactionID;

    /**
     * The transaction timestamp.
     */
    public String transactionTimestamp;

    /**
     * The transaction amount.
     */
    public String transactionAmount;

    /**
     * The processed amount.
     */
    public String processedAmount;

    /**
     * The total amount.
     */
    public String totalAmount;

    /**
     * The address verification code. Address verification result.
     */
    public String addressVerificationCode;

    /**
     * The card type. Type of card used.
     */
    public String cardType;

    /**
     * The masked card number.
     */
    public String maskedCardNumber;

    /**
     * The commercial card. Flag indicating if card type is commercial or non-commercial.
     */
    public String commercialCard;

    /**
     * The aci.
     */
    public String aci;

    /**
     * The card transaction identifier.
     */
    public String cardTransactionIdentifier;

    /**
     * The customer receipt.
     */
    public String customerReceipt;

    /**
     * The merchant receipt.
     */
    public String merchantReceipt;

    /**
     * Instantiates a new result processor response.
     */
    public ResultProcessorResponse() {
        // All twenty fields start empty rather than null, so string methods work on any field of a
        // new instance. As a result, an empty value cannot show whether the response actually
        // carried that field.
        this.status = "";
        this.responseCode = "";
        this.responseMessage = "";
        this.authCode = "";
        this.hostReferenceNumber = "";
        this.hostResponseCode = "";
        this.taskID = "";
        this.transactionID = "";
        this.transactionTimestamp = "";
        this.transactionAmount = "";
        this.processedAmount = "";
        this.totalAmount = "";
        this.addressVerificationCode = "";
        this.cardType = "";
        this.maskedCardNumber = "";
        this.commercialCard = "";
        this.aci = "";
        this.cardTransactionIdentifier = "";
        this.customerReceipt = "";
        this.merchantReceipt = "";
    }
}
