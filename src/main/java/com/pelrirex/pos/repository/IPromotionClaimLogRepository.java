/*
 * Promotion claim logs per cellId can be found by id, listed whole, or filtered to one promotionId
 * and customerId pair.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.PromotionClaimLogBaseModel;

import java.util.List;

public interface IPromotionClaimLogRepository extends IBaseRepository<PromotionClaimLogBaseModel> {
    PromotionClaimLogBaseModel findById(String id, String cellId, Class<PromotionClaimLogBaseModel> classType);
    List<PromotionClaimLogBaseModel> getAll(String cellId);

    List<PromotionClaimLogBaseModel> getPromotionClaimLogForCustomer(String promotionId, String customerId, String cellId);
}
