/*
 * Declares save, list and lookup operations for SharedCustomerDtoBaseModel records, including an
 * active-customer read and a search by phone.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.DocumentSnapshot;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;

import java.util.Date;
import java.util.List;

public interface ICustomerDtoRepository extends IBaseRepository<SharedCustomerDtoBaseModel> {

    String save(SharedCustomerDtoBaseModel model, String uId, String key);
    /**
     * Declares no checked exceptions, so implementations cannot throw the reflection exceptions
     * that the inherited loadLookUps allows.
     */
    void loadLookUps(ICallBackService<List<SharedCustomerDtoBaseModel>> onItemAdded, Class<SharedCustomerDtoBaseModel> clss, String uId);
    /**
     * Puts key before startDate, the reverse of most listeners here, which take the date first.
     */
    void setListener(final ICallBackService<List<SharedCustomerDtoBaseModel>> onItemAdded, Class<SharedCustomerDtoBaseModel> clss, String key, Date startDate);
    void removeListener();
    List<SharedCustomerDtoBaseModel> getAll(String uId);
    /**
     * lastSnapshot is a ParmOut holder typed for a Firestore DocumentSnapshot, so the method can
     * pass a snapshot back besides the returned list.
     */
    List<SharedCustomerDtoBaseModel> getActiveCustomers(String uId, ParmOut<DocumentSnapshot> lastSnapshot);
    List<SharedCustomerDtoBaseModel> getCustomerByPhone(String uId, String phone);
}
