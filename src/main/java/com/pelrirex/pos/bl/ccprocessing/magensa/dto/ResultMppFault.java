package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

public class ResultMppFault {
    /// <summary>
    /// Error code for a request
    /// </summary>
    public String faultCode;

    /// <summary>
    /// The error string 
    /// </summary>
    public String faultReason;

    /// <summary>
    /// Additional fault data.
    /// </summary>
    public Object additionalFaultData;

    /// <summary>
    /// The customer transaction id.
    /// </summary>
    public String customerTransactionID;

    /// <summary>
    /// The mag trans id.
    /// </summary>
    public String magTranID;


    /// <summary>
    /// The transaction utc timestamp.
    /// </summary>
    public String transactionUTCTimestamp;

    /// <summary>
    /// Initializes a new instance of the <see cref="ResultMppFault"/> class.
    /// </summary>
    public ResultMppFault() {
        // All strings start empty, so readers need no null checks. additionalFaultData is an
        // untyped Object and stays null until it is set.
        this.faultCode = "";
        this.faultReason = "";
        this.customerTransactionID = "";
        this.magTranID = "";
        this.transactionUTCTimestamp = "";
    }
}
