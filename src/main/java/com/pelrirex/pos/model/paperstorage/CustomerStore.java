/*
 * Keeps a list of customer models together with the time this object was built, and offers both
 * through getters only.
 */
package com.pelrirex.pos.model.paperstorage;

import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;

import java.util.List;

public class CustomerStore {
    private List<SharedCustomerDtoBaseModel> customerDtoBaseModels;
    /**
     * This is set once by the field initializer from DateUtils.now(), before the constructor body
     * runs, and no setter changes it.
     */
    private long timeStamp = DateUtils.now().getTime();


    /**
     * Keeps the caller's list reference as is, so later edits to that list show through the
     * getter.
     */
    public CustomerStore(List<SharedCustomerDtoBaseModel> customerDtoBaseModels) {
        this.customerDtoBaseModels = customerDtoBaseModels;


    }

    public List<SharedCustomerDtoBaseModel> getCustomerDtoBaseModels() {
        return customerDtoBaseModels;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
