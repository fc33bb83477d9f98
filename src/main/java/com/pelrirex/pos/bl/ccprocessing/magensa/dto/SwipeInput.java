/*
 * Wraps SwipeEncryptedInput as a single property named EncryptedCardSwipe, and is itself the
 * CardSwipeInput element of SwipeRequest.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class SwipeInput implements KvmSerializable {
    public SwipeEncryptedInput swipeEncryptedInput;

    @Override
    public Object getProperty(int index) {
        // The index is ignored, so every index returns the same nested object.
        return swipeEncryptedInput;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
        info.name = "EncryptedCardSwipe";
        info.type = SwipeEncryptedInput.class;

    }

    @Override
    public void setProperty(int index, Object value) {
        // The index is ignored; a value that is not a SwipeEncryptedInput throws
        // ClassCastException.
        swipeEncryptedInput = (SwipeEncryptedInput) value;
    }
}
