/*
 * Adds no fields, only its own serialization id over the superclass.
 */
package com.pelrirex.pos.model;

public class TicketStatusColorBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -5131609308019194720L;

}
