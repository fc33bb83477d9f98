/*
 * Serves as both an int predicate and an object predicate over a stored target. The int form
 * ignores the selector and asks whether the index is in the target list. The object form uses
 * selector 0 to test a template against a target date, and any other selector to test a request
 * against a target template.
 */
package com.pelrirex.pos.ui.promotiontemplate.promotioncommand;

import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;

import java.util.Date;
import java.util.List;

public final class PromotionMatcher implements Predicate, IntPredicate
{
    public final int kind;
    public final Object target;
    
    public PromotionMatcher(final Object o, final int kind) {
        super();
        this.kind = kind;
        this.target = o;
    }
    
    @Override
    public final boolean test(final int n) {
        return Promotions.isIndexInList(n, (List)this.target);
    }
    
    @Override
    public final boolean test(final Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                return Promotions.requestMatchesTemplate((PromotionTemplateDto)target, (PromotionRequestBaseModel)o);
            }
            case 0: {
                return Promotions$2.isTemplateValidOn((Date)target, (PromotionTemplateDto)o);
            }
        }
    }
}
