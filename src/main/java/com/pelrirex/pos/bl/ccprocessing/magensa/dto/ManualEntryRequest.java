/*
 * Bundles one manual-entry transaction for SOAP: credentials, a caller-chosen transaction ID, the
 * keyed card data and the transaction input. ksoap2 walks indexes 0 to 3 through getPropertyInfo
 * and getProperty and writes Authentication, CustomerTransactionID, ManualEntryInput and
 * TransactionInput in that order. Parsing goes back through setProperty with the same indexes.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ManualEntryRequest implements KvmSerializable {

    /**
     * Written under the element name "Authentication".
     */
    public Credentials credentials;
    public String customerTransactionID;
    public ManualEntryInput manualEntryInput;
    /**
     * Written as "TransactionInput"; the same TransInput type fills index 3 of SwipeRequest.
     */
    public TransInput transInput;

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return this.credentials;
            case 1:
                return this.customerTransactionID;
            case 2:
                return this.manualEntryInput;
            case 3:
                return this.transInput;
        }
        // Any index outside 0 to 3 yields null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 4;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        // The object entries declare their class as the type, so the serializer can write the
        // nested properties of ManualEntryInput and TransInput as child elements.
        switch (index) {
            case 0:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.type = Credentials.class;
                info.name = "Authentication";
                break;
            case 1:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CustomerTransactionID";
                break;
            case 2:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.type = ManualEntryInput.class;
                info.name = "ManualEntryInput";
                break;
            case 3:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.type = TransInput.class;
                info.name = "TransactionInput";
                break;
            default:
                break;
        }
    }

    @Override
    public void setProperty(int index, Object value) {
        // The casts throw ClassCastException if the value has another type; index 1 goes through
        // String.valueOf, so a null there becomes "null".
        switch (index) {
            case 0:
                this.credentials = (Credentials) value;
                break;
            case 1:
                this.customerTransactionID = String.valueOf(value);
                break;
            case 2:
                this.manualEntryInput = (ManualEntryInput) value;
                break;
            case 3:
                this.transInput = (TransInput) value;
                break;
        }
    }
}
