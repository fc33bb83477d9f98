/*
 * Declares promotion checks against a ticket: whether any promotion in a list qualifies, which
 * ones are valid, and whether a single promotion may be redeemed. The redeem check answers with a
 * String and declares throws Exception.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;

import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;

import java.util.List;

public interface IPromotionBl {
    boolean isThereQualifyPromotions(List<EPromotionBaseModel> promotions, TicketParm parm);
    String isAllowRedeemPromotion(Context ctx, String promotionId, EPromotionBaseModel forPromotion) throws Exception;

    List<EPromotionBaseModel> getValidPromotionForTicket(List<EPromotionBaseModel> promotions, TicketParm parm);
}
