/*
 * Tests a product against one category held at construction, sending it to one of two
 * LookUpMainMenu checks chosen by kind.
 */
package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;

/**
 * Predicate that checks a product against a category; {@code kind} selects the check.
 */
public final class CategoryProductPredicate implements Predicate {
    public final int kind;
    public final CategoryBaseModel model;

    public CategoryProductPredicate(CategoryBaseModel model, int kind){
        this.kind = kind;
        this.model = model;
    }

    @Override
    public boolean test(Object m){
        // Kind 0 uses belongsToCategory and any other value uses isInCategory; an argument that is
        // not a ProductBaseModel throws ClassCastException.
        switch (kind) {
            case 0: return LookUpMainMenu.belongsToCategory(model, (ProductBaseModel) m);
            default: return LookUpMainMenu.isInCategory(model, (ProductBaseModel) m);
        }
    }
}
