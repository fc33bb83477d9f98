/*
 * Holds one capture request as a ksoap2 KvmSerializable object with three indexed properties: an
 * authentication block, a customer transaction ID and the capture input. The serializer first asks
 * getPropertyCount for the number of properties. For each index from 0 to 2 it then calls
 * getPropertyInfo for the element name and type, and getProperty for the value. setProperty uses
 * the same indices when an object is filled from parsed data.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class CaptureRequest implements KvmSerializable {
    public Credentials credentials;
    public String customerTransactionID;
    public CaptureTransInput captureTransInput;


    @Override
    public Object getProperty(int index) {
        // Index 0 is Authentication, 1 is CustomerTransactionID and 2 is TransactionInput. These
        // numbers must stay the same in all three switches.
        switch (index) {
            case 0:
                return credentials;
            case 1:
                return customerTransactionID;
            case 2:
                return captureTransInput;
        }
        return null;
    }
    @Override
    public int getPropertyCount() {
        return 3;
    }
    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable HashTableg, PropertyInfo info) {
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
                info.type = CaptureTransInput.class;
                info.name = "TransactionInput";
                break;

            default:break;
        }
    }

    @Override
    public void setProperty(int index, Object value) {
        switch (index){
            case 0:
                credentials =(Credentials) value;
                break;
            case 1:
                // String.valueOf turns a null value into the text "null" instead of storing null.
                customerTransactionID =String.valueOf(value);
                break;
            case 2:
                captureTransInput =(CaptureTransInput) value;
                break;
            default:
                break;
        }
    }
}
