/*
 * Dispatches clicks to one of four DialogSelectDiscountList actions: pick the discounted price,
 * the original price or a percentage, or dismiss the list. The action code is set once in the
 * constructor.
 */
package com.pelrirex.pos.ui.dialog;

import android.view.View;

public final class DialogSelectDiscountListListener implements View.OnClickListener
{
    public final int action;
    public final DialogSelectDiscountList list;

    public DialogSelectDiscountListListener(DialogSelectDiscountList list, int action)
    {
        this.action = action;
        this.list = list;
    }

    @Override
    public final void onClick(View view)
    {
        // Codes 0 to 2 select a choice; 3 and any other value dismiss the list through
        // dismissFromButton.
        switch (this.action)
        {
        case 0: // selectDiscountedPrice
            list.selectDiscountedPrice(view);
            return;

        case 1: // selectOriginalPrice
            list.selectOriginalPrice(view);
            return;

        case 2: // selectPercent
            list.selectPercent(view);
            return;

        default: // dismissFromButton
            list.dismissFromButton(view);
            return;
        }
    }
}
