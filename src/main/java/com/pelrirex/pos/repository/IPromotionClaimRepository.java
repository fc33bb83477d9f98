/*
 * Lists claimed promotions for a promotionId and customerId within a cellId, or every claim in the
 * cell.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.EPromotionClaimBaseModel;

import java.util.List;

public interface IPromotionClaimRepository extends IBaseRepository<EPromotionClaimBaseModel> {
    List<EPromotionClaimBaseModel> getClaimedPromotions(String promotionId, String customerId, String cellId);
    List<EPromotionClaimBaseModel> getAll(String cellId);
}
