/*
 * Declares save, callback loading and listing for business day records.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.BusinessDayBaseModel;

import java.util.List;

/**
 * The raw extension types save and loadLookUps by Object and raw Class, yet getAll still returns
 * BusinessDayBaseModel.
 */
public interface IBusinessDayRepository extends IBaseRepository {
    String save(Object model, String uId, String key);
    void loadLookUps(ICallBackService onItemAdded, Class clss, String uId) throws IllegalAccessException, InstantiationException;
    List<BusinessDayBaseModel> getAll(String uId);
    void removeListener();

}
