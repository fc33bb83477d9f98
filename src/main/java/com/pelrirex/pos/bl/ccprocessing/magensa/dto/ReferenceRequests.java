/*
 * A Vector of ReferenceRequest that ksoap2 writes as a wrapper whose child element is
 * ProcessReferenceIDRequest. Because getPropertyCount reports 1, only index 0, the first element,
 * is visited. get throws if the vector is empty.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ReferenceRequests extends Vector<ReferenceRequest> implements KvmSerializable {
    private static final long serialVersionUID = -1166006770093411055L;

    @Override
    public Object getProperty(int index) {
        return this.get(index);
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        // The index is ignored, so the same name, type and namespace are reported for every index.
        info.name = "ProcessReferenceIDRequest";
        info.type = ReferenceRequest.class;
        info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");

    }

    @Override
    public void setProperty(int index, Object value) {
        // The index is ignored and the value is appended in arrival order; a non-ReferenceRequest
        // throws ClassCastException.
        this.add((ReferenceRequest) value);

    }
}
