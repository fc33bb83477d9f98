package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

public class ResultDto {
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
    /// Information related to a fault.
    /// </summary>
    public ResultMppFault resultMppFault;

    /// <summary>
    /// The result transaction output.
    /// </summary>
    public ResultTransOutput resultTransOutput;

    /// <summary>
    /// The result emv red output.
    /// </summary>
    public ResultEmvRedOutput resultEmvRedOutput;

    /**
     * The identifier strings start empty so callers can read them without null checks. The three
     * nested result objects stay null until they are assigned.
     */
    public ResultDto() {
        this.customerTransactionID = "";
        this.magTranID = "";
        this.transactionUTCTimestamp = "";

    }
}
