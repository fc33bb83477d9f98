package com.pelrirex.pos.model;

import java.io.Serializable;

/**
 * An object nested inside a stored document; it has no id or type of its own.
 */
public class NoSqlSubBaseEmptyModel extends SubBaseEmptyModel implements Serializable {

    private static final long serialVersionUID = -7097074601371731537L;

}
