/*
 * Holds no state: as a function it maps each template through mapTemplate, and as a predicate it
 * keeps only the requests that isMatchingRequest accepts.
 */
package com.pelrirex.pos.ui.promotiontemplate.promotioncommand;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;

public final class PromotionTemplateFilter implements Function, Predicate
{
    @Override
    public final Object apply(final Object o) {
        return Promotions$2.mapTemplate((PromotionTemplateDto)o);
    }
    
    @Override
    public final boolean test(final Object o) {
        return Promotions.isMatchingRequest((PromotionRequestBaseModel)o);
    }
}
