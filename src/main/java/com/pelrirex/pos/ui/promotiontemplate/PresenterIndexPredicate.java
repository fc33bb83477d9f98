/*
 * Adapts three index checks on PromotionTemplatePresenter to an IntPredicate. The id chosen at
 * construction selects the check, and each test reports whether the presenter's template at that
 * position is selected.
 */
package com.pelrirex.pos.ui.promotiontemplate;

import com.annimon.stream.function.IntPredicate;

public final class PresenterIndexPredicate implements IntPredicate {
    public final int id;
    public final PromotionTemplatePresenter presenter;

    public PresenterIndexPredicate(PromotionTemplatePresenter promotionTemplatePresenter, int i) {
        this.id = i;
        this.presenter = promotionTemplatePresenter;
    }

    @Override
    public final boolean test(int i) {
        // Ids other than 0 and 1 use the preview check. Every branch indexes the presenter's
        // current template list, so the index must be below its size.
        switch (this.id) {
            case 0:
                return PromotionTemplatePresenter.isRequiredTemplateSelected(this.presenter, i);
            case 1:
                return PromotionTemplatePresenter.isOptionalTemplateSelected(this.presenter, i);
            default:
                return PromotionTemplatePresenter.isPreviewTemplateSelected(this.presenter, i);
        }
    }
}
