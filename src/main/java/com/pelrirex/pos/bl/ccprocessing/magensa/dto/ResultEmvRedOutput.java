package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import org.ksoap2.serialization.SoapObject;

public class ResultEmvRedOutput {

    /// <summary>
    /// Card holder ID 
    /// </summary>
    public String cardID;

    /// <summary>
    /// Replay status of the card
    /// </summary>
    public String isReplay;

    /// <summary>
    /// Mag print score
    /// </summary>
    public String magnePrintScore;

    /// <summary>
    /// Additional output data
    /// </summary>
    public SoapObject additionalOutputData;

    /**
     * The text fields start empty. additionalOutputData stays null and must be checked before use.
     */
    public ResultEmvRedOutput() {
        this.cardID = "";
        this.isReplay = "";
        this.magnePrintScore = "";
    }
}
