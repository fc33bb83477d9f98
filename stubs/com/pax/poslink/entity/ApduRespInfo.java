// Stand-in for the PAX POSLink SDK class com.pax.poslink.entity.ApduRespInfo (not in the first
// commit): the card's answer to an APDU (data and status word SW1 SW2).
package com.pax.poslink.entity;

public class ApduRespInfo {
    private final byte[] dataOut;
    private final byte swa;
    private final byte swb;

    public ApduRespInfo(byte[] dataOut, byte swa, byte swb) {
        this.dataOut = dataOut;
        this.swa = swa;
        this.swb = swb;
    }

    public byte[] getDataOut() {
        return dataOut;
    }

    public byte getSwa() {
        return swa;
    }

    public byte getSwb() {
        return swb;
    }
}
