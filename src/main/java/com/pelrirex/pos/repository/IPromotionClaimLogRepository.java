package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.PromotionClaimLogBaseModel;

import java.util.List;

/**
 * Raw IBaseRepository, so findById returns Object and callers must cast it.
 */
public interface IPromotionClaimLogRepository extends IBaseRepository {
    Object findById(String id, String cellId, Class classType);
    List<PromotionClaimLogBaseModel> getAll(String cellId);

    /**
     * promotionId, customerId and cellId are all Strings, so a swap still compiles.
     */
    List<PromotionClaimLogBaseModel> getPromotionClaimLogForCustomer(String promotionId, String customerId, String cellId);
}
