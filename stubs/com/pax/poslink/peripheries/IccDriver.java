// Stand-in for the PAX device class com.pax.poslink.peripheries.IccDriver (not in the first commit):
// the chip-card reader of a PAX device. This machine has no card reader, so no card is ever
// detected: detect() answers false, init() an empty ATR, an APDU the status 6A 82 (not found) and
// the reader light is refused.
package com.pax.poslink.peripheries;

import android.content.Context;

import com.pax.poslink.entity.ApduRespInfo;
import com.pax.poslink.entity.ApduSendInfo;
import com.pax.poslink.exceptions.PaxIccException;

public class IccDriver {

    public IccDriver(Context context) {
    }

    public boolean detect(byte slot) {
        return false;
    }

    public byte[] init(byte slot) {
        return new byte[0];
    }

    public void autoResp(byte slot, boolean autoFlag) {
    }

    public ApduRespInfo isoCommandByApdu(byte slot, ApduSendInfo apduSend) {
        return new ApduRespInfo(new byte[0], (byte) 0x6A, (byte) 0x82);
    }

    public void light(byte on) throws PaxIccException {
        throw new PaxIccException("no card reader on this device");
    }

    public void close(byte slot) {
    }
}
