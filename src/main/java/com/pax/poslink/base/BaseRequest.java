package com.pax.poslink.base;

import java.io.Serializable;

/**
 * Marker base for requests. Because it is Serializable, subclass fields must be serializable too.
 */
public abstract class BaseRequest<T> implements Serializable {

}
