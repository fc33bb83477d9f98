/*
 * Wraps CaptureRequest objects in a Vector so ksoap2 can write them as a list of
 * ProcessReferenceIDRequest child elements.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class CaptureRequests extends Vector<CaptureRequest> implements KvmSerializable {

    private static final long serialVersionUID = -1166006770093411055L;

    @Override
    public Object getProperty(int index) {
        return this.get(index);
    }

    @Override
    public int getPropertyCount() {
        // Fixed at 1, so only the first request is written. On an empty list, getProperty(0)
        // throws ArrayIndexOutOfBoundsException.
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable HashTableg, PropertyInfo info) {

        info.name = "ProcessReferenceIDRequest";
        info.type = CaptureRequest.class;
        info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv3WS.Core");
    }

    @Override
    public void setProperty(int index, Object value) {
        add((CaptureRequest) value);
    }
}
