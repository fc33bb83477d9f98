/*
 * Declares the customer store operations that DatabaseQuery implements: single and bulk insert,
 * full or single delete, reading all customers or one by id, and update.
 */
package com.pelrirex.pos.ui.localdb;

import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;

import java.util.List;

public interface IDatabaseQuery {
     long add(SharedCustomerDtoBaseModel customer);
     void addBulk(List<SharedCustomerDtoBaseModel> customers);
     void deleteAll();
     void deleteCustomer(String id);
     List<SharedCustomerDtoBaseModel> getAll();
     SharedCustomerDtoBaseModel getById(String id);
     void updateCustomer(SharedCustomerDtoBaseModel customer);
}
