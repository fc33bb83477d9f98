/*
 * Empty marker interface with no methods; RestResponseObject implements it.
 */
package com.pelrirex.pos.model.api;

public interface IRestResponseObject {

}
