package com.pax.poslink.base;

import java.io.Serializable;

/**
 * Marker base for requests. Because it is Serializable, subclass fields must be serializable too.
 */
public abstract class BaseRequest<T> implements Serializable {

    /**
     * The request a full-integration request is sent as. Requests sent as they are (batch, report,
     * payment) do not override it.
     */
    public T buildRequest() {
        throw new UnsupportedOperationException(getClass().getName() + " is sent as it is");
    }

    /**
     * The request a form request is sent as; by default the one buildRequest gives.
     */
    public T toManageRequest() {
        return buildRequest();
    }

    /**
     * The request a card-reading request is sent as; by default the one buildRequest gives.
     */
    public T buildManageRequest() {
        return buildRequest();
    }
}
