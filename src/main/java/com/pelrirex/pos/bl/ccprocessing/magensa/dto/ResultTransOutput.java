package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

public class ResultTransOutput {
    /// <summary>
    /// Transaction message
    /// </summary>
    public String transactionMessage;

    /// <summary>
    /// Authorized amount
    /// </summary>
    public String authorizedAmount;

    /// <summary>
    /// Authorization code
    /// </summary>
    public String authCode;

    /// <summary>
    /// AVS result
    /// </summary>
    public String aVSResult;

    /// <summary>
    /// CVV Result
    /// </summary>
    public String cVVResult;

    /// <summary>
    /// Whether the transaction is approved
    /// </summary>
    public String isTransactionApproved;

    /// <summary>
    /// Status of the transaction
    /// </summary>
    public String transactionStatus;

    /// <summary>
    /// Issuer Authentication Data
    /// </summary>
    public String issuerAuthenticationData;

    /// <summary>
    /// Issuer Script Template 1
    /// </summary>
    public String issuerScriptTemplate1;

    /// <summary>
    /// Issuer Script Template 2
    /// </summary>
    public String issuerScriptTemplate2;

    /**
     * The constructor does not set this field, so it stays null until it is assigned.
     */
    public ResultProcessorResponse resultProcessorResponse;

    public String token;

    public String transactionID;

    /**
     * Twelve strings start empty, and resultProcessorResponse is the only field left null.
     * isTransactionApproved is a string, not a boolean, so callers must interpret its text.
     */
    public ResultTransOutput() {
        this.transactionMessage = "";
        this.authorizedAmount = "";
        this.authCode = "";
        this.aVSResult = "";
        this.cVVResult = "";
        this.isTransactionApproved = "";
        this.transactionStatus = "";
        this.issuerAuthenticationData = "";
        this.issuerScriptTemplate1 = "";
        this.issuerScriptTemplate2 = "";
        this.token = "";
        this.transactionID = "";

    }
}
