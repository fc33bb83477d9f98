/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelrirex.pos.model;

public class SubBaseEmptyModel {

}
