/*
 * Holds encrypted card-swipe data from a reader as seven strings for ksoap2: device serial number,
 * KSN, MagnePrint data and status, and three tracks. Indexes 0 to 6 map in the same order in
 * getProperty, getPropertyInfo and setProperty. That order is also the order in which the child
 * elements are written. The object is nested inside SwipeInput as its EncryptedCardSwipe element.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class SwipeEncryptedInput implements KvmSerializable {
    /**
     * Written as "DeviceSN".
     */
    public String deviceSN;
    /**
     * Written as "KSN" and sent exactly as stored.
     */
    public String ksn;
    public String magnePrint;
    public String magnePrintStatus;
    /**
     * Tracks 1 to 3 go out as Track1, Track2 and Track3; no decoding or checking of their contents
     * happens here.
     */
    public String track1;
    public String track2;
    public String track3;

    @Override
    public Object getProperty(int index) {
        // Each case must use the same index as the matching case in getPropertyInfo, or a value
        // would go out under another field's element name.
        switch (index) {
            case 0:
                return this.deviceSN;
            case 1:
                return this.ksn;
            case 2:
                return this.magnePrint;
            case 3:
                return this.magnePrintStatus;
            case 4:
                return this.track1;
            case 5:
                return this.track2;
            case 6:
                return this.track3;
        }
        // Any index outside 0 to 6 yields null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must stay 7 while the switches handle indexes 0 to 6; a new field needs a case in each
        // switch and a bump here.
        return 7;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        // Every case sets the same namespace and the string type; only the element name changes.
        switch (index) {
            case 0:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "DeviceSN";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 1:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "KSN";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 2:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "MagnePrint";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 3:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "MagnePrintStatus";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 4:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "Track1";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 5:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "Track2";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 6:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "Track3";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            // An out-of-range index leaves info as the caller passed it.
            default:
                break;
        }

    }

    @Override
    public void setProperty(int index, Object value) {
        // Values are stored through String.valueOf, so a null value becomes the text "null".
        switch (index) {
            case 0:
                this.deviceSN = String.valueOf(value);
                break;
            case 1:
                this.ksn = String.valueOf(value);
                break;
            case 2:
                this.magnePrint = String.valueOf(value);
                break;
            case 3:
                this.magnePrintStatus = String.valueOf(value);
                break;
            case 4:
                this.track1 = String.valueOf(value);
                break;
            case 5:
                this.track2 = String.valueOf(value);
                break;
            case 6:
                this.track3 = String.valueOf(value);
                break;
        }

    }
}
