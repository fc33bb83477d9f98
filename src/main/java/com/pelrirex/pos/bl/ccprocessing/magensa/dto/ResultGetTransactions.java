package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.List;

public class ResultGetTransactions
{
    /// <summary>
    /// The customer transaction id.
    /// </summary>
    public String customerTransactionId;

    /// <summary>
    /// The mag trans id.
    /// </summary>
    public String magTransId;


    /// <summary>
    /// The transaction utc timestamp.
    /// </summary>
    public String transactionUTCTimestamp;

    public List<TransactionDetail> transactionDetails;

    /**
     * Only the strings start empty. transactionDetails stays null, not an empty list, until it is
     * assigned.
     */
    public ResultGetTransactions()
    {
        this.customerTransactionId = "";
        this.magTransId = "";
        this.transactionUTCTimestamp = "";
    }
}
