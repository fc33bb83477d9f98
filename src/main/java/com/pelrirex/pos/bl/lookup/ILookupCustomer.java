/*
 * Declares a single callback that takes a shared customer model to add.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.model.SharedCustomerBaseModel;

public interface ILookupCustomer {

    void addCustomer(SharedCustomerBaseModel sharedCustomerBaseModel);
}
