/*
 * Holds the list of KeyValuePair entries used as TransactionInputDetails. It extends Vector so
 * ksoap2 can read each entry by index.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class KeyValuePairs extends Vector<KeyValuePair> implements KvmSerializable {

    private static final long serialVersionUID = -1166006770093411055L;

    @Override
    public Object getProperty(int index) {
        return this.get(index);
    }

    @Override
    public int getPropertyCount() {
        // Returns size(), so every entry is written, each as a KeyValuePairOfstringstring element.
        // An empty list writes no child elements.
        return size();
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable HashTableg, PropertyInfo info) {

        info.name = "KeyValuePairOfstringstring";
        info.type = KeyValuePair.class;
        info.setNamespace("http://schemas.datacontract.org/2004/07/System.Collections.Generic");
    }

    @Override
    public void setProperty(int index, Object value) {
        // Appends the entry whatever the index, so entries keep the order in which they are read.
        add((KeyValuePair) value);
    }
}
