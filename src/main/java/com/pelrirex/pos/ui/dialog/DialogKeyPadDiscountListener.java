/*
 * Dispatches clicks to the DialogKeyPadDiscount OK, cancel or percent handler, chosen by an action
 * code set once in the constructor, so one class can serve all three buttons.
 */
package com.pelrirex.pos.ui.dialog;

import android.view.View;

public final class DialogKeyPadDiscountListener implements View.OnClickListener
{
    public final int action;
    public final DialogKeyPadDiscount discount;

    public DialogKeyPadDiscountListener(DialogKeyPadDiscount discount, int action)
    {
        this.action = action;
        this.discount = discount;
    }

    @Override
    public final void onClick(View view)
    {
        // Codes 0 and 1 are tested explicitly; any other value, not just 2, ends in
        // onPercentClick.
        switch (this.action)
        {
        case 0: // onOkClick
            discount.onOkClick(view);
            return;

        case 1: // onCancelClick
            discount.onCancelClick(view);
            return;

        default: // onPercentClick
            discount.onPercentClick(view);
            return;
        }
    }
}
