/*
 * Filters products for a menu search: each instance pairs a search DTO with a mode and hands the
 * match to a static test on FastTicketPresenter.
 */
package com.pelrirex.pos.ui.ticketscreen;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.dto.MenuSearchDto;

public final class ProductMenuFilter implements Predicate {
    public final int mode;
    public final MenuSearchDto dto;

    public ProductMenuFilter(MenuSearchDto dto, int mode) {
        this.mode = mode;
        this.dto = dto;
    }

    @Override
    public final boolean test(Object product) {
        // Mode 0 matches by category; every other value, such as 1 or -1, matches by menu item id.
        switch (mode) {
            case 0:
                return FastTicketPresenter.categoryMatches(dto, (ProductBaseModel) product);
            default:
                return FastTicketPresenter.menuItemIdMatches(dto, (ProductBaseModel) product);
        }
    }
}
