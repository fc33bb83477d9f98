/*
 * Carries the amount, processor name and transaction type as three strings, written as Amount,
 * ProcessorName and TransactionType in that order. The same type fills index 3 of both
 * ManualEntryRequest and SwipeRequest.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class TransInput implements KvmSerializable {
    /**
     * The amount is held as text and sent exactly as set; there is no numeric formatting or range
     * check here.
     */
    public String amount;
    public String processorName;
    public String transactionType;

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return this.amount;
            case 1:
                return this.processorName;
            case 2:
                return this.transactionType;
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

        // Every case sets the same namespace and the string type; only the element name changes.
        switch (index) {
            case 0:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "Amount";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 1:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "ProcessorName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 2:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "TransactionType";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            default:
                break;
        }

    }

    @Override
    public void setProperty(int index, Object value) {
        // Values pass through String.valueOf, so a Double 12.5 becomes "12.5" and a null becomes
        // the text "null".
        switch (index) {
            case 0:
                this.amount = String.valueOf(value);
                break;
            case 1:
                this.processorName = String.valueOf(value);
                break;
            case 2:
                this.transactionType = String.valueOf(value);
                break;
        }

    }
}
