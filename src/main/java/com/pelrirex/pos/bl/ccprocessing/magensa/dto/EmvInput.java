/*
 * Holds the encrypted card data of an EMV request, all as strings: the data block, encryption
 * type, KSN, padded-byte count and payment mode. It is the EMVSREDInput element of EmvRequest.
 * Like the other types here, it maps each field to a fixed ksoap2 property index.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class EmvInput implements KvmSerializable {
    public String ksn;
    public String emvData;
    public String numberOfPaddedBytes;
    public String paymentMode;
    public String encryptionType;

    @Override
    public Object getProperty(int index) {
        // Indices do not follow the order the fields are declared in. They are 0 emvData, 1
        // encryptionType, 2 ksn, 3 numberOfPaddedBytes, 4 paymentMode, which matches the element
        // names in alphabetical order. A new field must get the same index in all three switches.
        switch (index) {
            case 0:
                return emvData;
            case 1:
                return encryptionType;
            case 2:
                return ksn;
            case 3:
                return numberOfPaddedBytes;
            case 4:
                return paymentMode;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 5;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable HashTableg, PropertyInfo info) {
        switch (index) {
            case 0:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                // The emvData field is written under the element name EMVSREDData.
                info.name = "EMVSREDData";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 1:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "EncryptionType";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 2:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "KSN";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 3:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                // The field is declared as a string, so a count such as 3 must be set as "3".
                info.name = "NumberOfPaddedBytes";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 4:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "PaymentMode";
                info.type = PropertyInfo.STRING_CLASS;
                break;

            default:
                break;
        }
    }

    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                // String.valueOf stores a null value as the text "null". Indices outside 0 to 4
                // are ignored.
                emvData = String.valueOf(value);
                break;
            case 1:
                encryptionType = String.valueOf(value);
                break;
            case 2:
                ksn = String.valueOf(value);
                break;
            case 3:
                numberOfPaddedBytes = String.valueOf(value);
                break;
            case 4:
                paymentMode = String.valueOf(value);
                break;
        }
    }
}
