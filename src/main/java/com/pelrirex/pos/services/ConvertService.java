/*
 * IConvertService implementation whose convertData returns at once, touching no data or state.
 */
package com.pelrirex.pos.services;

public class ConvertService implements IConvertService {

    @Override
    public void convertData(String companyCode, String profileMac) {
    }

    private void deleteAllCollections() {
    }

}
