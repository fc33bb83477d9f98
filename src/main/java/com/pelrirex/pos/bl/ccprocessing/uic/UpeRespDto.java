/*
 * Pairs a command reply with a transaction reply. Both exist from construction, and only the
 * transaction part can be replaced.
 */
package com.pelrirex.pos.bl.ccprocessing.uic;

public class UpeRespDto {
    public final UpeRespCmdDto cmdResp = new UpeRespCmdDto();

    public UpeRespTxnDto txnResp = new UpeRespTxnDto();
}
