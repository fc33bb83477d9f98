/*
 * Promotion templates are listed without a cellId, and updates come through the setListener
 * callback. Callers of setListener must handle the reflective exceptions it declares.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.PromotionTemplateBaseModel;

import java.util.List;

public interface IPromotionTemplateRepository extends IBaseRepository<PromotionTemplateBaseModel> {
    List<PromotionTemplateBaseModel> getAll();
    void setListener(final ICallBackService<List<PromotionTemplateBaseModel>> callBack, Class<PromotionTemplateBaseModel> classType) throws IllegalAccessException, InstantiationException;
    void removeListener();
}
