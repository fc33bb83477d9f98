/*
 * Declares listing of and listening for GiftCardTemplateBaseModel records, neither scoped by uId.
 * setListener declares the reflection exceptions.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.GiftCardTemplateBaseModel;

import java.util.List;

public interface IGiftCardTemplateRepository extends IBaseRepository<GiftCardTemplateBaseModel> {
    void setListener(final ICallBackService<List<GiftCardTemplateBaseModel>> onItemAdded, Class<GiftCardTemplateBaseModel> clss) throws IllegalAccessException, InstantiationException;
    void removeListener();
    List<GiftCardTemplateBaseModel> getAll();

}
