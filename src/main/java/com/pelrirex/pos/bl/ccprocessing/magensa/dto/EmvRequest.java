/*
 * Builds one EMV transaction request from four parts: the Authentication credentials, a customer
 * transaction ID, the EMV card input and the transaction input. ksoap2 reads it through four
 * indexed properties. The nested Credentials and EmvInput objects are then written through their
 * own indexed properties inside this element.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class EmvRequest implements KvmSerializable{
    public Credentials credentials;
    public String customerTransactionID;
    public EmvInput emvInput;
    public TransInput transInput;


    @Override
    public Object getProperty(int index) {
        // Index 0 is Authentication, 1 CustomerTransactionID, 2 EMVSREDInput and 3
        // TransactionInput. getPropertyInfo and setProperty use the same numbering, and any other
        // index gives null.
        switch (index) {
            case 0:
                return credentials;
            case 1:
                return customerTransactionID;
            case 2:
                return emvInput;
            case 3:
                return transInput;
        }
        return null;
    }
    @Override
    public int getPropertyCount() {
        return 4;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable HashTableg, PropertyInfo info) {

        // There is no default case, so an index outside 0 to 3 leaves info as it was passed in.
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
                info.type = EmvInput.class;
                info.name = "EMVSREDInput";
                break;
            case 3:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.type = TransInput.class;
                info.name = "TransactionInput";
                break;
        }

    }

    @Override
    public void setProperty(int index, Object value) {
        switch (index){
            case 0:
                credentials =(Credentials) value;
                break;
            case 1:
                customerTransactionID =String.valueOf(value);
                break;
            case 2:
                // Because of the casts, a value of the wrong class throws ClassCastException,
                // while null is stored as null.
                emvInput = (EmvInput) value;
                break;
            case 3:
                transInput =(TransInput) value;
                break;
        }
    }

}
