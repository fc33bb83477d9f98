/*
 * Adapts a by-reference transaction request to the ksoap2 KvmSerializable contract, so a SOAP
 * envelope can read and write its five string fields by position. The serializer asks
 * getPropertyCount for the number of slots, then calls getPropertyInfo for each slot's element
 * name, namespace and type, and getProperty or setProperty for its value. Index 0 to 4 means the
 * same field in all three switches, so a field added or reordered must change in each of them and
 * in the count.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class TransInputByReference implements KvmSerializable {


    public String amount;

    public String processorName;

    public String transactionType;

    public String referenceAuthCode;

    public String referenceTransactionId;


    /**
     * An index outside 0 to 4 returns null.
     */
    @Override
    public Object getProperty(int index) {
        switch(index){
        case 0:
            return amount;
        case 1:
            return processorName;
        case 2:
            return transactionType;
        case 3:
            return referenceAuthCode;
        case 4:
           return referenceTransactionId;
        }

        return null;
    }

    @Override
    public int getPropertyCount() {

        // Must match the number of cases handled in the switches below; the serializer walks
        // indexes 0 up to this count minus one.
        return 5;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Every field shares one data-contract namespace and is typed as a string; an unknown
        // index leaves info untouched.
        switch(index){
        case 0:
            info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");    
            info.name="Amount";
            info.type=PropertyInfo.STRING_CLASS;
            break;
        case 1:
            info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");    
            info.name="ProcessorName";
            info.type=PropertyInfo.STRING_CLASS;
            break;
        case 2:
            info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");    
            info.name="TransactionType";
            info.type=PropertyInfo.STRING_CLASS;
            break;
        case 3:
            info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");    
            info.name="ReferenceAuthCode";
            info.type=PropertyInfo.STRING_CLASS;
            break;
        case 4:
            info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");    
            info.name="ReferenceTransactionID";
            info.type=PropertyInfo.STRING_CLASS;
            break;
        default:
            break;      
        }
    }

    /**
     * String.valueOf turns a null argument into the text "null", and other objects into their
     * toString result.
     */
    @Override
    public void setProperty(int inde, Object paratemer) {
        switch(inde){
        case 0:
            amount=String.valueOf(paratemer);
            break;
        case 1:
            processorName=String.valueOf(paratemer);
            break;
        case 2:
            transactionType=String.valueOf(paratemer);
            break;
        case 3:
            referenceAuthCode=String.valueOf(paratemer);
            break;
        case 4:
            referenceTransactionId=String.valueOf(paratemer);
            break;
        }

    }

}
