/*
 * Orders discount models for sorting, using the mode fixed at construction to choose one of two
 * FixDiscount comparison routines.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.model.DiscountBaseModel;

import java.util.Comparator;

public final class DiscountComparator implements Comparator {
    public final int mode;

    public DiscountComparator(int i) {
        mode = i;
    }

    @Override
    public final int compare(Object ob1, Object ob2){
        switch (mode) {
            case 0:
                return FixDiscount.compareTicketDiscounts((DiscountBaseModel) ob1, (DiscountBaseModel) ob2);
            // Any mode other than 0, not only 1, falls through to compareDiscounts.
            default:
            case 1:
                return FixDiscount.compareDiscounts((DiscountBaseModel) ob1, (DiscountBaseModel) ob2);
        }
    }
}
