/*
 * Single-method contract for converting data given a company code and profile.
 */
package com.pelrirex.pos.services;

public interface IConvertService {
    void convertData(String companyCode, String salonProfile);
}
