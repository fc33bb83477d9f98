/*
 * Carries manually keyed card data as ten string fields that ksoap2 turns into one SOAP element.
 * The fields are the billing address, CVV, city, country, expiry, cardholder name, account number,
 * state and ZIP. When writing, the serializer asks getPropertyCount how many indexes to visit,
 * then calls getPropertyInfo for each index's element name, namespace and type and getProperty for
 * its value. When parsing, it hands values back through setProperty. All three switches share one
 * index order, 0 to 9, and that order is also the order of the child elements on the wire.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Instances travel inside ManualEntryRequest at its index 2, and the public fields are read and
 * written directly by the switches below.
 */
public class ManualEntryInput implements KvmSerializable {

    public String address1;
    public String address2;
    /**
     * Written under the element name "CVV".
     */
    public String cVV;
    public String city;
    public String country;
    /**
     * Written as "ExpirationDate"; the text is sent exactly as stored, with no date parsing or
     * formatting here.
     */
    public String expireDt;
    public String nameOnCard;
    /**
     * Written under the element name "PAN", not under a name derived from the field.
     */
    public String accountNumber;
    public String state;
    public String zip;

    @Override
    public Object getProperty(int index) {
        // Each case must use the same index as the matching case in getPropertyInfo, or a value
        // would go out under another field's element name.
        switch (index) {
            case 0:
                return this.address1;
            case 1:
                return this.address2;
            case 2:
                return this.cVV;
            case 3:
                return this.city;
            case 4:
                return this.country;
            case 5:
                return this.expireDt;
            case 6:
                return this.nameOnCard;
            case 7:
                return this.accountNumber;
            case 8:
                return this.state;
            case 9:
                return this.zip;
        }
        // Any index outside 0 to 9 lands here and yields null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must stay 10 while the switches cover indexes 0 to 9; adding a field means a new case in
        // all three switches and a bump here.
        return 10;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        // Every case sets the same namespace and the string type; only the element name changes,
        // for example index 7 names accountNumber "PAN".
        switch (index) {
            case 0:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "AddressLine1";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 1:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "AddressLine2";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 2:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "CVV";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 3:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "City";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 4:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "Country";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 5:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "ExpirationDate";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 6:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "NameOnCard";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 7:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "PAN";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 8:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "State";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 9:
                info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
                info.name = "ZIP";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            // An out-of-range index leaves info exactly as the caller passed it.
            default:
                break;
        }

    }

    @Override
    public void setProperty(int index, Object value) {
        // Each value is stored through String.valueOf, so an Integer 5 becomes "5", and a null
        // value becomes the text "null" rather than a null field.
        switch (index) {
            case 0:
                this.address1 = String.valueOf(value);
                break;
            case 1:
                this.address2 = String.valueOf(value);
                break;
            case 2:
                this.cVV = String.valueOf(value);
                break;
            case 3:
                this.city = String.valueOf(value);
                break;
            case 4:
                this.country = String.valueOf(value);
                break;
            case 5:
                this.expireDt = String.valueOf(value);
                break;
            case 6:
                this.nameOnCard = String.valueOf(value);
                break;
            case 7:
                this.accountNumber = String.valueOf(value);
                break;
            case 8:
                this.state = String.valueOf(value);
                break;
            case 9:
                this.zip = String.valueOf(value);
                break;
        }
    }
}
