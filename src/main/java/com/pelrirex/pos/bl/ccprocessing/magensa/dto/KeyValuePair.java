/*
 * Represents one pair of a string key and a string value as a two-property ksoap2 object. Each
 * entry of KeyValuePairs is one of these.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class KeyValuePair implements KvmSerializable {
    public String key;
    public String value;

    @Override
    public Object getProperty(int index) {
        // Index 0 is the key and 1 is the value; any other index returns null.
        switch (index) {
            case 0:
                return key;
            case 1:
                return value;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable HashTableg, PropertyInfo info) {
        switch (index) {
            case 0:
                // Both elements use the generic-collections namespace and the lower-case names key
                // and value, unlike the capitalized names of the request types.
                info.setNamespace("http://schemas.datacontract.org/2004/07/System.Collections.Generic");
                info.name = "key";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 1:
                info.setNamespace("http://schemas.datacontract.org/2004/07/System.Collections.Generic");
                info.name = "value";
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
                key = String.valueOf(value);
                break;
            case 1:
                // this.value is needed because the parameter named value hides the field.
                // String.valueOf stores null as the text "null".
                this.value = String.valueOf(value);
                break;
        }
    }
}
