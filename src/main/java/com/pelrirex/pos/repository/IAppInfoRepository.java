/*
 * Declares access to AppInfoBaseModel records; unlike most repositories here, setListener and
 * getAll take no uId.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.AppInfoBaseModel;

import java.util.List;

public interface IAppInfoRepository extends IBaseRepository<AppInfoBaseModel> {
    void setListener(ICallBackService<List<AppInfoBaseModel>> onItemAdded, Class<AppInfoBaseModel> clss) throws IllegalAccessException, InstantiationException;
    /**
     * Takes no arguments, so it overloads rather than overrides the inherited getAll(uId, clss).
     */
    List<AppInfoBaseModel> getAll();

}
