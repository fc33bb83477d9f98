/*
 * Bundles credentials, a caller-chosen transaction ID and a TransInputByReference into one SOAP
 * request body. ksoap2 walks indexes 0 to 2 and writes Authentication, CustomerTransactionID and
 * TransactionInput in that order. setProperty reads values back with the same indexes.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ReferenceRequest implements KvmSerializable {

    public Credentials credentials;
    public String customerTransactionID;
    /**
     * Written under the same element name "TransactionInput" used for TransInput in the other
     * requests, but declared with the TransInputByReference type.
     */
    public TransInputByReference transInputByReference;

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return this.credentials;
            case 1:
                return this.customerTransactionID;
            case 2:
                return this.transInputByReference;
        }
        // Any index outside 0 to 2 yields null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        // Each case keeps the index order used by getProperty and setProperty, which fixes the
        // element order on the wire.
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
                info.type = TransInputByReference.class;
                info.name = "TransactionInput";
                break;
            default:
                break;
        }
    }

    @Override
    public void setProperty(int index, Object value) {
        // The casts throw ClassCastException on a wrong type; index 1 goes through String.valueOf,
        // so a null there becomes "null".
        switch (index) {
            case 0:
                this.credentials = (Credentials) value;
                break;
            case 1:
                this.customerTransactionID = String.valueOf(value);
                break;
            case 2:
                this.transInputByReference = (TransInputByReference) value;
                break;
        }
    }
}
