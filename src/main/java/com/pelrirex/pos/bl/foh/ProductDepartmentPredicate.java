/*
 * Tests stream items against one bound ProductBaseModel. Selectors 0 and 1 treat the item as a
 * DepartmentBaseModel and call TicketBl or TicketItemBl. Any other value treats it as a
 * CategoryBaseModel and calls DialogHelper.isInCategory.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.ProductBaseModel;

public final class ProductDepartmentPredicate implements Predicate<Object> {

    // Selects which case test() handles.
    public final int switching_field;
    public final ProductBaseModel product;

    public ProductDepartmentPredicate(ProductBaseModel product, int i) {
        this.switching_field = i;
        this.product = product;
    }

    @Override
    public final boolean test(Object item) {
        switch (this.switching_field) {
            case 0:
                return com.pelrirex.pos.bl.foh.TicketBl.isProductInDepartment(this.product, (com.pelrirex.pos.model.DepartmentBaseModel) item);
            case 1:
                return com.pelrirex.pos.bl.foh.TicketItemBl.isProductDepartment(this.product, (com.pelrirex.pos.model.DepartmentBaseModel) item);
            default:
                // Here the item is passed first and the product second, the reverse of the two
                // department checks above.
                return com.pelrirex.pos.ui.dialog.DialogHelper.isInCategory((com.pelrirex.pos.model.CategoryBaseModel) item, this.product);
        }
    }
}
