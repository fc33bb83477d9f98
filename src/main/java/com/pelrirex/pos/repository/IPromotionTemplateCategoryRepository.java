/*
 * Promotion template categories are not scoped by cellId. setListener declares no checked
 * exceptions, unlike the one in the template repository, and removeListener pairs with it.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.PromotionTemplateCategoryBaseModel;

import java.util.List;

public interface IPromotionTemplateCategoryRepository extends IBaseRepository<PromotionTemplateCategoryBaseModel> {
    List<PromotionTemplateCategoryBaseModel> getAll();
    void setListener(final ICallBackService<List<PromotionTemplateCategoryBaseModel>> callBack, Class<PromotionTemplateCategoryBaseModel> classType);
    void removeListener();
}
