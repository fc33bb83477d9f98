/*
 * Process-wide singleton facade over one IccDriver, built from the first context passed to
 * getInstance. Each smart-card operation (detect, init, auto-response, APDU exchange, light,
 * close) is forwarded unchanged to that driver along with its slot argument.
 */
package com.pax.poslink.peripheries;

import android.content.Context;

import com.pax.poslink.entity.ApduRespInfo;
import com.pax.poslink.entity.ApduSendInfo;
import com.pax.poslink.exceptions.PaxIccException;

public class POSLinkIcc {
    private static POSLinkIcc instance;
    private IccDriver iccDriver;

    /**
     * Holds the class lock while creating the instance, so only one driver is ever built; contexts
     * from later calls are ignored.
     */
    public static synchronized POSLinkIcc getInstance(Context context) {
        POSLinkIcc pOSLinkIcc;
        synchronized (POSLinkIcc.class) {
            if (instance == null) {
                instance = new POSLinkIcc(context);
            }
            pOSLinkIcc = instance;
        }
        return pOSLinkIcc;
    }

    private POSLinkIcc(Context context) {
        this.iccDriver = new IccDriver(context);
    }

    public boolean detect(byte slot) {
        return this.iccDriver.detect(slot);
    }

    public byte[] init(byte slot) {
        return this.iccDriver.init(slot);
    }

    public void autoResp(byte slot, boolean autoFlag) {
        this.iccDriver.autoResp(slot, autoFlag);
    }

    public ApduRespInfo isoCommandByApdu(byte slot, ApduSendInfo apduSend) {
        return this.iccDriver.isoCommandByApdu(slot, apduSend);
    }

    public void light(boolean on) throws PaxIccException {
        // Converts the flag to the driver's byte form: 1 for on, 0 for off.
        this.iccDriver.light((byte) (on ? 1 : 0));
    }

    public void close(byte slot) {
        this.iccDriver.close(slot);
    }
}
