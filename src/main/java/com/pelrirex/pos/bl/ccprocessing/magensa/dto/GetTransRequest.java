/*
 * Packs the fields of a transaction query, with element names for an amount range, a date range,
 * several match fields and paging, plus GetTransCredentials as the Authentication element. All
 * eleven fields are exposed to ksoap2 as properties 0 to 10, in the namespace that
 * GetTransCredentials also uses. Every field except the credentials is a string, so the caller
 * must format amounts, date-times and the page size as text. getPropertyCount, getProperty,
 * getPropertyInfo and setProperty must agree on the index of each field.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GetTransRequest implements KvmSerializable {
    public String amountFrom;
    public String amountTo;
    public GetTransCredentials getTransCredentials;
    public String customerTransactionID;
    public String deviceSN;
    public String endDateTime;
    public String pageBookMarkTransId;
    public String pageSize;
    public String processorResponseCode;
    public String startDateTime;
    public String transactionType;

    @Override
    public Object getProperty(int index) {
        // The indices follow the element names in alphabetical order: 0 AmountFrom, 1 AmountTo, 2
        // Authentication, 3 CustomerTransactionID, 4 DeviceSN, 5 EndDateTime, 6
        // PageBookmarkTransactionID, 7 PageSize, 8 ProcessorResponseCode, 9 StartDateTime, 10
        // TransactionType.
        switch (index) {

            case 0:
                return amountFrom;
            case 1:
                return amountTo;
            case 2:
                // Index 2 is the only nested object. ksoap2 writes its three credential fields
                // inside the Authentication element.
                return getTransCredentials;
            case 3:
                return customerTransactionID;
            case 4:
                return deviceSN;
            case 5:
                // endDateTime is sent exactly as the string it holds; this class does no date
                // formatting.
                return endDateTime;
            case 6:
                return pageBookMarkTransId;
            case 7:
                return pageSize;
            case 8:
                return processorResponseCode;
            case 9:
                return startDateTime;
            case 10:
                return transactionType;

        }
        // Indices outside 0 to 10 give null.
        return null;
    }
    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in each switch. Raising it without adding cases makes
        // getProperty return null for the new index.
        return 11;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable HashTableg, PropertyInfo info) {

        // There is no default case, so an index above 10 leaves info unchanged.
        switch (index) {
            case 0:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "AmountFrom";
                break;
            case 1:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "AmountTo";
                break;
            case 2:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
                info.type = GetTransCredentials.class;
                info.name = "Authentication";
                break;
            case 3:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CustomerTransactionID";
                break;
            case 4:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DeviceSN";
                break;
            case 5:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "EndDateTime";
                break;
            case 6:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
                info.type = PropertyInfo.STRING_CLASS;
                // The element name spells Bookmark with a lower-case m, while the field is
                // pageBookMarkTransId.
                info.name = "PageBookmarkTransactionID";
                break;
            case 7:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "PageSize";
                break;
            case 8:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ProcessorResponseCode";
                break;
            case 9:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "StartDateTime";
                break;
            case 10:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TransactionType";
                break;
        }

    }

    @Override
    public void setProperty(int index, Object value) {

        switch (index){
            case 0:
                // Every string field is set through String.valueOf. A null value is stored as the
                // text "null", and a number such as 25 becomes "25".
                amountFrom =String.valueOf(value);
                break;
            case 1:
                amountTo =String.valueOf(value);
                break;
            case 2:
                // A value of another class throws ClassCastException here, while null is kept as
                // null.
                getTransCredentials =(GetTransCredentials) value;
                break;
            case 3:
                customerTransactionID =String.valueOf(value);
                break;
            case 4:
                deviceSN =String.valueOf(value);
                break;
            case 5:
                endDateTime =String.valueOf(value);
                break;
            case 6:
                pageBookMarkTransId =String.valueOf(value);
                break;
            case 7:
                pageSize =String.valueOf(value);
                break;
            case 8:
                processorResponseCode =String.valueOf(value);
                break;
            case 9:
                startDateTime =String.valueOf(value);
                break;
            case 10:
                transactionType =String.valueOf(value);
                break;

            default:
                break;
        }
    }

}
