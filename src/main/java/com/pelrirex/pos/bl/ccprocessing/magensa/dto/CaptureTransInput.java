/*
 * Carries the input of a capture made against an earlier transaction: processor name, transaction
 * type, the reference auth code and transaction ID, and a list of extra key/value details. Like
 * the other request types, it exposes these as five indexed ksoap2 properties. Each index must
 * mean the same field in getProperty, getPropertyInfo and setProperty.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class CaptureTransInput implements KvmSerializable {
    public String processorName;
    public KeyValuePairs transactionInputDetails;
    public String transactionType;
    public String referenceAuthCode;
    public String referenceTransactionId;

    @Override
    public Object getProperty(int index) {
        // The order is ProcessorName, TransactionInputDetails, TransactionType, ReferenceAuthCode,
        // ReferenceTransactionID. Index 1 is the only nested object; the rest are strings.
        switch (index) {
            case 0:
                return processorName;
            case 1:
                // Written through KeyValuePairs, which emits each of its entries.
                return transactionInputDetails;
            case 2:
                return transactionType;
            case 3:
                return referenceAuthCode;
            case 4:
                return referenceTransactionId;
        }
        // Any index outside 0 to 4 yields null.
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
                info.name = "ProcessorName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 1:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "TransactionInputDetails";
                // Typing the element as KeyValuePairs lets the serializer recurse into the list,
                // which writes one child element per pair.
                info.type = KeyValuePairs.class;
                break;
            case 2:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "TransactionType";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 3:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "ReferenceAuthCode";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 4:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "ReferenceTransactionID";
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
                processorName = String.valueOf(value);
                break;
            case 1:
                // A null value is stored as null, and a value of another class throws
                // ClassCastException. The string fields instead store the text "null" for null.
                transactionInputDetails = (KeyValuePairs) value;
                break;
            case 2:
                transactionType = String.valueOf(value);
                break;
            case 3:
                referenceAuthCode = String.valueOf(value);
                break;
            case 4:
                referenceTransactionId = String.valueOf(value);
                break;
        }
    }
}
