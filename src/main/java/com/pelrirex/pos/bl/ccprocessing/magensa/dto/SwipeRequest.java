/*
 * Bundles one card-swipe transaction: credentials, swipe input, a caller-chosen transaction ID and
 * the transaction input. Unlike ManualEntryRequest, the card input sits at index 1 and the
 * transaction ID at index 2. The elements therefore go out as Authentication, CardSwipeInput,
 * CustomerTransactionID and TransactionInput, and setProperty expects that same index order.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class SwipeRequest implements KvmSerializable {

    /**
     * Field declaration order differs from the index order; only the switches decide the order on
     * the wire.
     */
    public Credentials credentials;
    public String customerTransactionID;
    public SwipeInput swipeInput;
    public TransInput transInput;

    @Override
    public Object getProperty(int index) {
        // Index 1 is swipeInput and index 2 is the transaction ID; this must agree with
        // getPropertyInfo and setProperty.
        switch (index) {
            case 0:
                return this.credentials;
            case 1:
                return this.swipeInput;
            case 2:
                return this.customerTransactionID;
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
        // The object entries declare their class as the type, so SwipeInput and TransInput are
        // written with their own nested properties.
        switch (index) {
            case 0:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.type = Credentials.class;
                info.name = "Authentication";
                break;
            case 1:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.type = SwipeInput.class;
                info.name = "CardSwipeInput";
                break;
            case 2:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CustomerTransactionID";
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
        // The casts throw ClassCastException on a wrong type; index 2 goes through String.valueOf,
        // so a null there becomes "null".
        switch (index) {
            case 0:
                this.credentials = (Credentials) value;
                break;
            case 1:
                this.swipeInput = (SwipeInput) value;
                break;
            case 2:
                this.customerTransactionID = String.valueOf(value);
                break;
            case 3:
                this.transInput = (TransInput) value;
                break;
        }
    }
}
