package com.pelrirex.pos.model;

/**
 * A top-level Firestore document.
 */
public abstract class NoSqlBaseModel extends BaseModel {

    private static final long serialVersionUID = 8772746367249158029L;

}
